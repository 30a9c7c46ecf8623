/*
 * Opens a listing's details and waits for the similar-and-sold fragment to be added with a view.
 * It then taps the fragment's info button and checks that the dialog shows the two tab names and
 * the explanatory sentence. Both the block and its dialog appear asynchronously, so each is polled
 * for with AppHost.idleUntil before use.
 */
package renredex.com.booj.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.fragment.propertyDetails.DetSimilarSoldListingsFragment;

import static org.junit.Assert.assertTrue;

/** The info button of the details' similar and sold block explains both tabs. */
@RunWith(RobolectricTestRunner.class)
public class SimSoldInfoDialogTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void infoButtonExplainsTheSimilarAndSoldTabs() {
        MainActivity main = AppHost.startMainFromListingAlert(41113);
        // The view check guards the findViewById below, since an added fragment may not have a
        // view yet.
        AppHost.idleUntil("the similar and sold block", () -> block(main) != null && block(main).getView() != null);
        Fragment block = block(main);
        block.getView().findViewById(R.id.sim_sold_info).performClick();
        // The dialog is registered under the tag simSoldInfoDialog on the block's child fragment
        // manager, not the activity's, and is polled for before it is read.
        AppHost.idleUntil("the info dialog", () -> block.getChildFragmentManager().findFragmentByTag("simSoldInfoDialog") != null);

        DialogFragment info = (DialogFragment) block.getChildFragmentManager().findFragmentByTag("simSoldInfoDialog");
        assertTrue(info.getDialog().isShowing());
        List<String> texts = AppHost.shownTexts(info.getDialog().getWindow().getDecorView());
        // Passing the list as the message prints every shown text when the check fails.
        assertTrue(texts.toString(), texts.contains("Similar") && texts.contains("Sold"));
        assertTrue(texts.toString(), texts.contains("Homes for sale of the same type as this one, priced within 30% of it, nearest first."));
    }

    private static Fragment block(MainActivity main) {
        return AppHost.findAddedFragment(main.getSupportFragmentManager(), DetSimilarSoldListingsFragment.class);
    }
}
