package renredex.com.booj.callbacks;

import android.view.View;

/**
 * Handles clicks on the views of the navigation drawer's header.
 */
public interface NavigationHeaderCallbacks {
    void headerViewClicked(View view);
}
