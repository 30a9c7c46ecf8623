/*
 * Grid adapter that shows a broker's contact entries as key and value rows. setBrokerContactMap
 * removes "Email" and blank values from the map it is given, which is the caller's own map, then
 * copies the keys into an array that drives getCount and getView. It returns the column count to
 * use. clearGrid drops the keys so the grid shows nothing. Each row's value is stored as the row's
 * tag, except for the Fax row.
 */
package renredex.com.booj.brokers;

import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.RowPhonegridBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cfg.EntHelper;

import java.util.Iterator;
import java.util.Map;

public class BrokerContactRowsAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private Context mContext;

    public BrokerContactRowsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Resets the view, sets the keys to null and notifies the data set is changed
     */
    public boolean clearGrid() {
        // When the grid is already empty it returns false without notifying.
        if(getCount() > 0) {
            mKeys = null;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Sets the base map object referring to data set, dropping the email and empty entries
     * @param brokerContactMap
     * @return the number of columns to show, or 0 when the map is null
     */
    public int setBrokerContactMap(Map<String,String> brokerContactMap) {
        int numCol = 1;

        mBrokerContactMap = brokerContactMap;
        if(mBrokerContactMap != null) {
            // Removes only the key spelled exactly "Email".
            mBrokerContactMap.remove("Email");
            Iterator<Map.Entry<String, String>> contactMapIterator = brokerContactMap.entrySet().iterator();
            while (contactMapIterator.hasNext()) {
                Map.Entry<String, String> keySet = contactMapIterator.next();
                if(TextUtils.isEmpty(keySet.getValue()) ) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the entries are being walked.
                    contactMapIterator.remove();
                }
            }
            mKeys = mBrokerContactMap.keySet().toArray(new String[mBrokerContactMap.size()]);

            // Two columns only when there is more than one entry and the device is not a phone.
            // For example, Office and Mobile on a tablet give 2.
            if(mKeys.length > 1 && !EntHelper.isPhone) {
                numCol = 2;
            }
        } else {
            // A null map empties the grid and returns 0.
            clearGrid();
            return 0;
        }
        return numCol;
    }

    private Map<String,String> mBrokerContactMap;
    private String[] mKeys;

    @Override
    public int getCount() {
        return mKeys == null ? 0 : mKeys.length;
    }

    @Override
    public Map.Entry<String,String> getItem(int position) {
        // Rows are read through mKeys and mBrokerContactMap, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RowPhonegridBinding binding;
        if(convertView == null) {
            binding = RowPhonegridBinding.inflate(mInflater, parent, false);
        } else {
            // A recycled row brings its existing binding, so it is rebound rather than inflated
            // again.
            binding = DataBindingUtil.getBinding(convertView);
        }
        final String key = mKeys[position];
        final String val = mBrokerContactMap.get(key);
        binding.setKey(key);
        binding.setVal(val);
        if(key.equalsIgnoreCase("Fax")) {
            // Fax rows carry a null tag while other rows carry their value. Both use the primary
            // colour.
            binding.getRoot().setTag(null);
            binding.tvValueText.setTextColor(ColorConfigurator2.getPrimary());
        } else {
            binding.getRoot().setTag(val);
            binding.tvValueText.setTextColor(ColorConfigurator2.getPrimary());
        }

        return binding.getRoot();
    }

}
