/*
 * Holds a URL and a nested Parameters object read from JSON by Gson, and passes them between
 * components as a Parcelable. writeToParcel writes url and then parameters, and the parcel
 * constructor reads them back in that order when CREATOR rebuilds an instance.
 */
package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOptions implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("parameters")
    private Parameters parameters;

    public String getUrl() {
        return url;
    }

    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(parameters, flags);
    }

    public UpdateOptions() {
    }

    protected UpdateOptions(Parcel in) {
        url = in.readString();
        // Parameters is itself read as a Parcelable; its class loader is used to locate its
        // CREATOR.
        parameters = in.readParcelable(Parameters.class.getClassLoader());
    }

    public static final Creator<UpdateOptions> CREATOR = new Creator<UpdateOptions>() {
        @Override
        public UpdateOptions createFromParcel(Parcel source) {
            return new UpdateOptions(source);
        }

        @Override
        public UpdateOptions[] newArray(int size) {
            return new UpdateOptions[size];
        }
    };
}
