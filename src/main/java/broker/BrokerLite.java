/*
 * Holds a lightweight broker record that Gson fills from JSON through the serialized field names
 * and that Android can pass between components as a Parcelable. Helper methods derive display
 * values from the raw fields: a full name from first and last name, a sized photo URL, and a share
 * link that depends on whether the record stands for the client company itself. Both the company
 * check and the share link read EntHelper.CLIENT, so EntHelper.init must have run first. Writing
 * to and reading from a parcel use one fixed field order that the two methods keep in step.
 */
package broker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import booj.com.enthelper.R;

import cfg.EntHelper;
import cfg.Utilities;

import com.google.gson.annotations.SerializedName;

public class BrokerLite implements Parcelable{

    @SuppressWarnings("WeakerAccess")
    @SerializedName("id") public int id;
    @SerializedName("name") public String name; //<- full name
    @SerializedName("first_name") public String first_name;
    @SerializedName("last_name") public String last_name;
    @SerializedName("rebrand") public String rebrand;
    @SuppressWarnings("WeakerAccess")
    @SerializedName("photo") public String photo;
    @SerializedName("phone_number") public String phone_number;
    @SerializedName("office") public String office;
    @SerializedName("is_team")
    public boolean is_team;
    /**
     * Has no serialized name annotation, but it is still written to and read from the parcel
     * alongside is_team.
     */
    public boolean isOffice;

    public BrokerLite() {}

    /**
     * Returns null for a null context. The company record gets the app's store page, built from
     * the package name. Any other broker gets the url_ShareAgent format filled with the client
     * base URL, this id as text and the rebrand value, in that argument order.
     */
    public String getShareBrokerLink(Context context) {
        if (context == null) {return null;}
        if (getIsCompany()) {
            return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        } else {
            return String.format(context.getString(R.string.url_ShareAgent),
                    EntHelper.CLIENT.baseUrl, String.valueOf(id), rebrand);
        }
    }
    
    /**
     * Adds the single space only when both parts exist. First name Ann with a null last name gives
     * Ann; both null gives an empty string, never null.
     */
    public String getFullName() {
        final StringBuilder name = new StringBuilder();
        if (first_name != null) {
            name.append(first_name);
            if (last_name != null) {
                name.append(" ");
            }
        }
        if (last_name != null) {
            name.append(last_name);
        }
        return name.toString();
    }

    /**
     * True when this broker's id equals the client's id, meaning the record stands for the
     * company. Throws if EntHelper.CLIENT is still null.
     */
    public boolean getIsCompany() {
        return id == EntHelper.CLIENT.id;
    }

    /**
     * Append the appropriate params to get a square photo for the broker.
     * @param asLarge use the callout photo width instead of 120px
     * @param dont_clip_bio_heads fit the photo into a square with a white matte instead of cropping it
     * @return the photo url with the size params, or null if there is no photo
     */
    public String getSquarePhoto(boolean asLarge, boolean dont_clip_bio_heads) {
        final String photoURL = photo;
        // Example: for photo p with asLarge false and clipping, the result is p/crop/120,120. With
        // dont_clip_bio_heads true it is p/width/120/height/120/matte/!fff.
        final String photoWidthHeight = asLarge ? Utilities.CALLOUT_PHOTO_WIDTH : "120";
        if (TextUtils.isEmpty(photoURL)) {
            return null;
        } else return dont_clip_bio_heads
                ? photoURL + "/width/" + photoWidthHeight + "/height/" + photoWidthHeight + "/matte/!fff"
                : photoURL + "/crop/" + photoWidthHeight + "," + photoWidthHeight;
    }

    public static final Parcelable.Creator<BrokerLite> CREATOR = new Parcelable.Creator<BrokerLite>() {
        @Override
        public BrokerLite createFromParcel(Parcel in) {
            return new BrokerLite(in);
        }
        @Override
        public BrokerLite[] newArray(int size) {
            return new BrokerLite[size];
        }
    };

    @SuppressWarnings("WeakerAccess")
    public BrokerLite(Parcel in) {
        this.name = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.id = in.readInt();
        this.rebrand = in.readString();
        this.office = in.readString();
        this.phone_number = in.readString();
        this.photo = in.readString();
        // Booleans travel as ints, 1 for true and 0 for false, so any nonzero value reads back as
        // true.
        this.is_team = in.readInt() != 0;
        this.isOffice = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeInt(id);
        dest.writeString(rebrand);
        dest.writeString(office);
        dest.writeString(phone_number);
        dest.writeString(photo);
        dest.writeInt(is_team ? 1 : 0);
        dest.writeInt(isOffice ? 1 : 0);
    }
}
