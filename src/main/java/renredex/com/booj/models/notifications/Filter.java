/*
 * Describes one notification alert category: its identifiers, display names, availability,
 * ordering text, description, whether push and email are enabled, and nested per-filter toggle
 * actions. Gson maps each field from the key in its @SerializedName, so snake_case keys such as
 * alert_category_id land in camelCase fields. For parceling, writeToParcel sends seven strings,
 * two Booleans and one FilterActions in a fixed order. The Parcel constructor reads them back in
 * exactly that order.
 */
package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Filter implements Parcelable {

    /**
     * The identifier and order fields are kept as Strings. Sorting or comparing by orderId is
     * therefore textual: "10" sorts before "9" unless the caller parses the value first.
     */
    @SerializedName("alert_category_id")
    @Expose
    private String alertCategoryId;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("narrower_name")
    @Expose
    private String narrowerName;
    @SerializedName("pretty_name")
    @Expose
    private String prettyName;
    @SerializedName("available")
    @Expose
    private String available;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * pushEnabled and isEmailAlert are boxed Booleans, so they stay null when the JSON omits the
     * key. Code that unboxes them into a boolean must check for null first or it throws
     * NullPointerException.
     */
    @SerializedName("pushEnabled")
    @Expose
    private Boolean pushEnabled;
    @SerializedName("isEmailAlert")
    @Expose
    private Boolean isEmailAlert;
    @SerializedName("actions")
    @Expose
    private FilterActions actions;

    /**
     *
     * @return
     * The alertCategoryId
     */
    public String getAlertCategoryId() {
        return alertCategoryId;
    }

    /**
     *
     * @param alertCategoryId
     * The alert_category_id
     */
    public void setAlertCategoryId(String alertCategoryId) {
        this.alertCategoryId = alertCategoryId;
    }

    /**
     *
     * @return
     * The companyId
     */
    public String getCompanyId() {
        return companyId;
    }

    /**
     *
     * @param companyId
     * The company_id
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     *
     * @return
     * The narrowerName
     */
    public String getNarrowerName() {
        return narrowerName;
    }

    /**
     *
     * @param narrowerName
     * The narrower_name
     */
    public void setNarrowerName(String narrowerName) {
        this.narrowerName = narrowerName;
    }

    /**
     *
     * @return
     * The prettyName
     */
    public String getPrettyName() {
        return prettyName;
    }

    /**
     *
     * @param prettyName
     * The pretty_name
     */
    public void setPrettyName(String prettyName) {
        this.prettyName = prettyName;
    }

    /**
     *
     * @return
     * The available
     */
    public String getAvailable() {
        return available;
    }

    /**
     *
     * @param available
     * The available
     */
    public void setAvailable(String available) {
        this.available = available;
    }

    /**
     *
     * @return
     * The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     *
     * @param orderId
     * The order_id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The pushEnabled
     */
    public Boolean getPushEnabled() {
        return pushEnabled;
    }

    /**
     *
     * @param pushEnabled
     * The pushEnabled
     */
    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    /**
     *
     * @return
     * The isEmailAlert
     */
    public Boolean getIsEmailAlert() {
        return isEmailAlert;
    }

    /**
     *
     * @param isEmailAlert
     * The isEmailAlert
     */
    public void setIsEmailAlert(Boolean isEmailAlert) {
        this.isEmailAlert = isEmailAlert;
    }

    /**
     *
     * @return
     * The actions
     */
    public FilterActions getActions() {
        return actions;
    }

    /**
     *
     * @param actions
     * The actions
     */
    public void setActions(FilterActions actions) {
        this.actions = actions;
    }

    /**
     * The empty constructor lets Gson or callers create a Filter whose fields all start as null.
     */
    public Filter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten values are written in this order. The Parcel constructor reads the same sequence,
        // and adding, removing or reordering a field in only one of the two corrupts every field
        // after it.
        dest.writeString(this.alertCategoryId);
        dest.writeString(this.companyId);
        dest.writeString(this.narrowerName);
        dest.writeString(this.prettyName);
        dest.writeString(this.available);
        dest.writeString(this.orderId);
        dest.writeString(this.description);
        // writeValue records a type tag with the value and accepts null, so the true, false and
        // absent states of each Boolean all survive a round trip.
        dest.writeValue(this.pushEnabled);
        dest.writeValue(this.isEmailAlert);
        // The nested actions object goes out as a Parcelable, and a null value is allowed.
        dest.writeParcelable(this.actions, flags);
    }

    protected Filter(Parcel in) {
        this.alertCategoryId = in.readString();
        this.companyId = in.readString();
        this.narrowerName = in.readString();
        this.prettyName = in.readString();
        this.available = in.readString();
        this.orderId = in.readString();
        this.description = in.readString();
        // readValue returns Object, so the result is cast back to Boolean. A null written by
        // writeValue comes back as null.
        this.pushEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isEmailAlert = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The FilterActions class loader lets readParcelable find that class's CREATOR.
        this.actions = in.readParcelable(FilterActions.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR to rebuild Filter objects from a Parcel and to
     * build Filter arrays.
     */
    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
