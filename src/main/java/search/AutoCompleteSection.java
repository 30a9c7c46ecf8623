package search;

import com.google.gson.annotations.SerializedName;

/**
 * One match of an autocomplete query (a listing, a city, a zip code, a community, a school...),
 * as in a section's "matches". AutoCompleteDeserializer copies its section's filter_key and
 * section_type onto it.
 */
public class AutoCompleteSection {
    // The text shown for the match
    @SerializedName("name") public String name;
    // The value the search filter takes for this match
    @SerializedName("value") public String value;
    // Id of the boundary (community, school, district) the match stands for
    @SerializedName("id") public String id;
    // The community's own name in URLs; communities are searched by it
    @SerializedName("rebrand") public String rebrand;
    // Company property id, when the match is a listing
    @SerializedName("cpid") public String cpid;

    // The search filter the match sets (e.g. "zip_code", "community")
    @SerializedName("filter_key") public String filter_key;
    // 0: a listing, 1: a plain filter value, 2: an area with a boundary
    @SerializedName("section_type") public int section_type;

    public AutoCompleteSection() {}
}
