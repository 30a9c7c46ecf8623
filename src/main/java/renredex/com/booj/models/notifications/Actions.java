/*
 * Holds four notification action values that Gson fills from the JSON keys named in
 * @SerializedName, and passes them between Android components as a Parcelable. writeToParcel
 * writes the two strings and then the two nested UpdateOptions objects. The Parcel constructor
 * reads them back in that same order, so the two must always be changed together. Android reaches
 * that constructor through CREATOR, while the public no-argument constructor gives Gson or callers
 * an empty instance.
 */
package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Actions implements Parcelable {


    @SerializedName("togglePush")
    @Expose
    private String togglePush;
    @SerializedName("toggleEmail")
    @Expose
    private String toggleEmail;
    /**
     * The two option objects are nested Parcelables rather than strings, so they are written with
     * writeParcelable. A null value is allowed and comes back as null after unparceling.
     */
    @SerializedName("updateEmailOptions")
    @Expose
    private UpdateOptions updateEmailOptions;
    @SerializedName("updatePushOptions")
    @Expose
    private UpdateOptions updatePushOptions;

    /**
     *
     * @return
     * The togglePush
     */
    public String getTogglePush() {
        return togglePush;
    }

    /**
     *
     * @param togglePush
     * The togglePush
     */
    public void setTogglePush(String togglePush) {
        this.togglePush = togglePush;
    }

    /**
     *
     * @return
     * The toggleEmail
     */
    public String getToggleEmail() {
        return toggleEmail;
    }

    /**
     *
     * @param toggleEmail
     * The toggleEmail
     */
    public void setToggleEmail(String toggleEmail) {
        this.toggleEmail = toggleEmail;
    }

    /**
     *
     * @return
     * The updateEmailOptions
     */
    public UpdateOptions getUpdateEmailOptions() {
        return updateEmailOptions;
    }

    /**
     *
     * @param updateEmailOptions
     * The updateEmailOptions
     */
    public void setUpdateEmailOptions(UpdateOptions updateEmailOptions) {
        this.updateEmailOptions = updateEmailOptions;
    }

    /**
     *
     * @return
     * The updatePushOptions
     */
    public UpdateOptions getUpdatePushOptions() {
        return updatePushOptions;
    }

    /**
     *
     * @param updatePushOptions
     * The updatePushOptions
     */
    public void setUpdatePushOptions(UpdateOptions updatePushOptions) {
        this.updatePushOptions = updatePushOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is togglePush, toggleEmail, email options, then push options. The Parcel
        // constructor depends on this order, and swapping any two writes would put values into the
        // wrong fields.
        dest.writeString(this.togglePush);
        dest.writeString(this.toggleEmail);
        dest.writeParcelable(this.updateEmailOptions, flags);
        dest.writeParcelable(this.updatePushOptions, flags);
    }

    public Actions() {
    }

    protected Actions(Parcel in) {
        this.togglePush = in.readString();
        this.toggleEmail = in.readString();
        // readParcelable needs UpdateOptions' class loader to locate its CREATOR. Without it,
        // unparceling the nested object can fail in another component's process.
        this.updateEmailOptions = in.readParcelable(UpdateOptions.class.getClassLoader());
        this.updatePushOptions = in.readParcelable(UpdateOptions.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field by the name CREATOR. It rebuilds an Actions
     * through the protected Parcel constructor, and it builds typed arrays for parceled lists.
     */
    public static final Parcelable.Creator<Actions> CREATOR = new Parcelable.Creator<Actions>() {
        @Override
        public Actions createFromParcel(Parcel source) {
            return new Actions(source);
        }

        @Override
        public Actions[] newArray(int size) {
            return new Actions[size];
        }
    };
}
