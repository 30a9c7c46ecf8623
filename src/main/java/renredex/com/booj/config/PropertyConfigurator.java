/*
 * Loads app settings from a supplied JSON config into static fields and serves them through static
 * getters, falling back to a default JSON read from the raw app_config resource. init must run
 * first: it stores the Context, takes each named section from the supplied object, swaps in the
 * default's section wherever one is absent, and then copies the individual values into fields.
 * Getters check for sentinels such as -1, NaN, out-of-range numbers, null or empty text. On a
 * sentinel they read the default config's value, or a hard-coded fallback, and cache it back into
 * the same field. Sort labels and URLs are built lazily from the sort section on their first
 * request and then reused.
 */
package renredex.com.booj.config;

import renredex.com.booj.R;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Properties should be retrieved from this class.
 * If a property is missing from the configuration object, default values are used from the
 * default configuration object, which is stored in the raw resource app_config.
 * <p>
 * Note:
 * This class serves as a translator. The values' keys must be mapped to a configuration property.
 */

public class PropertyConfigurator {
    /**
     * Created lazily by getInstance; all configuration state lives in static fields, so every
     * instance reads and writes the same values.
     */
    private static PropertyConfigurator instance;

    // configuration objects
    private static JSONObject configuration;
    /**
     * Like configuration, each section field holds the supplied config's object of that name, or
     * the default config's object when validateJSONObjects finds the supplied one absent.
     */
    private static JSONObject pins;
    private static JSONObject clusters;
    private static JSONObject polygons;
    private static JSONObject chartColors;
    private static JSONObject headerBarColors;
    private static JSONObject footerBarColors;
    private static JSONObject rootView;
    private static JSONObject mapSearchBar;
    private static JSONObject propertyDetails;
    private static JSONObject agentBranded;
    private static JSONObject sort;
    private static JSONObject entityDetails;
    private static JSONObject register;

    // general configurations
    private static double FALLBACK_OPACITY = .5;
    /**
     * Last-resort coordinates, used by getLatitude and getLongitude only when both the supplied
     * and default values are missing or out of range; FALLBACK_OPACITY plays the same role for the
     * opacity getters.
     */
    private static double FALLBACK_LONGITUDE = -104.91338;
    private static double FALLBACK_LATITUDE = 39.697162;
    private static String company_name;
    private static String base_url;
    private static String app_key;
    private static String google_key;
    private static String default_search_criteria;
    private static boolean show_maponics_data;
    private static boolean hideDismissedProperties;
    /**
     * optDouble without a default yields NaN for an absent key; NaN fails the range checks, so the
     * coordinate getters treat it as missing.
     */
    private static double longitude;
    private static double latitude;
    /**
     * Defaults to 100 when the key is absent; its getter does no further fallback.
     */
    private static int search_results_count;
    private static String ga_id;

    // pin configurations
    private static int pin_corner_radius;
    /**
     * -1 marks a missing value; the pin getters replace it with the default config's value, or 2,
     * on first read.
     */
    private static int pin_border_width;
    private static int pin_border_radius;
    /**
     * -1 or any value outside 0..1 makes getPinFavoritedIconOpacity fall back.
     */
    private static double pin_favorited_icon_opacity;

    // cluster configurations
    private static boolean cluster_is_enabled;
    /**
     * -1 means missing; getClusterMultiplier then uses the default config's value, or 1.
     */
    private static int cluster_multiplier;
    private static double cluster_border_opacity;

    // polygon configurations
    private static double polygon_fill_opacity;

    // rootView configuration
    private static String filters_text;
    private static String nearby_text;
    private static String draw_text;

    // mapSearch configurations
    private static String search_placeholder_text;
    private static String agent_placeholder_text;
    private static boolean search_show_schools;
    private static boolean search_show_school_district;
    private static boolean search_show_community;
    private static boolean search_show_subdivision;

    // property details configurations
    private static String property_listing_agent_text;
    /**
     * Block names in display order, filled by setupBlockOrder during init and handed out unchanged
     * by getBlockOrder.
     */
    private static String[] block_order;

    // agent branded configurations
    private static String dream_home_string;
    private static String sign_up_button_string;
    private static String already_have_string;
    private static String sign_in_string;
    private static String jump_to_map_string;

    //sort configurations
    private static ArrayList<String> sort_labels;
    /**
     * Built lazily and cached; both lists stay null until the first getSortLabels or getSortUrls
     * call.
     */
    private static ArrayList<String> sort_urls;

    // entityDetails configurations
    private static boolean entity_show_testimonials;
    private static boolean entity_show_listings;
    private static boolean entity_show_sold_properties;

    // register configuration
    private static String segmented_register;
    private static String segmented_login;

    /**
     * Set by init and used only to open the default resource, so no default lookup can succeed
     * before init has run.
     */
    private static Context mContext;
    /**
     * Cache for the parsed default config; it stays null if loading fails, so the next access
     * tries again.
     */
    private static JSONObject defaultConfig = null;

    /**
     * Returns instance singleton
     */
    public static PropertyConfigurator getInstance() {
        if (instance == null) {
            instance = new PropertyConfigurator();
        }
        return instance;
    }

    public void init(Context context, final JSONObject config) {
        // Stored before anything else because the fallback paths below may need it to read the raw
        // resource.
        mContext = context;
        // Sections must be resolved first, because initConfigProperties reads every value out of
        // them.
        initConfigObjects(config);
        initConfigProperties();
    }

    private void initConfigObjects(JSONObject config) {
        // optJSONObject yields null for a missing key or a value that is not an object, which
        // validateJSONObjects then detects.
        configuration = config.optJSONObject("configuration");
        pins = config.optJSONObject("pins");
        clusters = config.optJSONObject("clusters");
        polygons = config.optJSONObject("polygons");
        chartColors = config.optJSONObject("chartColors");
        headerBarColors = config.optJSONObject("headerBarColors");
        footerBarColors = config.optJSONObject("footerBarColors");
        rootView = config.optJSONObject("rootView"); // Android value is nested within this object
        mapSearchBar = config.optJSONObject("mapSearchBar");
        propertyDetails = config.optJSONObject("propertyDetails");
        agentBranded = config.optJSONObject("agentBranded");
        sort = config.optJSONObject("sort");
        entityDetails = config.optJSONObject("entityDetails");
        register = config.optJSONObject("register");
        validateJSONObjects();
    }

    /**
     * Replaces any configuration object missing from the supplied config with the default one.
     */
    private void validateJSONObjects() {
        // Each default lookup goes through getDefaultConfig, which parses the resource on the
        // first call and reuses the result afterwards.
        if (configuration == null) {
            configuration = getDefaultConfig().optJSONObject("configuration");
        }
        if (pins == null) {
            pins = getDefaultConfig().optJSONObject("pins");
        }
        if (clusters == null) {
            clusters = getDefaultConfig().optJSONObject("clusters");
        }
        if (polygons == null) {
            polygons = getDefaultConfig().optJSONObject("polygons");
        }
        if (chartColors == null) {
            chartColors = getDefaultConfig().optJSONObject("chartColors");
        }
        if (headerBarColors == null) {
            headerBarColors = getDefaultConfig().optJSONObject("headerBarColors");
        }
        if (footerBarColors == null) {
            footerBarColors = getDefaultConfig().optJSONObject("footerBarColors");
        }
        if (rootView == null) {
            rootView = getDefaultConfig().optJSONObject("rootView");
        }
        if (mapSearchBar == null) {
            mapSearchBar = getDefaultConfig().optJSONObject("mapSearchBar");
        }
        if (propertyDetails == null) {
            propertyDetails = getDefaultConfig().optJSONObject("propertyDetails");
        }
        if (agentBranded == null) {
            agentBranded = getDefaultConfig().optJSONObject("agentBranded");
        }
        if (sort == null) {
            sort = getDefaultConfig().optJSONObject("sort");
        }
        if (entityDetails == null) {
            entityDetails = getDefaultConfig().optJSONObject("entityDetails");
        }
        if (register == null) {
            register = getDefaultConfig().optJSONObject("register");
        }
    }

    /**
     * This method assigns configurations to static properties.
     * Adjust the source of your configurations here whenever necessary.
     */
    private void initConfigProperties() {
        company_name = configuration.optString("companyName");
        base_url = configuration.optString("baseURL");
        app_key = configuration.optString("appKey");
        google_key = configuration.optString("googleKey");
        default_search_criteria = configuration.optString("defaultSearchCriteria");
        show_maponics_data = configuration.optBoolean("showMaponicsData", false);
        hideDismissedProperties = configuration.optBoolean("hideDismissedProperties", false);
        // A missing or non-numeric value gives NaN here, which getLatitude and getLongitude
        // reject.
        latitude = configuration.optDouble("latitude");
        longitude = configuration.optDouble("longitude");
        search_results_count = configuration.optInt("searchResultsCount", 100);
        ga_id = configuration.optString("gaID");

        // -1 is the sentinel the pin getters test for.
        pin_corner_radius = pins.optInt("cornerRadius", -1);
        pin_border_width = pins.optInt("borderWidth", -1);
        pin_border_radius = pins.optInt("borderRadius", -1);
        // The -1 default lies outside 0..1, so a missing opacity is detected by isValidOpacity.
        pin_favorited_icon_opacity = pins.optDouble("favoriteIconOpacity", -1);

        // A missing flag leaves clustering enabled, whereas the other boolean flags default to
        // false.
        cluster_is_enabled = clusters.optBoolean("isEnabled", true);
        cluster_multiplier = clusters.optInt("clusteringMultiplier", -1);
        cluster_border_opacity = clusters.optDouble("borderOpacity", -1);

        polygon_fill_opacity = polygons.optDouble("fillOpacity", -1);

        // If rootView has no "android" object, filters_text is left null and getFiltersText falls
        // back to the default resource.
        JSONObject rootViewAndroid = rootView.optJSONObject("android");
        filters_text = rootViewAndroid != null ? rootViewAndroid.optString("filtersText") : null;
        nearby_text = rootView.optString("nearbyText");
        draw_text = rootView.optString("drawText");

        search_placeholder_text = mapSearchBar.optString("placeholderText");
        agent_placeholder_text = mapSearchBar.optString("agentPlaceholderText");
        search_show_schools = mapSearchBar.optBoolean("showSchoolsSearch", false);
        search_show_school_district = mapSearchBar.optBoolean("showSchoolDistrictSearch", false);
        search_show_community = mapSearchBar.optBoolean("showCommunitySearch", false);
        search_show_subdivision = mapSearchBar.optBoolean("showSubdivisionSearch", false);

        property_listing_agent_text = propertyDetails.optString("listingAgentHeaderText");
        // Must run after propertyDetails has been resolved, since it reads blockOrder from that
        // section.
        setupBlockOrder();

        dream_home_string = agentBranded.optString("dreamHomeString");
        sign_up_button_string = agentBranded.optString("signUpButtonString");
        already_have_string = agentBranded.optString("alreadyHaveString");
        sign_in_string = agentBranded.optString("signInString");
        jump_to_map_string = agentBranded.optString("jumpToMapString");

        // These flags default to false when absent, and their getters return them without
        // consulting the default config.
        entity_show_testimonials = entityDetails.optBoolean("showTestimonials", false);
        entity_show_listings = entityDetails.optBoolean("showListings", false);
        entity_show_sold_properties = entityDetails.optBoolean("showSoldProperties", false);

        segmented_register = register.optString("segmentedRegister");
        segmented_login = register.optString("segmentedLogin");
    }

    public static String getCompanyName() {
        // The text getters share this pattern: a null field is filled from the same key in the
        // default config, with an empty string if that key is absent too, and the result stays
        // cached in the field.
        if (company_name == null) {
            company_name = getDefaultConfig().optJSONObject("configuration").optString("companyName", "");
        }
        return company_name;
    }

    public static String getBaseUrl() {
        if (base_url == null) {
            base_url = getDefaultConfig().optJSONObject("configuration").optString("baseURL", "");
        }
        return base_url;
    }

    public static String getAppKey() {
        if (app_key == null) {
            app_key = getDefaultConfig().optJSONObject("configuration").optString("appKey", "");
        }
        return app_key;
    }

    public static String getGoogleKey() {
        if (google_key == null) {
            google_key = getDefaultConfig().optJSONObject("configuration").optString("googleKey", "");
        }
        return google_key;
    }

    public static String getPropertyListingAgentText() {
        if (property_listing_agent_text == null) {
            property_listing_agent_text = getDefaultConfig().optJSONObject("propertyDetails").optString("listingAgentHeaderText", "Presented By");
        } else if (property_listing_agent_text.equals("")) {
            property_listing_agent_text = "Presented By";
        }
        return property_listing_agent_text;
    }

    public static String getDefaultSearchCriteria() {
        if (default_search_criteria == null) {
            default_search_criteria = getDefaultConfig().optJSONObject("configuration").optString("defaultSearchCriteria", "");
        }
        return default_search_criteria;
    }

    /**
     * Boolean and count getters return the init values directly, with no default-config fallback.
     */
    public static boolean getShowMaponicsData() {
        return show_maponics_data;
    }

    public static boolean getHideDismissedProperties() {
        return hideDismissedProperties;
    }

    public static LatLng getLatLong() {
        // Both coordinates pass through range-checked getters, so the LatLng is built from values
        // within valid bounds.
        return new LatLng(getLatitude(), getLongitude());
    }

    private static double getLatitude() {
        // A latitude that is NaN or outside -90..90 triggers the fallback. For example, a missing
        // value becomes NaN, then takes the default config's latitude, and if that is also missing
        // or 95, ends as 39.697162. The result is written back, so later calls skip the lookup.
        if (!isValidLatitude(latitude)) {
            latitude = getDefaultConfig().optJSONObject("configuration").optDouble("latitude");
            if (!isValidLatitude(latitude)) {
                latitude = FALLBACK_LATITUDE;
            }
        }
        return latitude;
    }

    private static double getLongitude() {
        // Same chain for longitude, with the range -180..180 and a last resort of -104.91338.
        if (!isValidLongitude(longitude)) {
            longitude = getDefaultConfig().optJSONObject("configuration").optDouble("longitude");
            if (!isValidLongitude(longitude)) {
                longitude = FALLBACK_LONGITUDE;
            }
        }
        return longitude;
    }

    public static int getSearchResultsCount() {
        return search_results_count;
    }

    public static String getGaId() {
        if (ga_id == null) {
            ga_id = getDefaultConfig().optJSONObject("configuration").optString("gaID", "");
        }
        return ga_id;
    }

    public static float getPinCornerRadius() {
        // For example, a missing cornerRadius stays -1, becomes the default's value or 2, and
        // convertPxToDp(2) at density 2.0 returns 4.
        if (pin_corner_radius == -1) {
            pin_corner_radius = getDefaultConfig().optJSONObject("pins").optInt("cornerRadius", 2);
        }
        // The stored number is in dp; the returned float is the device pixel size.
        return convertPxToDp(pin_corner_radius);
    }

    public static float getPinBorderWidth() {
        if (pin_border_width == -1) {
            pin_border_width = getDefaultConfig().optJSONObject("pins").optInt("borderWidth", 2);
        }
        return convertPxToDp(pin_border_width);
    }

    public static float getPinBorderRadius() {
        if (pin_border_radius == -1) {
            pin_border_radius = getDefaultConfig().optJSONObject("pins").optInt("borderRadius", 2);
        }
        return convertPxToDp(pin_border_radius);
    }

    public static float getPinFavoritedIconOpacity() {
        // For example, 1.5 or -1 fails the 0..1 check; if the default config's value fails too,
        // 0.5 is used and cached.
        if (!isValidOpacity(pin_favorited_icon_opacity)) {
            pin_favorited_icon_opacity = getDefaultConfig().optJSONObject("pins").optDouble("favoriteIconOpacity");
            if (!isValidOpacity(pin_favorited_icon_opacity)) {
                pin_favorited_icon_opacity = FALLBACK_OPACITY;
            }
        }
        return (float) pin_favorited_icon_opacity;
    }

    public static boolean getClusterIsEnabled() {
        return cluster_is_enabled;
    }

    public static int getClusterMultiplier() {
        if (cluster_multiplier == -1) {
            cluster_multiplier = getDefaultConfig().optJSONObject("clusters").optInt("clusteringMultiplier", 1);
        }
        return cluster_multiplier;
    }

    public static float getClusterBorderOpacity() {
        // Same two-step fallback as the pin opacity, ending at FALLBACK_OPACITY.
        if (!isValidOpacity(cluster_border_opacity)) {
            cluster_border_opacity = getDefaultConfig().optJSONObject("clusters").optDouble("borderOpacity");
            if (!isValidOpacity(cluster_border_opacity)) {
                cluster_border_opacity = FALLBACK_OPACITY;
            }
        }

        return (float) cluster_border_opacity;
    }

    public static float getPolygonFillOpacity() {
        if (!isValidOpacity(polygon_fill_opacity)) {
            polygon_fill_opacity = getDefaultConfig().optJSONObject("polygons").optDouble("fillOpacity");
            if (!isValidOpacity(polygon_fill_opacity)) {
                polygon_fill_opacity = FALLBACK_OPACITY;
            }
        }

        return (float) polygon_fill_opacity;
    }

    public static String getFiltersText() {
        // Unlike the other text getters, empty counts as missing here. This covers both a rootView
        // with no android object (null) and an android object without filtersText (empty).
        if (filters_text == null || filters_text.equals("")) {
            // Reads the nested rootView.android.filtersText from the default config.
            filters_text = getDefaultConfig().optJSONObject("rootView").optJSONObject("android").optString("filtersText", "");
        }
        return filters_text;
    }

    public static String getNearbyText() {
        if (nearby_text == null) {
            nearby_text = getDefaultConfig().optJSONObject("rootView").optString("nearbyText", "");
        }

        return nearby_text;
    }

    public static String getDrawText() {
        if (draw_text == null) {
            draw_text = getDefaultConfig().optJSONObject("rootView").optString("drawText", "");
        }

        return draw_text;
    }

    public static String getSearchPlaceholderText() {
        if (search_placeholder_text == null) {
            search_placeholder_text = getDefaultConfig().optJSONObject("mapSearchBar").optString("placeholderText", "");
        }

        return search_placeholder_text;
    }

    public static String getAgentPlaceholderText() {
        if (agent_placeholder_text == null) {
            // The one-argument optString yields an empty string for an absent key, so this
            // fallback has no explicit default.
            agent_placeholder_text = getDefaultConfig().optJSONObject("mapSearchBar").optString("agentPlaceholderText");
        }

        return agent_placeholder_text;
    }

    public static boolean getSearchShowSchools() {
        return search_show_schools;
    }

    public static boolean getSearchShowSchoolDistrict() {
        return search_show_school_district;
    }

    public static boolean getSearchShowCommunity() {
        return search_show_community;
    }

    public static boolean getSearchShowSubdivision() {
        return search_show_subdivision;
    }

    /**
     * Reads the property details block order, falling back to the default one when it is missing or empty.
     */
    private void setupBlockOrder() {
        JSONArray blockOrderJson = propertyDetails.optJSONArray("blockOrder");
        // Both a missing array and an empty one, such as "blockOrder": [], take the default
        // config's list.
        if (blockOrderJson == null || blockOrderJson.length() < 1) {
            blockOrderJson = getDefaultConfig().optJSONObject("propertyDetails").optJSONArray("blockOrder");
        }

        block_order = new String[blockOrderJson.length()];
        for (int i = 0; i < blockOrderJson.length(); i++) {
            // optString(i) gives a string form for each entry, so the resulting array has one
            // string per JSON element.
            block_order[i] = blockOrderJson.optString(i);
        }
    }

    /**
     * Returns the field's own array, so changes a caller makes to it are seen by later callers.
     */
    public static String[] getBlockOrder() {
        return block_order;
    }

    public static String getDreamHomeString() {
        if (dream_home_string == null) {
            dream_home_string = getDefaultConfig().optJSONObject("agentBranded").optString("dreamHomeString", "");
        }
        return dream_home_string;
    }

    public static String getSignUpButtonString() {
        if (sign_up_button_string == null) {
            sign_up_button_string = getDefaultConfig().optJSONObject("agentBranded").optString("signUpButtonString", "");
        }
        return sign_up_button_string;
    }

    public static String getAlreadyHaveString() {
        if (already_have_string == null) {
            already_have_string = getDefaultConfig().optJSONObject("agentBranded").optString("alreadyHaveString", "");
        }
        return already_have_string;
    }

    public static String getSignInString() {
        if (sign_in_string == null) {
            sign_in_string = getDefaultConfig().optJSONObject("agentBranded").optString("signInString", "");
        }
        return sign_in_string;
    }

    public static String getJumpToMapString() {
        if (jump_to_map_string == null) {
            jump_to_map_string = getDefaultConfig().optJSONObject("agentBranded").optString("jumpToMapString", "");
        }
        return jump_to_map_string;
    }

    public static ArrayList<String> getSortLabels(boolean hasLocationPermissions) {
        // Only the first call decides whether the distance entry is included; the list is cached,
        // so later calls return it whatever hasLocationPermissions they pass.
        if (sort_labels == null) {
            // Order follows sort.keys(). getSortUrls walks the same keys in the same way, so
            // labels and URLs line up by index when both calls make the same choice about
            // sortByDistance.
            Iterator keysIterator = sort.keys();
            sort_labels = new ArrayList<>();
            String label, key;
            while (keysIterator.hasNext()) {
                key = (String) keysIterator.next();
                if (key.equals("sortByDistance")) {
                    if (hasLocationPermissions) {
                        label = sort.optJSONObject(key).optString("label");
                        sort_labels.add(label);
                    }
                } else {
                    // Every other sort entry contributes its label field unconditionally.
                    label = sort.optJSONObject(key).optString("label");
                    sort_labels.add(label);
                }
            }
        }

        return sort_labels;
    }

    public static ArrayList<String> getSortUrls(@Nullable LatLng currentLocation) {
        // Caching works as in getSortLabels: the currentLocation from the first call fixes both
        // the distance URL and whether that entry exists.
        if (sort_urls == null) {
            Iterator keysIterator = sort.keys();
            sort_urls = new ArrayList<>();
            String url, key;
            while (keysIterator.hasNext()) {
                key = (String) keysIterator.next();
                if (key.equals("sortByDistance")) {
                    // The distance URL is built from the location rather than read from config.
                    // For example, 39.7, -104.9 gives "geodistance&distance=39.7,-104.9"; with no
                    // location the entry is skipped.
                    url = "geodistance&distance=";
                    if (currentLocation != null) {
                        url += currentLocation.latitude + "," + currentLocation.longitude;
                        sort_urls.add(url);
                    }
                } else {
                    // Other entries take their configured url with "&orderby=" stripped out.
                    url = sort.optJSONObject(key).optString("url");
                    sort_urls.add(removeOrderByFromUrl(url));
                }
            }
        }

        return sort_urls;
    }

    private static String removeOrderByFromUrl(String url) {
        // replace removes every occurrence of the exact text: "a&orderby=b" becomes "ab", and a
        // URL without it is returned unchanged.
        String trimmedUrl = url.replace("&orderby=", "");
        return trimmedUrl;
    }

    public static boolean getEntityShowTestimonials() {
        return entity_show_testimonials;
    }

    public static boolean getEntityShowListings() {
        return entity_show_listings;
    }

    public static boolean getEntityShowSoldProperties() {
        return entity_show_sold_properties;
    }

    /**
     * @return segmented register string
     */
    public static String getSegmentedRegister() {
        if (segmented_register == null) {
            segmented_register = getDefaultConfig().optJSONObject("register").optString("segmentedRegister", "");
        }

        return segmented_register;
    }

    /**
     * @return segmented login string
     */
    public static String getSegmentedLogin() {
        if (segmented_login == null) {
            segmented_login = getDefaultConfig().optJSONObject("register").optString("segmentedLogin", "");
        }
        return segmented_login;
    }

    /**
     * @return the default configuration, loaded on first use
     */
    private static JSONObject getDefaultConfig() {
        if (defaultConfig == null) {
            // Depends on mContext, so init must have stored a Context before the first fallback.
            setDefaultConfigs();
        }
        return defaultConfig;
    }

    /**
     * Loads the default configuration from the raw app_config resource.
     */
    private static void setDefaultConfigs() {
        InputStream is = mContext.getResources().openRawResource(R.raw.app_config);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators; JSON treats the dropped line breaks as
                // whitespace, so parsing is unaffected.
                sb.append(line);
            }
            // Assigned only after the whole text has parsed successfully.
            defaultConfig = new JSONObject(sb.toString());
        } catch (IOException e) {
            // On a read or parse failure the error is printed and defaultConfig stays null.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped reader and the resource
                // stream.
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates an opacity value between 0 and 1
     *
     * @param val Opacity floating point value
     * @return boolean valid opacity
     */
    private static boolean isValidOpacity(double val) {
        boolean isValid = false;
        // The bounds are inclusive, and NaN fails because every comparison with NaN is false; the
        // same holds for both coordinate checks below.
        if (val >= 0 && val <= 1) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Validates a longitude coordinate value between -180 and 180
     *
     * @return boolean valid coordinate
     */
    private static boolean isValidLongitude(double val) {
        boolean isValid = false;
        if (val >= -180 && val <= 180) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Validates a latitude coordinate value between -90 and 90
     *
     * @return boolean valid coordinate
     */
    private static boolean isValidLatitude(double val) {
        boolean isValid = false;
        if (val >= -90 && val <= 90) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Treats the value as dp and returns it in pixels using the system display metrics.
     */
    private static int convertPxToDp(int px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // For DIP, applyDimension multiplies by metrics.density. For example, 3 at density 2.625
        // gives 7.875, which the int cast truncates to 7.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) px, metrics);
        return Math.round(height);
    }
}
