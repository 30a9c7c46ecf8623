package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The values an update URL takes: the alert frequencies the user may choose from (e.g. "Daily",
 * "Weekly"). Gson model, also Parcelable.
 */
public class Parameters implements Parcelable {

    // An ArrayList, not a List: Gen's Gson reads every List<String> as a distance-matrix answer.
    @Expose
    @SerializedName("alert_frequency")
    private ArrayList<String> alertFrequency;

    public List<String> getAlertFrequency() {
        return alertFrequency;
    }

    public Parameters() {
    }

    /**
     * Pairs with writeStringList; a null list reads back as null.
     */
    protected Parameters(Parcel in) {
        alertFrequency = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(alertFrequency);
    }

    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel source) {
            return new Parameters(source);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };
}
