package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The search terms of a saved search: its web form filters, filter name to value (the "terms"
 * object, as SavedSearchDeserializer reads it too). Gson fills it as a map. Parcelable.
 */
public class Terms extends LinkedHashMap<String, String> implements Parcelable {

    public Terms() {
        super();
    }

    /**
     * Reads the count, then each name and value, as writeToParcel writes them.
     */
    protected Terms(Parcel in) {
        super();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String name = in.readString();
            put(name, in.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (Map.Entry<String, String> term : entrySet()) {
            dest.writeString(term.getKey());
            dest.writeString(term.getValue());
        }
    }

    public static final Creator<Terms> CREATOR = new Creator<Terms>() {
        @Override
        public Terms createFromParcel(Parcel source) {
            return new Terms(source);
        }

        @Override
        public Terms[] newArray(int size) {
            return new Terms[size];
        }
    };
}
