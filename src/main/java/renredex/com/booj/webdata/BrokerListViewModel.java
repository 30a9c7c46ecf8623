/*
 * Data-binding model that holds a broker list adapter and refills it whenever setBrokers supplies
 * a new list, keeping the brokers in a BrokerSparseArray alongside the list.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.brokers.BrokerListAdapter;

import android.content.Context;
import android.databinding.BaseObservable;

import broker.BrokerInteractionCallback;
import broker.BrokerLite;
import broker.BrokerSparseArray;

import java.util.ArrayList;

public class BrokerListViewModel extends BaseObservable {
    private BrokerSparseArray brokerSparseArray;
    public BrokerListAdapter adapter;

    public BrokerListViewModel(Context context, BrokerInteractionCallback brokerInteractionCallback) {
        // The adapter starts with null data and null sparse array; the first setBrokers call fills
        // it.
        adapter = new BrokerListAdapter(context, null, null, brokerInteractionCallback);
    }

    public void setBrokers(ArrayList<BrokerLite> brokers) {
        // The first call creates the sparse array; later calls clear and reload the same instance,
        // so the adapter keeps receiving one object.
        if(brokerSparseArray == null)
            brokerSparseArray = new BrokerSparseArray(brokers);
        else {
            brokerSparseArray.clear();
            brokerSparseArray.setBrokerData(brokers);
        }
        adapter.updateResults(brokers, brokerSparseArray, true);
    }
}
