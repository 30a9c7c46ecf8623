/*
 * Holds one notification setting, parsed from JSON by Gson under the serialized names on its
 * fields, and passes it between Android components as a Parcelable. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them. SavedSearch extends this class and
 * appends its own fields after these, so both sequences must stay aligned. getPrettyFrequency
 * combines the push and email flags with their display strings into one label.
 */
package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("pushEnabled")
    private Boolean pushEnabled;

    @Expose
    @SerializedName("push_frequency")
    private String pushFrequency;

    @Expose
    @SerializedName("alert_frequency")
    private String alertFrequency;

    @Expose
    @SerializedName("isEmailAlert")
    private Boolean isEmailAlert;

    @Expose
    @SerializedName("pretty_alert_frequency")
    private String prettyAlertFrequency;

    @Expose
    @SerializedName("pretty_push_frequency")
    private String prettyPushFrequency;

    @Expose
    @SerializedName("filters")
    private Filters filters;

    /**
     * Has no serialization annotations and starts at 0, changing only through setLayoutId; it
     * still travels in the parcel as the last value.
     */
    private int layoutId = 0;

    public NotificationItem() {
    }

    /**
     * The Boolean fields go through readValue, so a null written by writeValue comes back as null
     * rather than false. Moving any read here shifts every field after it.
     */
    protected NotificationItem(Parcel in) {
        name = in.readString();
        pushEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pushFrequency = in.readString();
        alertFrequency = in.readString();
        isEmailAlert = (Boolean) in.readValue(Boolean.class.getClassLoader());
        prettyAlertFrequency = in.readString();
        prettyPushFrequency = in.readString();
        filters = in.readParcelable(Filters.class.getClassLoader());
        layoutId = in.readInt();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public String getPushFrequency() {
        return pushFrequency;
    }

    public void setPushFrequency(String pushFrequency) {
        this.pushFrequency = pushFrequency;
    }

    public String getAlertFrequency() {
        return alertFrequency;
    }

    public void setAlertFrequency(String alertFrequency) {
        this.alertFrequency = alertFrequency;
    }

    public Boolean getIsEmailAlert() {
        return isEmailAlert;
    }

    public void setIsEmailAlert(Boolean isEmailAlert) {
        this.isEmailAlert = isEmailAlert;
    }

    public Filters getFilters() {
        return filters;
    }

    /**
     * A null flag counts as off. Example: with both flags true, pretty push "Daily" and pretty
     * alert "Weekly", the result is "Daily Push, Weekly Email". With only push true it is "Daily
     * Push", and with neither it stays "Inactive".
     */
    public String getPrettyFrequency(){
        String s = "Inactive";

        if(isEmailAlert != null && isEmailAlert && pushEnabled != null && pushEnabled){
            s = prettyPushFrequency + " Push, " +  prettyAlertFrequency + " Email";
        }else if(pushEnabled != null && pushEnabled){
            s = prettyPushFrequency + " Push";
        }else if(isEmailAlert != null && isEmailAlert){
            s = prettyAlertFrequency + " Email";
        }

        return s;
    }

    public String getPrettyAlertFrequency(){
        return prettyAlertFrequency;
    }

    public String getPrettyPushFrequency(){
        return prettyPushFrequency;
    }

    public void setLayoutId(int layoutId){
        this.layoutId = layoutId;
    }

    public int layoutId(){
        return layoutId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(pushEnabled);
        dest.writeString(pushFrequency);
        dest.writeString(alertFrequency);
        dest.writeValue(isEmailAlert);
        dest.writeString(prettyAlertFrequency);
        dest.writeString(prettyPushFrequency);
        // The incoming flags are passed on to the nested Filters object when it writes itself.
        dest.writeParcelable(filters, flags);
        dest.writeInt(layoutId);
    }

    /**
     * Rebuilds instances through the parcel constructor. SavedSearch declares its own CREATOR, so
     * a parcel written by a SavedSearch is read back through that one.
     */
    public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel source) {
            return new NotificationItem(source);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };
}
