package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the account's alert settings: under "data", those of each favourites category and
 * of each saved search. Parcelable so the alert tabs can take it in their arguments.
 */
public class Notifications implements Parcelable {

    @Expose
    @SerializedName("success")
    private Boolean success;

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public Notifications() {
    }

    /**
     * Field order must match writeToParcel.
     */
    protected Notifications(Parcel in) {
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeParcelable(data, flags);
    }

    public static final Creator<Notifications> CREATOR = new Creator<Notifications>() {
        @Override
        public Notifications createFromParcel(Parcel source) {
            return new Notifications(source);
        }

        @Override
        public Notifications[] newArray(int size) {
            return new Notifications[size];
        }
    };

    /**
     * The alert settings themselves; either list may be null when absent.
     */
    public static class Data implements Parcelable {

        @Expose
        @SerializedName("favorites")
        private List<Favorite> favorites;

        @Expose
        @SerializedName("saved_searches")
        private List<SavedSearch> savedSearches;

        public List<Favorite> getFavorites() {
            return favorites;
        }

        public List<SavedSearch> getSavedSearches() {
            return savedSearches;
        }

        public Data() {
        }

        /**
         * Typed lists keep their element types and read back null when written null.
         */
        protected Data(Parcel in) {
            favorites = in.createTypedArrayList(Favorite.CREATOR);
            savedSearches = in.createTypedArrayList(SavedSearch.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(favorites);
            dest.writeTypedList(savedSearches);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
