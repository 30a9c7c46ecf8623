/*
 * Wraps the list of name/value pairs found under the JSON key "Agent Only" so it can travel inside
 * a parcelled listing.
 */
package listings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentOnly implements Parcelable{

    @Expose
    @SerializedName("Agent Only")
    private List<NameValuePair> agentOnly = null;

    public AgentOnly() {

    }

    protected AgentOnly(Parcel in) {
        // Reads back the list that writeToParcel stored with writeList; the class loader lets the
        // parcel rebuild NameValuePair elements.
        agentOnly = in.readArrayList(NameValuePair.class.getClassLoader());
    }

    public static final Creator<AgentOnly> CREATOR = new Creator<AgentOnly>() {
        @Override
        public AgentOnly createFromParcel(Parcel in) {
            return new AgentOnly(in);
        }

        @Override
        public AgentOnly[] newArray(int size) {
            return new AgentOnly[size];
        }
    };

    /**
     * @return The agentOnly
     */
    public List<NameValuePair> getAgentOnly() {
        return agentOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(agentOnly);
    }

}
