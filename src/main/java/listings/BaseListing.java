/*
 * Holds one property listing as Gson reads it from JSON, and shows it to Android data binding
 * through BaseObservable. It also implements Parcelable so it can be passed between components.
 * Nested JSON such as area_stats, mortgage_info and schools is kept as Gson trees or small
 * objects, and getters read it on demand; most return null when a key is absent. The details
 * object arrives separately: willAcquireDetails decides when it is stale, and setDetails stores it
 * and notifies bound views. companyPropertyId serves as both getId and hashCode.
 */
package listings;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import booj.com.enthelper.BR;

import broker.BrokerLite;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.IDEntity;

public class BaseListing extends BaseObservable implements Parcelable, IDEntity {

    @Expose
    @SerializedName("favorite_category")
    public String favoriteCategory;

    /**
     * The initializer makes it false until JSON or a parcel replaces it. getIsFavorite and
     * setIsFavorite read and write through this object, so views that observe it update on change.
     */
    @Expose
    @SerializedName("is_favorite")
    public ObservableBoolean isListingFavorite = new ObservableBoolean(false);

    @Expose
    @SerializedName("is_dismissed")
    public ObservableBoolean isListingDismissed = new ObservableBoolean(false);

    @Expose
    @SerializedName("details")
    public BaseDetails details;
    @Expose
    @SerializedName("realtor")
    public BrokerLite realtor;
    @Expose
    @SerializedName("sold_listings_url")
    public HashMap<String, String> sold_listings_url;
    @Expose
    @SerializedName("similar_listings_url")
    public HashMap<String, String> similar_listings_url;

    @Expose
    @SerializedName("mortgage_info")
    public JsonObject mortgage_info;

    @Expose
    @SerializedName("mortgage_ad")
    public JsonObject mortgage_ad;

    @Expose
    @SerializedName("schools")
    public Schools schools;

    @Expose
    @SerializedName("rooms")
    public ArrayList<JsonObject> rooms;

    @Expose
    @SerializedName("area_stats")
    public JsonObject area_stats;

    /**
     * Starts as an empty array, so it is non-null even when the JSON has no such key.
     */
    @Expose
    @SerializedName("callout_fields")
    public JsonArray calloutFields = new JsonArray();

    @Expose
    @SerializedName("agentonly")
    private AgentOnly agentOnly = null;

    /**
     * Acts as the listing's identity: getId and hashCode both return it.
     */
    @Expose
    @SerializedName("company_property_id")
    public int companyPropertyId;
    @Expose
    @SerializedName("search_property_id")
    public String  searchPropertyId;
    @Expose
    @SerializedName("property_status")
    public String propertyStatus;
    @Expose
    @SerializedName("general_property_type")
    public String  generalPropertyType;
    @Expose
    @SerializedName("mls_number")
    public String mlsNumber;
    @Expose
    @SerializedName("is_plottable")
    public boolean isPlottable;
    @Expose
    @SerializedName("is_sold")
    public boolean isSold;
    @Expose
    @SerializedName("is_idx")
    public boolean isIdx;
    @Expose
    @SerializedName("list_price")
    public String  listPrice;
    @Expose
    @SerializedName("sale_price")
    public String   salePrice;
    @Expose
    @SerializedName("pin_price")
    public String pinPrice;
    @Expose
    @SerializedName("price_change")
    public String priceChange;
    @Expose
    @SerializedName("banner_text")
    public String[] bannerText;
    @Expose
    @SerializedName("sqft")
    public String sqft;
    @Expose
    @SerializedName("lot_size")
    public String lotSize;
    @Expose
    @SerializedName("bathrooms")
    public String bathrooms;
    @Expose
    @SerializedName("bedrooms")
    public String bedrooms;
    @Expose
    @SerializedName("address_line_one")
    public String addressLineOne;
    @Expose
    @SerializedName("address_line_two")
    public String addressLineTwo;
    @Expose
    @SerializedName("zip_code")
    public String zipCode;
    @Expose
    @SerializedName("latitude")
    public double latitude;
    @Expose
    @SerializedName("longitude")
    public double longitude;
    @Expose
    @SerializedName("photos")
    public String[] photos;
    @Expose
    @SerializedName("open_house_dates")
    public OpenHouseDate[] openHouseDates;
    @Expose
    @SerializedName("virtual_tour_url")
    public String virtual_tour_url;

    @Expose
    @SerializedName("listing_attributions")
    public String[] listing_attributions;

    /**
     * An empty array becomes null, while null and non-empty arrays pass through as they are, so
     * callers only need a null check.
     */
    public String[] getBannerText() {
        return (bannerText == null || bannerText.length != 0) ? bannerText : null;
    }

    @Bindable
    public BaseDetails getDetails() {
        return details;
    }

    public void setDetails(BaseDetails details) {
        this.details = details;
        notifyPropertyChanged(BR.details);
    }


    public String getFirstPhoto() {
        if (photos != null && photos.length > 0) {
            return photos[0];
        }
        return null;
    }

    @Override
    public int getId() {
        return companyPropertyId;
    }

    public OpenHouseDate[] getOpenHouseDates() {
        return openHouseDates;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show as "N/A".
     */
    public String getPinPrice() {
        return TextUtils.isEmpty(pinPrice) ? "N/A" : pinPrice;
    }

    public boolean hasPhotos() {
        return photos != null && photos.length > 0;
    }

    public BrokerLite getBroker() {
        return realtor;
    }

    /**
     * The time in milliseconds of the last recorded details load; -1 means none is recorded. It is
     * parcelled so the staleness check survives being passed on.
     */
    public long details_load_ts = -1;

    /**
     * currentTime is in milliseconds and the difference is cut down to whole seconds. For example,
     * with a load at 1,000,000 and now at 1,299,999, that gives 299 seconds and false. At
     * 1,300,000 it gives 300 and true. A missing details object or a -1 timestamp always gives
     * true.
     */
    public boolean willAcquireDetails(long currentTime) {
        return details == null
                ||
                details_load_ts == -1
                ||
                TimeUnit.MILLISECONDS.toSeconds(currentTime - details_load_ts) >= 300;
    }

    /**
     * Empty remarks are returned as null, so one null check covers both absent details and blank
     * text.
     */
    public String getRemarks() {
        return (details != null && !TextUtils.isEmpty(details.remarks)) ? details.remarks : null;
    }

    public String getDisclaimer() {
        return (details != null && !TextUtils.isEmpty(details.disclaimer)) ? details.disclaimer : null;
    }

    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    public String getTitle() {
        return null;
    }

    public String getSnippet() {
        return null;
    }

    @Override
    public int hashCode() {
        return companyPropertyId;
    }

    public boolean getIsFavorite(){
        return isListingFavorite.get();
    }

    public boolean getIsDismissed(){
        return isListingDismissed.get();
    }

    public void setIsDismissed(boolean isDismissed){
        isListingDismissed.set(isDismissed);
    }

    public void setIsFavorite(boolean isFavorite){
        isListingFavorite.set(isFavorite);
    }

    public JsonObject getWeather() {
        if (area_stats != null && area_stats.has("weather")) {
            return area_stats.getAsJsonObject("weather");
        }
        else{
            return null;
        }
    }

    public JsonArray getDaysOfSunshine() {

        // Each getWeather call looks up area_stats again. When the key is missing this returns
        // null, not the empty array that getTransportation and getAreaScores return.
        if (getWeather() != null && getWeather().get("days_of_sunshine") != null) {
            return getWeather().get("days_of_sunshine").getAsJsonArray();
        } else return null;
    }

    public JsonArray getAvgSeasonalTemp() {

        if (getWeather() != null && getWeather().get("avg_seasonal_temp") != null) {
            return getWeather().get("avg_seasonal_temp").getAsJsonArray();
        } else return null;
    }

    public JsonObject getLifestyleRating() {

        if (area_stats != null && area_stats.has("lifestyle_rating")) {
            return area_stats.getAsJsonObject("lifestyle_rating");
        }
        else{
            return null;
        }
    }

    /**
     * Falls back to a new empty JsonArray, so callers can iterate without checking for null.
     */
    public JsonArray getTransportation() {
        JsonArray transportationJson = null;
        if (getLifestyleRating() != null && getLifestyleRating().get("transportation") != null) {
            transportationJson = getLifestyleRating().get("transportation").getAsJsonArray();

        }

        return (transportationJson == null) ? new JsonArray() : transportationJson;
    }

    public JsonArray getAreaScores() {
        JsonArray areaScoresJson = null;
        if (getLifestyleRating() != null && getLifestyleRating().get("area_score") != null) {
            areaScoresJson = getLifestyleRating().get("area_score").getAsJsonArray();
        }
        return areaScoresJson == null ? new JsonArray() : areaScoresJson;
    }

    public JsonObject getSchoolDistrict() {
        // Gson turns schools back into a tree so "school_district" can be looked up by its
        // serialized name. schools must be non-null, because toJsonTree(null) gives JsonNull and
        // getAsJsonObject then throws.
        JsonObject schoolsJsonObj = new Gson().toJsonTree(schools).getAsJsonObject();
        if (schoolsJsonObj.get("school_district") != null) {
            return schoolsJsonObj.get("school_district").getAsJsonObject();
        }
        return null;
    }


    public List<School> getSchoolsDictionary() {

        // schools must be non-null here.
        return schools.getSchoolsDict();
    }

    public JsonObject getPMIRateBreakdown() {
        // mortgage_info must be non-null and hold a "pmi_rate_breakdown" object; otherwise one of
        // these calls throws.
        JsonObject mortgageInfoJson = new Gson().toJsonTree(mortgage_info).getAsJsonObject();
        return mortgageInfoJson == null ? null : mortgageInfoJson.get("pmi_rate_breakdown").getAsJsonObject();
    }

    public AgentOnly getAgentOnly() {
        return agentOnly;
    }

    //
    // PARCELABLE METHODS
    //
    public BaseListing() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field must be written in exactly the order the Parcel constructor reads it.
        // realtor, the URL maps, mortgage data, schools, rooms, area_stats, calloutFields and
        // virtual_tour_url are not written, so they come back as their defaults.
        dest.writeInt(this.companyPropertyId);
        dest.writeString(this.searchPropertyId);
        dest.writeString(this.propertyStatus);
        dest.writeString(this.generalPropertyType);
        dest.writeString(this.mlsNumber);
        dest.writeByte(this.isPlottable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSold ? (byte) 1 : (byte) 0);
        // ObservableBoolean is itself Parcelable, so the flag's value travels as an object.
        dest.writeParcelable(this.isListingFavorite, flags);
        dest.writeParcelable(this.isListingDismissed, flags);
        dest.writeByte(this.isIdx ? (byte) 1 : (byte) 0);
        dest.writeString(this.listPrice);
        dest.writeString(this.salePrice);
        dest.writeString(this.pinPrice);
        dest.writeString(this.priceChange);
        // A null array is written so that createStringArray returns null for it, so null and empty
        // stay distinct.
        dest.writeStringArray(this.bannerText);
        dest.writeString(this.sqft);
        dest.writeString(this.lotSize);
        dest.writeString(this.bathrooms);
        dest.writeString(this.bedrooms);
        dest.writeString(this.addressLineOne);
        dest.writeString(this.addressLineTwo);
        dest.writeString(this.zipCode);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeStringArray(this.photos);
        // Each element is written through OpenHouseDate.writeToParcel and read back with
        // OpenHouseDate.CREATOR.
        dest.writeTypedArray(this.openHouseDates, flags);
        dest.writeStringArray(this.listing_attributions);
        dest.writeString(this.favoriteCategory);
        // BaseDetails writes only its four parcelled fields, so the rest of details is null on the
        // other side.
        dest.writeParcelable(this.details, flags);
        dest.writeLong(this.details_load_ts);
        dest.writeParcelable(this.agentOnly, flags);
    }

    /**
     * Field initializers run first, so the two ObservableBooleans built there are replaced by the
     * parcelled ones, while calloutFields stays an empty array.
     */
    protected BaseListing(Parcel in) {
        this.companyPropertyId = in.readInt();
        this.searchPropertyId = in.readString();
        this.propertyStatus = in.readString();
        this.generalPropertyType = in.readString();
        this.mlsNumber = in.readString();
        // Booleans were written as bytes 1 and 0; any non-zero byte reads as true.
        this.isPlottable = in.readByte() != 0;
        this.isSold = in.readByte() != 0;
        this.isListingFavorite = in.readParcelable(ObservableBoolean.class.getClassLoader());
        this.isListingDismissed = in.readParcelable(ObservableBoolean.class.getClassLoader());
        this.isIdx = in.readByte() != 0;
        this.listPrice = in.readString();
        this.salePrice = in.readString();
        this.pinPrice = in.readString();
        this.priceChange = in.readString();
        this.bannerText = in.createStringArray();
        this.sqft = in.readString();
        this.lotSize = in.readString();
        this.bathrooms = in.readString();
        this.bedrooms = in.readString();
        this.addressLineOne = in.readString();
        this.addressLineTwo = in.readString();
        this.zipCode = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.photos = in.createStringArray();
        this.openHouseDates = in.createTypedArray(OpenHouseDate.CREATOR);
        this.listing_attributions = in.createStringArray();
        this.favoriteCategory = in.readString();
        this.details = in.readParcelable(BaseDetails.class.getClassLoader());
        this.details_load_ts = in.readLong();
        this.agentOnly = in.readParcelable(AgentOnly.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseListing> CREATOR = new Parcelable.Creator<BaseListing>() {
        public BaseListing createFromParcel(Parcel source) {
            return new BaseListing(source);
        }

        public BaseListing[] newArray(int size) {
            return new BaseListing[size];
        }
    };
}
