package search;

import android.view.View;

/**
 * Handles a click on a view of a saved search's row.
 */
public interface SearchRowCallback {
    /**
     * @param itemView the view clicked (e.g. the check box or the row)
     * @param itemId the id of the saved search
     */
    void objectViewClicked(View itemView, long itemId);
}
