/*
 * Broker model extending BrokerLite with profile fields mapped by Gson, active and sold listing
 * maps filled by BrokerDeserializer, and Parcelable support. Every constructor sets success to
 * true and both totals to zero. The listing count getters return the reported totals, but only
 * once the matching map exists. writeToParcel and Broker(Parcel) must handle the same fields in
 * the same order. Contact and social media maps travel as JSON strings, with an empty string
 * standing for null. Listings, testimonials, team members and languages are not written to the
 * parcel.
 */
package renredex.com.booj.brokers;

import renredex.com.booj.listings.ClientListing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import broker.BrokerLite;
import broker.BrokerTestimonial;

import cfg.BoojGlobal;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Broker extends BrokerLite implements Parcelable, Serializable {

    public Broker() {
        super();
        success = true;
        this.totalActiveSize = 0;
        this.totalSoldSize = 0;
    }

    /**
     * Copies only the listed BrokerLite fields, so name and isOffice keep their defaults.
     */
    public Broker(BrokerLite brokerLite) {
        super();
        success = true;
        this.totalActiveSize = 0;
        this.totalSoldSize = 0;
        this.first_name = brokerLite.first_name;
        this.last_name = brokerLite.last_name;
        this.id = brokerLite.id;
        this.rebrand = brokerLite.rebrand;
        this.office = brokerLite.office;
        this.phone_number = brokerLite.phone_number;
        this.photo = brokerLite.photo;
        this.is_team = brokerLite.is_team;
    }

    public Broker(String rebrand) {
        super();
        success = true;
        this.totalActiveSize = 0;
        this.totalSoldSize = 0;
        this.rebrand = rebrand;
    }

    /**
     * first_name is assigned after super(in), so the argument overrides whatever the superclass
     * constructor set for it.
     */
    public Broker(Parcel in, String first_name) {
        super(in);
        success = true;
        this.totalActiveSize = 0;
        this.totalSoldSize = 0;
        this.first_name = first_name;
    }

    /**
     * Left null unless BrokerDeserializer fills them, which it can do directly because it shares
     * this package.
     */
    LinkedHashMap<Integer, ClientListing> activeListings;
    LinkedHashMap<Integer, ClientListing> soldListings;
    /**
     * Taken from the JSON "total" value rather than from the map size.
     */
    int totalActiveSize = 0;
    int totalSoldSize = 0;

    /**
     * Replaces an existing entry with the same companyPropertyId, checking active listings before
     * sold ones. It never adds a new entry and returns false when neither map holds the id.
     */
    public boolean modifyListing(ClientListing clientListing) {
        if(activeListings != null &&
                activeListings.containsKey(clientListing.companyPropertyId)) {
            activeListings.put(clientListing.companyPropertyId, clientListing);
        } else if(soldListings != null &&
                soldListings.containsKey(clientListing.companyPropertyId)) {
            soldListings.put(clientListing.companyPropertyId, clientListing);
        } else {
            return false;
        }
        return true;
    }

    public int getActiveListingsCount() {
         if(activeListings == null)
            return 0;
         // Returns the reported total, not the map size. For example, a map of 12 entries with a
         // total of 40 gives 40.
         return totalActiveSize;
    }

    public int getSoldListingsCount() {
        if(soldListings == null)
            return 0;
        return totalSoldSize;
    }

    public LinkedHashMap<Integer, ClientListing> getActiveListings() {
        return activeListings;
    }

    public LinkedHashMap<Integer, ClientListing> getSoldListings() {
        return soldListings;
    }

    public int getTestimonialsCount() {
        if(testimonials == null )
            return 0;
        return testimonials.length;
    }

    @SerializedName("languages") public String languages;
    @SerializedName("social_media") public Map<String, String> social_media;
    @SerializedName("contact") public Map<String, String> contact;
    @SerializedName("team_members") public TeamMembers team_members;
    @SerializedName("address_line_one") public String address_line_one;
    @SerializedName("address_line_two") public String address_line_two;
    @SerializedName("longitude") public double longitude;
    @SerializedName("latitude") public double latitude;
    @SerializedName("office_id") public String office_id;
    @SerializedName("title") public String title;
    @SerializedName("website") public String website;
    @SerializedName("email") public String email;
    @SerializedName("bio") public String bio;
    @SerializedName("raw_bio") public String raw_bio;
    @SerializedName("testimonials") public BrokerTestimonial[] testimonials;
    @SerializedName("success") public boolean success;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNavHeaderPhoneNumber() {
        // Returns null for an empty number and otherwise the standardized form.
        return TextUtils.isEmpty(phone_number) ? null : BoojGlobal.standardizePhoneNumber(phone_number);
    }

    public String getSocialMediaMethod(String socialMedia) {
        if(social_media != null && !social_media.isEmpty()) {
            for(String key: social_media.keySet()) {
                // Keys are compared without regard to case, and the first match in the map's
                // iteration order wins.
                if(key.equalsIgnoreCase(socialMedia)) {
                    return social_media.get(key);
                }
            }
        }
        return null;
    }

    /**
     * Goes through all agent social media and determines if the social media method is accounted for
     * @param socialMediaMethodName Name of social media, based off key. E.g., Instagram, Facebook, etc.
     * @return whether the method is present; with an empty name, whether any social media is present
     */
    public boolean hasSocialMediaMethod(final String socialMediaMethodName) {
        if(TextUtils.isEmpty(socialMediaMethodName)) {
            return social_media != null && !social_media.isEmpty();
        }
        if(social_media != null && !social_media.isEmpty()) {

            for(String key: social_media.keySet()) {
                if(key.equalsIgnoreCase(socialMediaMethodName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getLanguagesAndBio() {
        if(TextUtils.isEmpty(bio) && TextUtils.isEmpty(languages)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(languages)) {
            // Languages are wrapped in bold, and the blank-line separator is added only when a bio
            // follows. For example, "English" and "Hi" give "<b>English</b><br /><br />Hi".
            builder.append("<b>").append(languages).append("</b>").append(!TextUtils.isEmpty(bio) ? "<br /><br />" : "");
        }
        if(!TextUtils.isEmpty(bio)) {
            builder.append(bio);
        }
        return builder.toString();
    }

    public LatLng getPosition() {
        // A zero in either coordinate is treated as having no position, so null is returned.
        if(latitude != 0 && longitude != 0) {
            return new LatLng(latitude, longitude);
        }
        return null;
    }

    /*
        PARCELABLE
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address_line_one);
        dest.writeString(address_line_two);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(isOffice ? 1 : 0);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeInt(id);
        dest.writeString(rebrand);
        dest.writeString(office);
        dest.writeString(phone_number);
        dest.writeString(photo);
        dest.writeInt(is_team ? 1 : 0);
        dest.writeString(office_id);
        dest.writeString(title);
        dest.writeString(website);
        dest.writeString(email);
        dest.writeString(bio);
        dest.writeString(raw_bio);
        // An empty string is written for a null map. The reader treats an empty string as absent
        // and keeps an empty HashMap.
        dest.writeString( contact != null ? new Gson().toJson(contact) : "" );  // put a placeholder if null
        dest.writeString( social_media != null ? new Gson().toJson(social_media) : "" );
    }

    /**
     * Both CREATOR methods rebuild brokers through the one-argument Broker(Parcel) constructor.
     */
    public static final Creator<Broker> CREATOR = new Creator<Broker>() {

        @Override
        public Broker createFromParcel(Parcel source) {
            return new Broker(source);
        }

        @Override
        public Broker[] newArray(int size) {
            return new Broker[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and does not pass the parcel to
     * the superclass. The success flag is not in the parcel and is reset to true.
     */
    public Broker(Parcel in) {
        success = true;
        this.totalActiveSize = 0;
        this.totalSoldSize = 0;
        this.name = in.readString();
        this.address_line_one = in.readString();
        this.address_line_two = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.isOffice = in.readInt() > 0;
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.id = in.readInt();
        this.rebrand = in.readString();
        this.office = in.readString();
        this.phone_number = in.readString();
        this.photo = in.readString();
        // Any nonzero value restores true.
        this.is_team = in.readInt() == 0 ? false : true;
        this.office_id = in.readString();
        this.title = in.readString();
        this.website = in.readString();
        this.email = in.readString();
        this.bio = in.readString();
        this.raw_bio = in.readString();
        this.contact = new HashMap<>();
        String potentialContactString = in.readString();
        if(!TextUtils.isEmpty(potentialContactString)) {
            // Deserializes into the runtime class of the empty HashMap created just above.
            this.contact = new Gson().fromJson(potentialContactString, contact.getClass());
        }
        this.social_media = new HashMap<>();
        String potentialSocialMediaString = in.readString();
        if(!TextUtils.isEmpty(potentialSocialMediaString)) {
            // Uses contact's runtime class as the target type, so social_media is parsed into the
            // same kind of map as contact.
            this.social_media = new Gson().fromJson(potentialSocialMediaString, contact.getClass());
        }
    }

    /**
     * Holds the leader, member and assistant lists read from the "team_members" JSON.
     */
    private class TeamMembers implements Serializable {
        @SerializedName("leaders") List<Broker> leaders;
        @SerializedName("members") List<Broker> members;
        @SerializedName("assistants") List<Broker> assistants;
    }
}
