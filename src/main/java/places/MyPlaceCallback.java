package places;

import android.view.View;

import java.util.Collection;
import java.util.List;

/**
 * Implemented by the screens that show the user's places, to act on the list, the rows and the
 * edit dialog.
 */
public interface MyPlaceCallback {
    /**
     * A view in the row of an existing place was clicked.
     * @param rootView the view clicked (e.g. the check icon, the edit button or the row)
     * @param companyPlaceId the id of the place
     */
    void existingPlaceClicked(View rootView, int companyPlaceId);

    /**
     * The user edited or added a place, which should be sent to the server.
     * @param place MyPlace object the user requested to edit
     */
    void placeEdited(MyPlace place);

    /**
     * The places with these ids were deleted.
     */
    void placesDeleted(Collection<Integer> placeIds);

    /**
     * @param placeList List of MyPlace's the user has, or null on a retrieve failure
     * @param doLoad    Whether or not we should attempt to load the places for the list
     */
    void placesLoaded(List<MyPlace> placeList, boolean doLoad);
}
