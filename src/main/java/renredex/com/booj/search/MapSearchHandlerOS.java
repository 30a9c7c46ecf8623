/*
 * Receives search-progress messages on the handler's thread and passes them to every registered
 * MapSearchCallback. handleMessage dispatches on msg.what: finish or failure codes become
 * handleFinished calls, code 5 becomes handleListingChanged, and code 4 turns a bundle of points
 * into a LatLngBounds for handleBoundary. Listeners sit in a Vector that registerListener and
 * unregisterListener change, and each post walks it in registration order.
 */
package renredex.com.booj.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Vector;

import search.MapSearchCallback;

// Handles events from latest search including pushing them to listeners
final class MapSearchHandlerOS extends Handler {

    private Vector<MapSearchCallback> listeners;
    /**
     * The no-argument Handler constructor ties this handler to the creating thread's Looper, so
     * callbacks run on that thread.
     */
    MapSearchHandlerOS() {
        listeners = new Vector<>();
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what){
            // search finished or failed
            case -1:
            case 1:
            case 2:
            // The code itself goes on as the reason, with arg1 as status and arg2 as an extra
            // value; e.g. what=2, arg1=0, arg2=7 gives handleFinished(0, 2, 7).
            case 3:{
                int reason = msg.what;
                postMessage(msg.arg1, reason, msg.arg2);
                break;
            }
            // favorite status of a listing changed
            case 5:{
                int indexChanged = msg.arg1;
                postFavoriteChanged(indexChanged);
                break;
            }
            // boundary points received
            case 4:{
                Bundle data = (Bundle) msg.obj;
                // A message without a bundle or a "points" key is dropped with no callback.
                if (data != null && data.containsKey("points")) {
                    ArrayList<LatLng> p =
                            data.getParcelableArrayList("points");
                    // An arg1 of 1 gives true; any other value gives false.
                    boolean hasSearchBounds = (msg.arg1 == 1);
                    postBoundaries(p, hasSearchBounds);
                }
            }
        }
    }

    void registerListener(MapSearchCallback callback){
        listeners.add(callback);
    }

    void unregisterListener(MapSearchCallback callback){
        listeners.remove(callback);
    }

    private void postFavoriteChanged(int index) {
        for (MapSearchCallback m : listeners){
            m.handleListingChanged(index);
        }
    }

    private void postMessage(int status, int reason, int arg) {
        for (MapSearchCallback m : listeners){
            m.handleFinished(status, reason, arg);
        }
    }

    private void postBoundaries(ArrayList<LatLng> p, boolean searchBounds) {
        // The builder grows one box to cover each point, and build needs at least one included
        // point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : p) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        for (MapSearchCallback m : listeners){
            m.handleBoundary(bounds, searchBounds);
        }
    }

}
