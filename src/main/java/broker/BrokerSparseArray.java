package broker;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;

//Creates a sparse string array that contains the first letter of every Broker's name.
public class BrokerSparseArray extends SparseArray<String> {

    /**
     * Maps each letter to the list index of the first broker whose trimmed first name starts with
     * it. Letters are case-sensitive.
     */
    public BrokerSparseArray(ArrayList<BrokerLite> data) {
        super();
        setBrokerData(data);
    }

    @SuppressWarnings("unused")
    public void setBrokerData(ArrayList<BrokerLite> data) {
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                // Every first_name must be non-null.
                final String firstName = data.get(i).first_name.trim();
                // A blank first name is skipped, so brokers after it still add letters.
                if ( TextUtils.isEmpty(firstName)) continue;
                final String firstLetter = firstName.substring(0, 1);
                if (indexOfValue(firstLetter) < 0) {
                    put(i, firstLetter);
                }
            }
        }
    }

    /**
     * Overridden to compare with equals, because SparseArray's own indexOfValue compares
     * references, and substrings with equal text would never match.
     */
    @Override
    public int indexOfValue(String value) {
        final int n = size();
        if (value != null) {
            for (int i = 0; i < n; i++) {
                if (value.equals(valueAt(i)))
                    return i;
            }
        } else {
            for (int i = 0; i < n; i++) {
                if (valueAt(i) == null)
                    return i;
            }
        }
        return -1;
    }
}
