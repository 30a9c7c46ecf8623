/*
 * Inflates each named layout through DataBindingUtil inside a fresh Robolectric activity and
 * compares the simple name of the binding it gets with the name derived from the layout and the
 * active qualifier. inflateAll collects mismatches and exceptions into a list instead of stopping
 * at the first one, and each test asserts that the list is empty. The default and landscape passes
 * share one test, with land switched on only after the default pass. The tablet pass runs in a
 * second test configured for sw600dp from its start.
 */
package android.databinding;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import broker.BrokerInteractionCallback;
import broker.BrokerLite;

import static org.junit.Assert.assertEquals;

/**
 * Every layout that DataBinderMapper names inflates through DataBindingUtil to the binding class
 * the mapper gives for it, in each configuration that has its own variant of the layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {
    /**
     * Each name must match a resource under layout/, because its id is looked up by name at run
     * time.
     */
    private static final String[] LAYOUTS = {
            "a_111_loading", "activity_agentdashboard", "activity_autocomplete", "activity_brand",
            "activity_brokerage", "activity_brokerbio", "activity_favoritelistings", "activity_main",
            "activity_maplist", "activity_myplaces", "activity_notifications", "activity_savedsearch_alerts",
            "activity_savedsearches", "activity_splash", "activity_webview", "callout_keyval",
            "card_brokertestimonial", "card_clientdetails", "card_clientlisting", "card_similar_sold",
            "det_agentonly", "det_contentview", "det_drivetime", "det_listingagent", "det_listingtext",
            "det_loadingview", "det_mortgage_calculator", "det_mortgage_calculator_bar",
            "det_mortgage_calculator_header", "det_mortgage_calculator_stats", "det_openhouses",
            "det_propertydescription", "det_propertydetails", "det_propertylocation", "det_propertynotes",
            "det_proximitycategory", "det_ratings", "det_roomscategory", "det_schooldistrict",
            "det_similarsoldlistings", "det_virtualtour", "det_weathercategory", "dialog_bottomprompt",
            "dialog_disabled_alpha", "dialog_editplace", "dialog_layers", "dialog_notification_frequency",
            "dialog_pickcategory", "dialog_simsold_info", "dialog_sortagentcustomers", "dialog_textentry",
            "empty_loading_master", "fragment_account", "fragment_addnote", "fragment_agentcustomerlist",
            "fragment_ar_map", "fragment_autocomplete", "fragment_brokerage", "fragment_brokeragedetails",
            "fragment_brokeragelist", "fragment_brokerbio", "fragment_brokerlist",
            "fragment_calloutcontainer", "fragment_contactnew", "fragment_detailscontainer",
            "fragment_gallery", "fragment_list", "fragment_list_empty", "fragment_live_view",
            "fragment_live_view_disabled", "fragment_loginregister", "fragment_mortgage_calculator",
            "fragment_myplaces", "fragment_openhouses", "fragment_property", "fragment_propertydetails",
            "fragment_propertydetailspoi", "fragment_propertylocation", "fragment_register",
            "fragment_roomsinformation", "fragment_signin", "fragment_web", "gallery_fs", "gallery_fs_help",
            "infowindow_broker", "loading_error_view", "map_filterorderbybar", "map_footer_buttons",
            "nav_header_main", "pin_frame", "row_autocompletesection", "row_customeragent", "row_drive_time",
            "row_editablesearch", "row_listingcategory", "row_myplace", "row_notification",
            "row_notifications_checkbox", "row_notifications_header", "row_notifications_radio",
            "row_notifications_switch", "row_office", "row_openhouse", "row_openhouse_date", "row_phonegrid",
            "row_poi_candidate", "row_propertydetails", "row_radiocheck", "row_rating_widget",
            "row_recentsearch", "row_refinedbroker", "row_room_details", "row_school_details",
            "row_seasonal_temp", "similar_listingtext", "tab_favorite", "tab_saved_search",
            "toolbar_autocomplete", "toolbar_custom", "toolbar_main", "toolbar_standard", "v_agentbioheader",
            "v_agentbioheadertext", "v_bannertext", "v_days_of_sunshine", "v_dialogagentcustomerrow",
            "v_layer_item", "v_mortgage_row", "v_propertydetailscategories", "v_proximity_circle"};

    /** The layouts with a file in layout-sw600dp/, bound by their ...BindingSw600dpImpl class. */
    private static final String[] SW600DP = {
            "activity_autocomplete", "activity_brokerage", "activity_brokerbio", "activity_favoritelistings",
            "activity_main", "activity_maplist", "activity_myplaces", "activity_savedsearches",
            "card_clientdetails", "fragment_brokeragelist", "fragment_list", "gallery_fs_help",
            "row_phonegrid", "toolbar_main", "v_agentbioheader", "v_agentbioheadertext"};

    /** The layout with a file in layout-land/, bound by its ...BindingLandImpl class. */
    private static final String[] LAND = {"activity_brand"};

    /** A plain host for the layouts' fragments; the broker list fragment wants this callback. */
    public static class Host extends AppCompatActivity implements BrokerInteractionCallback {
        /**
         * A bare activity, built fresh for each layout, whose theme and resources the inflated
         * layouts resolve against.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }

        /**
         * The three callbacks stay empty, since the test only inflates layouts and never triggers
         * them.
         */
        @Override
        public <T extends BrokerLite> void brokerRowClicked(View v, T broker) {
        }

        @Override
        public <T extends BrokerLite> void showBrokerContactForm(T broker, int companyPropertyId) {
        }

        @Override
        public <T extends BrokerLite> void addBrokerContact(T broker) {
        }
    }

    /**
     * In the default configuration, every layout should bind to its base class, or to its ...Impl
     * class when it also has a tablet or landscape variant. The one landscape layout is then
     * inflated again under land.
     */
    @Test
    public void everyLayoutInflatesToItsBindingClass() {
        List<String> wrong = new ArrayList<>();
        inflateAll("", LAYOUTS, wrong);
        // This must follow the default pass, because inflateAll switches the runtime qualifiers to
        // land for the rest of the test, and later default inflations would pick landscape files.
        inflateAll("land", LAND, wrong);
        // Comparing with an empty list puts every collected mismatch into the failure message at
        // once.
        assertEquals("layouts not bound to their class", Arrays.asList(), wrong);
    }

    /** On a tablet from the start, as the app reads isPhone once when it starts. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVariantsInflateToTheirBindingClasses() {
        List<String> wrong = new ArrayList<>();
        inflateAll("sw600dp", SW600DP, wrong);
        assertEquals("layouts not bound to their class", Arrays.asList(), wrong);
    }

    private static void inflateAll(String qualifiers, String[] layouts, List<String> wrong) {
        // Only land is applied here: sw600dp comes from the tablet test's @Config, and the empty
        // qualifier leaves the configuration as it is.
        if (qualifiers.equals("land")) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        for (String layout : layouts) {
            String expected = bindingClassName(layout, qualifiers);
            // a new host each time: two layouts hold a map fragment under the same id
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            // The id is the same for every variant; which file gets inflated (layout/,
            // layout-land/ or layout-sw600dp/) depends on the configuration the host was created
            // under.
            int id = host.getResources().getIdentifier(layout, "layout", host.getPackageName());
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(host.getLayoutInflater(), id,
                        (FrameLayout) host.findViewById(android.R.id.content), false);
                // A null binding becomes the text null, so it is recorded as a mismatch instead of
                // throwing a NullPointerException.
                String got = binding == null ? "null" : binding.getClass().getSimpleName();
                if (!got.equals(expected)) {
                    wrong.add(layout + " [" + qualifiers + "] -> " + got + ", not " + expected);
                }
            } catch (RuntimeException e) {
                // A RuntimeException while inflating is recorded with its layout and qualifier, so
                // the loop goes on and one run reports every failing layout.
                wrong.add(layout + " [" + qualifiers + "] -> " + e);
            }
        }
    }

    /** The generated name: the layout name in camel case + Binding, + the variant's Impl suffix. */
    private static String bindingClassName(String layout, String qualifiers) {
        // Each underscore-separated part gets its first letter upper-cased, so row_phonegrid
        // becomes RowPhonegrid. A part starting with a digit stays as it is, so a_111_loading
        // gives A111LoadingBinding.
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        // The suffix depends on the pass: row_phonegrid expects RowPhonegridBindingSw600dpImpl on
        // the tablet pass and RowPhonegridBindingImpl on the default pass, because it has a tablet
        // variant. A layout with no variant, such as row_office, keeps plain RowOfficeBinding.
        if (qualifiers.equals("sw600dp")) {
            name.append("Sw600dpImpl");
        } else if (qualifiers.equals("land")) {
            name.append("LandImpl");
        } else if (Arrays.asList(SW600DP).contains(layout) || Arrays.asList(LAND).contains(layout)) {
            name.append("Impl");
        }
        return name.toString();
    }
}
