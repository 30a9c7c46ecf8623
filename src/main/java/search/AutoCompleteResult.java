/*
 * Represents one autocomplete suggestion row. Gson fills it from an object with description,
 * matched substrings, terms, place_id, address components, types and geometry, while the
 * constructors build rows from a Place, a section title, an MLS number with a place id, or free
 * text, setting the matching kind flag. Getters then derive display text with bolded matches, a
 * URL-encoded search query, a zip from address components, and a point or bounds, with
 * processAddressComponents filling hardPlacesZip or latLngBounds before those are read.
 */
package search;

import android.graphics.Typeface;
import android.support.v4.util.Pair;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class AutoCompleteResult implements Serializable {

    @SerializedName("description")
    protected String description;

    @SerializedName("name")
    protected String name;

    @SerializedName("is_recent")
    private boolean isRecent;

    @SerializedName("matched_substrings")
    private List<MatchedSubstrings> matched_substrings;

    @SerializedName("terms")
    private List<Terms> terms;

    @SerializedName("place_id")
    protected String place_id;

    @SerializedName("address_components")
    private List<AddressComponents> addressComponents;

    /**
     * Kind flags, set only by the String constructors; Gson-built rows and Place-built rows leave
     * all three false.
     */
    private boolean asMLS = false;
    private boolean asSection = false;
    private boolean asFreeForm = false;

    @SerializedName("types")
    private List<String> types;
    @SerializedName("geometry")
    private Geometry geometry;
    /**
     * Filled by the Place constructor or, for neighborhoods without a zip, by
     * processAddressComponents.
     */
    private LatLngBounds latLngBounds;
    private String hardPlacesZip;

    /**
     * A Place with an exact point gets zero-size bounds around it, otherwise its viewport; with
     * neither, bounds stay null.
     */
    public AutoCompleteResult(Place place) {
        if(place.getLatLng() != null) {
            latLngBounds = new LatLngBounds(place.getLatLng(),place.getLatLng());
        } else if(place.getViewport() != null){
            latLngBounds = place.getViewport();
        }
        name = place.getName().toString();
    }

    public AutoCompleteResult(String sectionTitle) {
        setDescription(sectionTitle);
        asSection = true;
    }

    public AutoCompleteResult(String mlsNumber, String placeId) {
        setDescription(mlsNumber);
        place_id = placeId;
        asMLS = true;
    }

    public AutoCompleteResult(String freeFormText,boolean asFreeForm) {
        setDescription(freeFormText);
        this.asFreeForm = asFreeForm;
    }

    @Override
    public String toString() {
        return getDescription();
    }

    public void setIsRecent() {
        isRecent = true;
    }

    public boolean getIsRecent() {
        return isRecent;
    }

    public boolean getIsSection() {
        return asSection;
    }

    public boolean getIsMLS() {
        return asMLS;
    }

    public boolean getIsFreeForm() {
        return asFreeForm;
    }

    public String getRightText() {
        return asMLS ? "MLS#" : null;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "No name" : name;
    }

    public String getPlaceId() {
        return place_id;
    }

    public LatLng getLatLng() {
        // Geometry wins when present; otherwise the bounds centre, which for a Place point is that
        // point; with neither, null.
        return geometry == null && latLngBounds != null ? latLngBounds.getCenter() : geometry != null ? geometry.getLatLng() : null;
    }

    /**
     * Finds the term starting at the first match offset and pairs it with an HTML line that bolds
     * it before the rest of the description. e.g. description "80202 Denver, CO" with a match at
     * offset 0 and term "80202" gives ("80202", "<b>80202</b>  Denver, CO"); no match, no terms or
     * no term at that offset gives null.
     */
    public Pair<String, String> getAsZipPair() {
        Pair<String, String> returnPair = null;

        if (matched_substrings != null && !matched_substrings.isEmpty()) {
            int matchedPosition = matched_substrings.get(0).getOffset();

            if (terms != null && !terms.isEmpty()) {
                String termKey;
                for (Terms term : terms) {
                    if ((termKey = term.getValueAtOffset(matchedPosition)) != null) {
                        returnPair = new Pair<>(
                                termKey,
                                String.format("<b>%s</b>", termKey) + " " + getDescription().replace(termKey, "")
                        );
                        break;
                    }
                }
            }
        }
        return returnPair;
    }

    public String getDescription() {
        // e.g. "Austin, TX, United States" reads as "Austin, TX"; the stored field keeps the
        // suffix.
        return description != null ? description.replace(", United States", "") : null;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionAsSearchQuery() {
        String asQuery = getDescription();

        if (asQuery != null) {
            // City rows keep only the text before the first comma, so "San Jose, CA" becomes
            // "San+Jose" after encoding; other rows keep every part.
            if (getIsCity() && asQuery.contains(","))
                asQuery = asQuery.substring(0, asQuery.indexOf(","));

            try {
                asQuery = URLEncoder.encode(asQuery, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return asQuery;
    }

    public String getHardPlacesZip() {
        return hardPlacesZip;
    }

    /**
     * Reads the zip from the postal_code component's short name, the last such component winning.
     * Without a zip, a neighborhood with geometry falls back to bounds from its location. Returns
     * true when a zip is present or bounds were built, false otherwise, including when there are
     * no components; the description is first copied from the given result when it is not null.
     */
    public boolean processAddressComponents(boolean asNeighborhood, AutoCompleteResult ogAutoCompleteResult) {
        boolean result = true;

        if (ogAutoCompleteResult != null) description = ogAutoCompleteResult.description;

        if (addressComponents != null && !addressComponents.isEmpty()) {
            for (AddressComponents ac : addressComponents) {
                List<String> dTypes;
                if ((dTypes = ac.getTypes()) != null) {
                    if (!dTypes.isEmpty() && dTypes.contains("postal_code")) {
                        hardPlacesZip = ac.getShort_name();
                    }
                }
            }

            // check lat lng if no zip
            if (TextUtils.isEmpty(hardPlacesZip)) {
                if (geometry != null && asNeighborhood) {
                    if ((latLngBounds = geometry.generateLatLngBounds()) == null) {
                        result = false;
                    }
                } else {
                    result = false;
                }

            }

        } else {
            result = false;
        }
        return result;
    }

    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    public boolean getIsCity() {
        // All three types must be present; "locality" alone is not a city.
        return (types != null && (types.contains("locality") && types.contains("political") && types.contains("geocode")));
    }

    public boolean getIsZip() {
        return (types != null && (types.contains("postal_code")));
    }

    public boolean getIsNeighborhood() {
        return (types != null && (types.contains("neighborhood") && types.contains("geocode")));
    }

    // bolds the matched part of the description and sets it on the view
    public void getSpannableDescription(TextView tv, String matchOn) {
        // getDescription must return non-null here, since the builder and indexOf both use it.
        String ogDescription = getDescription();
        SpannableStringBuilder sb = new SpannableStringBuilder(ogDescription);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        // With matchOn, its first occurrence is bolded; otherwise the prefix of each term that
        // starts at a match offset, cut to the match length, is joined with spaces and that string
        // is bolded. e.g. match {offset 0, length 3} on term "Denver" bolds "Den".
        if (!TextUtils.isEmpty(matchOn)) {
            int index = ogDescription.indexOf(matchOn);
            if (index != -1)
                sb.setSpan(boldSpan, index, matchOn.length() + index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (matched_substrings != null && !matched_substrings.isEmpty() && terms != null && !terms.isEmpty()) {
            StringBuilder matchedText = new StringBuilder();

            for (MatchedSubstrings ms : matched_substrings) {
                int length;
                if ((length = ms.getLength()) > 0) {
                    for (Terms term : terms) {
                        if(term.getOffset() == ms.getOffset()) {
                            matchedText.append(term.getValue().substring(0, length)).append(" ");
                        }
                    }
                }
            }

            final String sgString = matchedText.toString().trim();

            if (!sgString.isEmpty()) {
                int index;
                if((index = ogDescription.indexOf(sgString)) != -1)
                    sb.setSpan(boldSpan, index, sgString.length() + index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        tv.setText(sb);
    }

    class MatchedSubstrings {
        int length;
        int offset;

        public int getOffset() {
            return offset;
        }

        public int getLength() {
            return length;
        }
    }

    class Terms {
        int offset;
        String value;

        /**
         * Gives the value only when this term starts exactly at the offset, else null.
         */
        public String getValueAtOffset(int offset) {
            return this.offset != offset ? null : value;
        }

        public int getOffset(){
            return offset;
        }

        public String getValue(){
            return value;
        }
    }

    class AddressComponents {
        String long_name;
        String short_name;
        List<String> types;

        public List<String> getTypes() {
            return types;
        }

        public String getLongName() {
            return long_name;
        }

        public String getShort_name() {
            return short_name;
        }
    }

    class Geometry {
        public JsonLocation location;
        public ViewPort viewport;

        /**
         * Builds bounds from the location point alone, so both corners are that point; null when
         * location is missing.
         */
        public LatLngBounds generateLatLngBounds() {
            LatLngBounds bounds = null;

            if(location != null) {

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(getLatLng());

                bounds = builder.build();
            }

            return bounds;
        }

        public LatLng getLatLng() {
            // Needs location set; the float fields widen to double.
            return new LatLng(location.lat,location.lng);
        }

        class ViewPort {
            public JsonLocation northeast;
            public JsonLocation southwest;
        }
    }

    class JsonLocation {
        public float lat;
        public float lng;
    }
}
