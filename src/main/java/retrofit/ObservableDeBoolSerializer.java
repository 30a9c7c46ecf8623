/*
 * Gson adapter that wraps a JSON boolean in a new ObservableBoolean, letting data-binding fields
 * be deserialized directly; true yields an observable holding true.
 */
package retrofit;

import android.databinding.ObservableBoolean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ObservableDeBoolSerializer implements JsonDeserializer<ObservableBoolean> {
    @Override
    public ObservableBoolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new ObservableBoolean(json.getAsBoolean());
    }
}
