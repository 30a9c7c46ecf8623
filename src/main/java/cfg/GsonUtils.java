/*
 * Converts Gson JSON trees into typed objects: a list of parcelables, a map keyed by entity id, or
 * a single entity. Each call builds a new Gson. Two of the methods always register
 * ObservableDeBoolSerializer for ObservableBoolean fields; the map method does so only for direct
 * subclasses of BaseListing. ListParameterizedType supplies the ArrayList of T type that erased
 * generics cannot express at run time.
 */
package cfg;

import android.databinding.ObservableBoolean;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import listings.BaseListing;

import model.IDEntity;

import retrofit.ObservableDeBoolSerializer;

public class GsonUtils {

    public static <T extends Parcelable> List<T> fromJsonArray(JsonArray jsonData, Class<T> clasz) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ObservableBoolean.class, new ObservableDeBoolSerializer())
                .create();

        // Gson needs the full ArrayList of clasz type to build elements of the right class; a bare
        // List type would give untyped map elements.
        return gson.fromJson(jsonData, new ListParameterizedType(clasz));
    }

    public static <T extends IDEntity> LinkedHashMap<Integer, T> mapFromJsonArray(JsonArray jsonData,
                                                                                  Class<T> clasz) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only direct subclasses match, so a class two levels below BaseListing gets no adapter
        // here.
        if (clasz.getSuperclass().equals(BaseListing.class)) {
            gsonBuilder = gsonBuilder.registerTypeAdapter(ObservableBoolean.class, new ObservableDeBoolSerializer());
        }
        Gson gson = gsonBuilder.create();

        LinkedHashMap<Integer, T> outputMap = new LinkedHashMap<>();

        // Entries keep their JSON order. A repeated id replaces the earlier object but keeps that
        // id's first position, since LinkedHashMap does not reorder on replacement.
        for (JsonElement jsonElement : jsonData) {

            T user = gson.fromJson(jsonElement, clasz);
            outputMap.put(user.getId(), user);
        }

        return outputMap;
    }

    public static <T extends IDEntity> T fromJson(JsonElement jsonData, Type type) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ObservableBoolean.class, new ObservableDeBoolSerializer())
                .create();

        // The cast to T is unchecked, so a type that does not match the caller's T fails only
        // later, where the result is used.
        T user = gson.fromJson(jsonData, type);

        return user;
    }

    private static class ListParameterizedType implements ParameterizedType {
        private Type type;

        private ListParameterizedType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {type};
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

        @Override
        public Type getOwnerType() {
            // A null owner marks the ArrayList type as top level, not nested in another type.
            return null;
        }
    }
}
