/*
 * Groups six notification Filter objects, one per listing event key: price_changed, recently_sold,
 * open_house, just_listed, new_price and back_on_market. Gson fills each field from its key, and
 * any key missing from the JSON leaves that field null. writeToParcel writes the six Filters in
 * field declaration order. The Parcel constructor reads them back in that same order, rebuilding
 * each one through Filter.CREATOR.
 */
package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Filters implements Parcelable {


    /**
     * price_changed and new_price are separate JSON keys, so each maps to its own independent
     * Filter.
     */
    @SerializedName("price_changed")
    @Expose
    private Filter priceChanged;
    @SerializedName("recently_sold")
    @Expose
    private Filter recentlySold;
    @SerializedName("open_house")
    @Expose
    private Filter openHouse;
    @SerializedName("just_listed")
    @Expose
    private Filter justListed;
    @SerializedName("new_price")
    @Expose
    private Filter newPrice;
    @SerializedName("back_on_market")
    @Expose
    private Filter backOnMarket;

    /**
     * @return The justListed
     */
    public Filter getJustListed() {
        return justListed;
    }

    /**
     * @param justListed The just_listed
     */
    public void setJustListed(Filter justListed) {
        this.justListed = justListed;
    }

    /**
     * @return The newPrice
     */
    public Filter getNewPrice() {
        return newPrice;
    }

    /**
     * @param newPrice The new_price
     */
    public void setNewPrice(Filter newPrice) {
        this.newPrice = newPrice;
    }

    /**
     * @return The backOnMarket
     */
    public Filter getBackOnMarket() {
        return backOnMarket;
    }

    /**
     * @param backOnMarket The back_on_market
     */
    public void setBackOnMarket(Filter backOnMarket) {
        this.backOnMarket = backOnMarket;
    }

    /**
     *
     * @return
     * The priceChanged
     */
    public Filter getPriceChanged() {
        return priceChanged;
    }

    /**
     *
     * @param priceChanged
     * The price_changed
     */
    public void setPriceChanged(Filter priceChanged) {
        this.priceChanged = priceChanged;
    }

    /**
     *
     * @return
     * The recentlySold
     */
    public Filter getRecentlySold() {
        return recentlySold;
    }

    /**
     *
     * @param recentlySold
     * The recently_sold
     */
    public void setRecentlySold(Filter recentlySold) {
        this.recentlySold = recentlySold;
    }

    /**
     *
     * @return
     * The openHouse
     */
    public Filter getOpenHouse() {
        return openHouse;
    }

    /**
     *
     * @param openHouse
     * The open_house
     */
    public void setOpenHouse(Filter openHouse) {
        this.openHouse = openHouse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes each Filter's class name ahead of its data and accepts null.
        // Categories absent from the JSON therefore come back as null after unparceling.
        dest.writeParcelable(this.priceChanged, flags);
        dest.writeParcelable(this.recentlySold, flags);
        dest.writeParcelable(this.openHouse, flags);
        dest.writeParcelable(this.justListed, flags);
        dest.writeParcelable(this.newPrice, flags);
        dest.writeParcelable(this.backOnMarket, flags);
    }

    /**
     * The empty constructor gives Gson or callers an instance whose six Filters all start as null.
     */
    public Filters() {
    }

    protected Filters(Parcel in) {
        // The reads follow the field order used by writeToParcel, not the order in which the
        // getters are declared. Inserting a new category in only one of the two places shifts
        // every later Filter into the wrong field.
        this.priceChanged = in.readParcelable(Filter.class.getClassLoader());
        this.recentlySold = in.readParcelable(Filter.class.getClassLoader());
        this.openHouse = in.readParcelable(Filter.class.getClassLoader());
        this.justListed = in.readParcelable(Filter.class.getClassLoader());
        this.newPrice = in.readParcelable(Filter.class.getClassLoader());
        this.backOnMarket = in.readParcelable(Filter.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild Filters from a Parcel and to
     * create Filters arrays.
     */
    public static final Parcelable.Creator<Filters> CREATOR = new Parcelable.Creator<Filters>() {
        @Override
        public Filters createFromParcel(Parcel source) {
            return new Filters(source);
        }

        @Override
        public Filters[] newArray(int size) {
            return new Filters[size];
        }
    };
}
