package listings;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The schools near a listing, filled by Gson: a header title, the school district the listing is
 * in (an object with at least its "id"), and the closest schools.
 */
public class Schools {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Read by BaseListing.getSchoolDistrict through its JSON name, so the name must stay
     * "school_district".
     */
    @Expose
    @SerializedName("school_district")
    private JsonObject schoolDistrict;

    @Expose
    @SerializedName("schools")
    private List<School> schoolsDict;

    public String getTitle() {
        return title;
    }

    /**
     * Never null; an empty list stands for no schools.
     */
    public List<School> getSchoolsDict() {
        return schoolsDict == null ? new ArrayList<School>() : schoolsDict;
    }
}
