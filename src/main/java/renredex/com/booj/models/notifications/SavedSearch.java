/*
 * Extends NotificationItem with the details of one saved search: terms, boundaries, URLs,
 * timestamps, flags, and nested Terms, Actions and OrderBys objects, each mapped from JSON by its
 * Gson serialized name. Its parcel form is the parent's fields followed by its own. For that
 * reason the constructor calls super(in) first and writeToParcel calls super.writeToParcel first.
 * Each read must match the position and kind of its write: Parcelable fields use readParcelable
 * with their own class loader, Booleans use readValue so null survives, and the string list uses
 * createStringArrayList.
 */
package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedSearch extends NotificationItem implements Parcelable{

    @Expose
    @SerializedName("terms")
    private Terms terms;

    @Expose
    @SerializedName("boundaries")
    private String boundaries;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("cc_realtor")
    private String ccRealtor;

    /**
     * Stays null until Gson or the parcel fills it. A null list written by writeStringList comes
     * back as null from createStringArrayList.
     */
    @Expose
    @SerializedName("criteria_array")
    private List<String> criteriaArray = null;

    @Expose
    @SerializedName("cma")
    private Boolean cma;

    @Expose
    @SerializedName("flags")
    private String flags;

    @Expose
    @SerializedName("unsubscribed")
    private Boolean unsubscribed;

    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * Declared as Object, so Gson fills it with whatever generic structure the JSON holds, such as
     * a map, list, string, number or boolean.
     */
    @Expose
    @SerializedName("communities")
    private Object communities;

    @Expose
    @SerializedName("search_ts")
    private String searchTs;

    @Expose
    @SerializedName("send_all_first_run")
    private String sendAllFirstRun;

    @Expose
    @SerializedName("last_alert_search_ts")
    private String lastAlertSearchTs;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("full_search_url")
    private String fullSearchUrl;

    @Expose
    @SerializedName("mobile_pretty_filters")
    private String mobilePrettyFilters;

    @Expose
    @SerializedName("actions")
    private Actions actions;

    @Expose
    @SerializedName("order_bys")
    private OrderBys orderBys;

    public SavedSearch() {}

    /**
     * super(in) must run first because the parent's fields sit at the front of the parcel. The
     * reads below then follow writeToParcel's order from terms through actions.
     */
    protected SavedSearch(Parcel in) {
        super(in);
        terms = in.readParcelable(Terms.class.getClassLoader());
        boundaries = in.readString();
        id = in.readString();
        ccRealtor = in.readString();
        criteriaArray = in.createStringArrayList();
        // readValue returns null when writeValue was given null, so an absent cma or unsubscribed
        // value comes back as null, not false.
        cma = (Boolean) in.readValue(Boolean.class.getClassLoader());
        flags = in.readString();
        unsubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        notes = in.readString();
        searchTs = in.readString();
        sendAllFirstRun = in.readString();
        lastAlertSearchTs = in.readString();
        url = in.readString();
        fullSearchUrl = in.readString();
        mobilePrettyFilters = in.readString();
        actions = in.readParcelable(Actions.class.getClassLoader());
    }

    public Terms getTerms() {
        return terms;
    }

    public void setTerms(Terms terms) {
        this.terms = terms;
    }

    public OrderBys getOrderBys() {
        return orderBys;
    }

    public void setOrderBys(OrderBys orderBys) {
        this.orderBys = orderBys;
    }

    public String getBoundaries() {
        return boundaries;
    }

    public void setBoundaries(String boundaries) {
        this.boundaries = boundaries;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCcRealtor() {
        return ccRealtor;
    }

    public void setCcRealtor(String ccRealtor) {
        this.ccRealtor = ccRealtor;
    }

    public List<String> getCriteriaArray() {
        return criteriaArray;
    }

    public void setCriteriaArray(List<String> criteriaArray) {
        this.criteriaArray = criteriaArray;
    }

    public Boolean getCma() {
        return cma;
    }

    public void setCma(Boolean cma) {
        this.cma = cma;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public Boolean getUnsubscribed() {
        return unsubscribed;
    }

    public void setUnsubscribed(Boolean unsubscribed) {
        this.unsubscribed = unsubscribed;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Object getCommunities() {
        return communities;
    }

    public void setCommunities(Object communities) {
        this.communities = communities;
    }

    public String getSearchTs() {
        return searchTs;
    }

    public void setSearchTs(String searchTs) {
        this.searchTs = searchTs;
    }

    public String getSendAllFirstRun() {
        return sendAllFirstRun;
    }

    public void setSendAllFirstRun(String sendAllFirstRun) {
        this.sendAllFirstRun = sendAllFirstRun;
    }

    public String getLastAlertSearchTs() {
        return lastAlertSearchTs;
    }

    public void setLastAlertSearchTs(String lastAlertSearchTs) {
        this.lastAlertSearchTs = lastAlertSearchTs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFullSearchUrl() {
        return fullSearchUrl;
    }

    public void setFullSearchUrl(String fullSearchUrl) {
        this.fullSearchUrl = fullSearchUrl;
    }

    public String getMobilePrettyFilters() {
        return mobilePrettyFilters;
    }

    public void setMobilePrettyFilters(String mobilePrettyFilters) {
        this.mobilePrettyFilters = mobilePrettyFilters;
    }

    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the parent's fields first keeps the layout that the parcel constructor expects.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(terms, flags);
        dest.writeString(boundaries);
        dest.writeString(id);
        dest.writeString(ccRealtor);
        dest.writeStringList(criteriaArray);
        dest.writeValue(cma);
        // The qualifier is needed because the int parameter named flags shadows the String field.
        // Without it, writeString would receive the int and the code would not compile.
        dest.writeString(this.flags);
        dest.writeValue(unsubscribed);
        dest.writeString(notes);
        dest.writeString(searchTs);
        dest.writeString(sendAllFirstRun);
        dest.writeString(lastAlertSearchTs);
        dest.writeString(url);
        dest.writeString(fullSearchUrl);
        dest.writeString(mobilePrettyFilters);
        dest.writeParcelable(actions, flags);
    }
    
    /**
     * Hides the parent's CREATOR, so reading a SavedSearch by its class yields this subclass with
     * all of its fields rather than a plain NotificationItem.
     */
    public static final Parcelable.Creator<SavedSearch> CREATOR = new Parcelable.Creator<SavedSearch>() {
        @Override
        public SavedSearch createFromParcel(Parcel source) {
            return new SavedSearch(source);
        }

        @Override
        public SavedSearch[] newArray(int size) {
            return new SavedSearch[size];
        }
    };
}
