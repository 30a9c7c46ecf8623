/*
 * Holds the app's theme colors. It reads them from a JSON object passed to init and falls back,
 * section by section and then color by color, to a default JSON bundled as a raw resource. If the
 * default also lacks a key, a fixed fallback color is used. Everything lives in static fields, so
 * callers first obtain the instance, call init with a Context and the config, and then use the
 * static getters, drawable builders, state lists and data-binding adapters. Getters check the
 * stored hex string on every call and replace an invalid one with the default value, so each
 * repair happens only once. The URL builders add the six chart colors as query parameters to web
 * addresses for area statistics and the mortgage calculator.
 */
package renredex.com.booj.config;

import renredex.com.booj.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cfg.EntHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config file manages all things colors and themes.
 */

public class ColorConfigurator2 {

    /**
     * Parsed bundled default theme. It is loaded on first use by getDefaultConfig and stays null
     * until a read succeeds.
     */
    private static JSONObject defaultConfig = null;
    /**
     * Created on the first getInstance call; all other state is static, so the instance only gives
     * access to init.
     */
    private static ColorConfigurator2 instance = null;
    /**
     * Set by init and read only by setDefaultConfigs to open the raw default resource, so any
     * getter that needs a default before init has run cannot load one.
     */
    private static Context mContext = null;

    //JSON Configure objects, filled upon initialization
    private static JSONObject configuration;
    /**
     * Each section object is taken from the supplied config and, if it is absent there, from the
     * default config by validateJSONObjects.
     */
    private static JSONObject pins;
    private static JSONObject clusters;
    private static JSONObject polygons;
    private static JSONObject chartColors;
    private static JSONObject headerBarColors;
    private static JSONObject footerBarColors;
    private static JSONObject rootView;
    private static JSONObject mapSearchBar;
    private static JSONObject callout;
    private static JSONObject propertyDetails;
            /**
             * Nested "android" object inside the propertyDetails section; it holds the
             * property-detail colors used only on this platform.
             */
            private static JSONObject propertyDetailsAndroid;
    private static JSONObject agentBranded;
    private static JSONObject entityDetails;
    private static JSONObject register;
    private static JSONObject menuProperties;

    //Colors - filled upon initialization, defaults are loaded at first reference if invalid
    private static String primary = null;
    /**
     * Raw hex strings as read from the config; they are not validated here, and each getter checks
     * its own string before parsing it.
     */
    private static String secondary = null;
    private static String toolbar_bg = null;
    private static String toolbar_contents = null;
    private static String button_bg = null;
    private static String pin_normal= null;
    private static String pin_border= null;
    private static String pin_active= null;
    private static String pin_visited= null;
    private static String pin_favorited= null;
    private static String pin_sold= null;
    private static String pin_hidden= null;
    private static String pin_font= null;
    private static String pin_heart = null;
    private static String pin_heart_border= null;
    private static String pin_flag= null;
    private static String cluster_border= null;
    private static String cluster_bg = null;
    private static String map_button_primary= null;
    private static String map_button_secondary= null;
    private static String favorite_button= null;
    private static String hidden_button = null;
    private static String filter_bar_text= null;
    private static String filter_bar_bg= null;
    private static String footer_button_bg= null;
    private static String footer_button_active_icon= null;
    private static String footer_button_active_text= null;
    private static String map_search_text= null;
    private static String map_search_bg= null;
    private static String map_search_icon= null;
    private static String icon_colors= null;
    private static String callout_banner_text= null;
    private static String callout_banner_bg= null;
    private static String price_label_text= null;
    private static String address_label_text_top= null;
    private static String address_label_text_bottom= null;
    private static String listed_by_text = null;
    private static String contact_pill_bg= null;
    private static String contact_pill_icon= null;
    private static String property_footer_bg= null;
    private static String property_footer_icon= null;
    private static String property_footer_item_text= null;
    private static String property_details_header= null;
    private static String property_details_footer_btn= null;
    private static String property_details_section_header= null;
    private static String property_details_section_action= null;
    private static String open_house_calendar= null;
    private static String polygon_stroke_color = null;
    private static String polygon_fill_color = null;
    private static String chart_color1 = null;
    private static String chart_color2 = null;
    private static String chart_color3 = null;
    private static String chart_color4 = null;
    private static String chart_color5 = null;
    private static String chart_color6 = null;
    /**
     * A primitive double, so it starts at 0.0, which isValidOpacity accepts; before init the
     * opacity getter therefore returns 0 rather than a default.
     */
    private static double polygon_fill_opacity;
    private static String agent_branded_bg_color;
    private static String realtor_name_text_color;
    private static String dream_home_text_color;
    private static String sign_up_button_text_color;
    private static String sign_up_button_bg_color;
    private static String already_have_text_color;
    private static String sign_in_text_color;
    private static String jump_to_map_bg_color;
    private static String profile_image_background_color;
    private static String social_media_icon_color;
    private static String register_button_bg;
    private static String register_button_text;
    private static String forgot_password_text;
    private static String tc_text;
    private static String menu_text_color;
    private static String menu_icon_color;

    /**
     * Accepts "#" followed by exactly 6 or 8 hex digits, in either case. In the 8-digit form
     * Color.parseColor reads the first two digits as alpha.
     */
    private static final String HEX_COLOR_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$";
    /**
     * Last-resort color, passed to optString as the value to use when the default config lacks the
     * key; testPink below is parsed from the same string.
     */
    private static final String FALLBACK_COLOR = "#FF00FF";
    /**
     * Used only when both the supplied and the default opacity fall outside the range 0 to 1, or
     * are NaN.
     */
    private static final double FALLBACK_OPACITY = 0.5;

    /**
     * Creates the single instance lazily with no synchronization; the instance is needed only
     * because init is an instance method.
     */
    public static ColorConfigurator2 getInstance(){
        if (instance == null)
            instance = new ColorConfigurator2();
        return instance;
    }

    /**
     * mContext must be set before the two init steps, because validateJSONObjects may need to load
     * the bundled default through it. The section objects must exist before initConfigColors reads
     * values from them.
     */
    public void init(Context context, JSONObject config){
        mContext = context;
        initConfigObjects(config);
        initConfigColors();
    }

    /**
     * optJSONObject gives null for a missing key or a non-object value, so each absent or
     * malformed section becomes null here and is replaced in validateJSONObjects.
     */
    private void initConfigObjects(JSONObject config){
        configuration = config.optJSONObject("configuration");
        pins = config.optJSONObject("pins");
        clusters = config.optJSONObject("clusters");
        polygons = config.optJSONObject("polygons");
        chartColors = config.optJSONObject("chartColors");
        headerBarColors = config.optJSONObject("headerBarColors");
        footerBarColors = config.optJSONObject("footerBarColors");
        rootView =  config.optJSONObject("rootView");
        mapSearchBar = config.optJSONObject("mapSearchBar");
        callout =  config.optJSONObject("callout");
        propertyDetails = config.optJSONObject("propertyDetails");
        // The nested lookup is guarded because propertyDetails may be null at this point;
        // validation fills it in afterwards.
        propertyDetailsAndroid = propertyDetails != null ? propertyDetails.optJSONObject("android") : null;
        agentBranded = config.optJSONObject("agentBranded");
        entityDetails = config.optJSONObject("entityDetails");
        register = config.optJSONObject("register");
        menuProperties = config.optJSONObject("menuProperties");
        // After this call each section comes from the supplied config when present, and otherwise
        // from the default config if it has that section.
        validateJSONObjects();
    }

    /**
     * Replaces each null section with the matching section of the bundled default. Sections that
     * are present but incomplete are kept as they are; their missing colors are repaired later,
     * key by key, in the getters.
     */
    private void validateJSONObjects(){
        //handle the case where the config file has missing sections.
        if (configuration==null)
            configuration = getDefaultConfig().optJSONObject("configuration");
        if (pins==null)
            pins = getDefaultConfig().optJSONObject("pins");
        if (clusters==null)
            clusters = getDefaultConfig().optJSONObject("clusters");
        if (polygons==null)
            polygons = getDefaultConfig().optJSONObject("polygons");
        if (chartColors==null)
            chartColors = getDefaultConfig().optJSONObject("chartColors");
        if (headerBarColors==null)
            headerBarColors = getDefaultConfig().optJSONObject("headerBarColors");
        if (footerBarColors==null)
            footerBarColors = getDefaultConfig().optJSONObject("footerBarColors");
        if (rootView==null)
            rootView =  getDefaultConfig().optJSONObject("rootView");
        if (mapSearchBar==null)
            mapSearchBar = getDefaultConfig().optJSONObject("mapSearchBar");
        if (callout==null)
            callout =  getDefaultConfig().optJSONObject("callout");
        if (propertyDetails==null)
            propertyDetails =  getDefaultConfig().optJSONObject("propertyDetails");
        // Checked separately from propertyDetails, because a supplied propertyDetails section
        // without an "android" object leaves only this field null.
        if (propertyDetailsAndroid==null)
            propertyDetailsAndroid =  getDefaultConfig().optJSONObject("propertyDetails").optJSONObject("android");
        if (agentBranded==null)
            agentBranded = getDefaultConfig().optJSONObject("agentBranded");
        if (entityDetails==null)
            entityDetails = getDefaultConfig().optJSONObject("entityDetails");
        if (register==null)
            register = getDefaultConfig().optJSONObject("register");
        if (menuProperties==null)
            menuProperties = getDefaultConfig().optJSONObject("menuProperties");
    }

    /**
     * Copies every color string from the sections into the static fields without checking them. A
     * missing key gives a string that cannot match HEX_COLOR_PATTERN, so the matching getter later
     * swaps in the default. Because the fields are static, a second init call overwrites each
     * field that is assigned unconditionally here.
     */
    private void initConfigColors(){
        primary = configuration.optString("primaryColor");
        secondary = configuration.optString("secondaryColor");
        pin_normal= pins.optString("defaultColor");
        pin_border= pins.optString("borderColor");
        pin_active= pins.optString("activeColor");
        pin_visited= pins.optString("visitedColor");
        pin_favorited= pins.optString("favoritedColor");
        pin_sold= pins.optString("soldColor");
        pin_hidden= pins.optString("hiddenColor");
        pin_font= pins.optString("priceFontColor");
        pin_heart = pins.optString("favoritedIconColor");
        pin_heart_border= pins.optString("favoritedIconBorderColor");
        pin_flag= pins.optString("myPlacesFlagColor");
        cluster_bg= clusters.optString("defaultColor");
        cluster_border= clusters.optString("borderColor");
        polygon_stroke_color = polygons.optString("strokeColor");
        polygon_fill_color = polygons.optString("fillColor");
        // optDouble returns NaN when the key is missing or not numeric; NaN fails isValidOpacity,
        // so the getter falls back to the default.
        polygon_fill_opacity = polygons.optDouble("fillOpacity");
        chart_color1 = chartColors.optString("color1");
        chart_color2 = chartColors.optString("color2");
        chart_color3 = chartColors.optString("color3");
        chart_color4 = chartColors.optString("color4");
        chart_color5 = chartColors.optString("color5");
        chart_color6 = chartColors.optString("color6");
        // The toolbar colors are assigned only when the "android" object exists. Otherwise they
        // keep their earlier value (null on first init), which their getters treat as invalid.
        if (headerBarColors.optJSONObject("android") != null) {
            toolbar_bg = headerBarColors.optJSONObject("android").optString("backgroundColor");
            toolbar_contents = headerBarColors.optJSONObject("android").optString("iconColor");
        }
        // These footer colors sit directly in rootView, while the map-button and filter-bar colors
        // below come from its nested "android" object.
        footer_button_bg= rootView.optString("footerBarBackgroundColor");
        footer_button_active_icon= rootView.optString("footerBarActiveIconColor");
        footer_button_active_text= rootView.optString("footerBarActiveTextColor");
        // As with the toolbar, the four map and filter colors are left untouched when rootView has
        // no "android" object.
        if (rootView.optJSONObject("android") != null) {
            map_button_primary = rootView.optJSONObject("android").optString("mapButtonPrimary");
            map_button_secondary = rootView.optJSONObject("android").optString("mapButtonSecondary");
            filter_bar_text = rootView.optJSONObject("android").optString("filtersBarTextColor");
            filter_bar_bg = rootView.optJSONObject("android").optString("filtersBarBackgroundColor");
        }
        map_search_text= mapSearchBar.optString("textColor");
        map_search_bg= mapSearchBar.optString("backgroundColor");
        map_search_icon= mapSearchBar.optString("searchIconColor");
        icon_colors= callout.optString("iconColors");
        callout_banner_text= callout.optString("statusLabelTextColor");
        callout_banner_bg= callout.optString("statusLabelBackgroundColor");
        favorite_button= callout.optString("favoriteButtonColor");
        hidden_button= callout.optString("hiddenButtonColor");
        price_label_text= callout.optString("priceLabelTextColor");
        address_label_text_top= callout.optString("addressLabelTopColor");
        address_label_text_bottom= callout.optString("addressLabelBottomColor");
        listed_by_text = callout.optString("listedByTextColor");
        // Contact and footer colors are read from the shared propertyDetails section, and the
        // header and section colors from its "android" child.
        contact_pill_bg= propertyDetails.optString("contactButtonBackgroundColor");
        contact_pill_icon= propertyDetails.optString("contactButtonTextColor");
        property_footer_bg= propertyDetails.optString("footerBackgroundColor");
        property_footer_icon= propertyDetails.optString("footerIconColor");
        property_footer_item_text= propertyDetails.optString("footerItemTextColor");
        open_house_calendar= propertyDetails.optString("openHouseCalendarColor");
        property_details_header= propertyDetailsAndroid.optString("propertyDetailsHeader");
        property_details_footer_btn= propertyDetailsAndroid.optString("propertyDetailsFooterBtns");
        property_details_section_header= propertyDetailsAndroid.optString("sectionHeaderTextColor");
        property_details_section_action= propertyDetailsAndroid.optString("sectionActionTextColor");
        agent_branded_bg_color = agentBranded.optString("backgroundColor");
        realtor_name_text_color = agentBranded.optString("realtorNameTextColor");
        dream_home_text_color = agentBranded.optString("dreamHomeTextColor");
        sign_up_button_text_color = agentBranded.optString("signUpButtonTextColor");
        sign_up_button_bg_color = agentBranded.optString("signUpButtonBackgroundColor");
        already_have_text_color = agentBranded.optString("alreadyHaveTextColor");
        sign_in_text_color = agentBranded.optString("signInTextColor");
        jump_to_map_bg_color = agentBranded.optString("jumpToMapBackgroundColor");
        button_bg = entityDetails.optString("buttonBackgroundColor");
        profile_image_background_color = entityDetails.optString("profileImageBackgroundColor");
        social_media_icon_color = entityDetails.optString("socialMediaIconColor");
        // The register section uses the key "buttonBackground", without the "Color" suffix found
        // in the other sections.
        register_button_bg = register.optString("buttonBackground");
        register_button_text = register.optString("buttonTextColor");
        forgot_password_text = register.optString("forgotPasswordTextColor");
        tc_text = register.optString("termsConditionsTextColor");
        menu_text_color = menuProperties.optString("menuTextColor");
        menu_icon_color = menuProperties.optString("menuIconColor");
    }

    //if the stored color is invalid, read it from the default config and store it for the next request
    public static int getPrimary(){
        // Every color getter follows this pattern: validate the stored string, replace it from the
        // default config on failure, and keep the replacement in the field. Later calls then skip
        // the default lookup. For example, a stored "#FFF" has only three digits, fails the
        // pattern, and is replaced with the default primaryColor or, if that key is missing, with
        // "#FF00FF".
        if (!isValidColorStr(primary))
            primary = getDefaultConfig().optJSONObject("configuration").optString("primaryColor", FALLBACK_COLOR);
        // The value taken from the default config is not checked against the pattern again, so it
        // goes to Color.parseColor exactly as read.
        return Color.parseColor(primary);
    }
    public static int getSecondary(){
        if (!isValidColorStr(secondary))
            secondary = getDefaultConfig().optJSONObject("configuration").optString("secondaryColor", FALLBACK_COLOR);
        return Color.parseColor(secondary);
    }
    public static int getPinNormal(){
        if (!isValidColorStr(pin_normal))
            pin_normal= getDefaultConfig().optJSONObject("pins").optString("defaultColor", FALLBACK_COLOR);
        return Color.parseColor(pin_normal);
    }
    public static int getPinBorder(){
        if (!isValidColorStr(pin_border))
            pin_border= getDefaultConfig().optJSONObject("pins").optString("borderColor", FALLBACK_COLOR);
        return Color.parseColor(pin_border);
    }
    public static int getPinActive(){
        if (!isValidColorStr(pin_active))
            pin_active= getDefaultConfig().optJSONObject("pins").optString("activeColor", FALLBACK_COLOR);
        return Color.parseColor(pin_active);
    }
    public static int getPinVisited(){
        if (!isValidColorStr(pin_visited))
            pin_visited= getDefaultConfig().optJSONObject("pins").optString("visitedColor", FALLBACK_COLOR);
        return Color.parseColor(pin_visited);
    }
    public static int getPinFavorited(){
        if (!isValidColorStr(pin_favorited))
            pin_favorited= getDefaultConfig().optJSONObject("pins").optString("favoritedColor", FALLBACK_COLOR);
        return Color.parseColor(pin_favorited);
    }
    public static int getPinSold(){
        if (!isValidColorStr(pin_sold))
            pin_sold= getDefaultConfig().optJSONObject("pins").optString("soldColor", FALLBACK_COLOR);
        return Color.parseColor(pin_sold);
    }
    public static int getPinHidden(){
        if (!isValidColorStr(pin_hidden))
            pin_hidden= getDefaultConfig().optJSONObject("pins").optString("hiddenColor", FALLBACK_COLOR);
        return Color.parseColor(pin_hidden);
    }
    public static int getPinFont(){
        if (!isValidColorStr(pin_font))
            pin_font= getDefaultConfig().optJSONObject("pins").optString("priceFontColor", FALLBACK_COLOR);
        return Color.parseColor(pin_font);
    }
    public static int getPinFavoritedIcon(){
        if (!isValidColorStr(pin_heart))
            pin_heart = getDefaultConfig().optJSONObject("pins").optString("favoritedIconColor", FALLBACK_COLOR);
        return Color.parseColor(pin_heart);
    }
    public static int getPinFavoritedIconBorder(){
        if (!isValidColorStr(pin_heart_border))
            pin_heart_border= getDefaultConfig().optJSONObject("pins").optString("favoritedIconBorderColor", FALLBACK_COLOR);
        return Color.parseColor(pin_heart_border);
    }
    public static int getPinFlag(){
        if (!isValidColorStr(pin_flag))
            pin_flag= getDefaultConfig().optJSONObject("pins").optString("myPlacesFlagColor", FALLBACK_COLOR);
        return Color.parseColor(pin_flag);
    }
    public static int getClusterBG(){
        if (!isValidColorStr(cluster_bg))
            cluster_bg= getDefaultConfig().optJSONObject("clusters").optString("defaultColor", FALLBACK_COLOR);
        return Color.parseColor(cluster_bg);
    }
    public static int getClusterBorder(){
        if (!isValidColorStr(cluster_border))
            cluster_border= getDefaultConfig().optJSONObject("clusters").optString("borderColor", FALLBACK_COLOR);
        return Color.parseColor(cluster_border);
    }
    public static int getPolygonStrokeColor(){
        if (!isValidColorStr(polygon_stroke_color))
            polygon_stroke_color= getDefaultConfig().optJSONObject("polygons").optString("strokeColor", FALLBACK_COLOR);
        return Color.parseColor(polygon_stroke_color);
    }
    /**
     * Returns the fill color with its alpha replaced by the configured opacity, so any alpha
     * digits in an 8-digit fill string are dropped.
     */
    public static int getPolygonFillColor(){
        if (!isValidColorStr(polygon_fill_color))
            polygon_fill_color= getDefaultConfig().optJSONObject("polygons").optString("fillColor", FALLBACK_COLOR);
        // Only the red, green and blue channels of the parsed color are used below.
        int originalColor = Color.parseColor(polygon_fill_color);
        // Scales opacity to 0–255 and rounds to the nearest integer by adding 0.5 before the
        // truncating cast. For example, 0.3 gives 76.5 + 0.5 = 77.0, so alpha is 77, and 0.5 gives
        // 128.
        int alpha = (int) (255f * getPolygonFillOpacity() + 0.5f);
        int red = Color.red(originalColor);
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);
        return Color.argb(alpha,red,green,blue);
    }
    /**
     * The range check is applied twice: first to the configured value, then to the default. The
     * fixed 0.5 is stored only if both fail, for example when both are missing and read as NaN.
     */
    public static float getPolygonFillOpacity(){
        if (!isValidOpacity(polygon_fill_opacity)){
            polygon_fill_opacity= getDefaultConfig().optJSONObject("polygons").optDouble("fillOpacity");
            // Needed because optDouble has no fallback argument here, so a missing default key
            // yields NaN.
            if (!isValidOpacity(polygon_fill_opacity))
                polygon_fill_opacity = FALLBACK_OPACITY;
        }
        // The double is narrowed to float for callers, and for the alpha computation in
        // getPolygonFillColor.
        return (float) polygon_fill_opacity;
    }
    public static int getChartColor1(){
        if (!isValidColorStr(chart_color1))
            chart_color1= getDefaultConfig().optJSONObject("chartColors").optString("color1", FALLBACK_COLOR);
        return Color.parseColor(chart_color1);
    }

    /**
     * Shares the chart_color1 field and its repair step with getChartColor1, so whichever is
     * called first fixes the value for both.
     */
    public static String getChartColor1Hex(){
        if (!isValidColorStr(chart_color1))
            chart_color1= getDefaultConfig().optJSONObject("chartColors").optString("color1", FALLBACK_COLOR);

        // Removing '#' leaves the bare hex digits for use as a URL query value. For example,
        // "#AABBCC" becomes "AABBCC"; in the 8-digit form the alpha digits stay at the front.
        String chartColorHex = chart_color1.replace("#","");
        return chartColorHex;
    }

    public static int getChartColor2(){
        if (!isValidColorStr(chart_color2))
            chart_color2= getDefaultConfig().optJSONObject("chartColors").optString("color2", FALLBACK_COLOR);
        return Color.parseColor(chart_color2);
    }

    public static String getChartColor2Hex(){
        if (!isValidColorStr(chart_color2))
            chart_color2= getDefaultConfig().optJSONObject("chartColors").optString("color2", FALLBACK_COLOR);
        String chartColorHex = chart_color2.replace("#","");
        return chartColorHex;
    }
    public static int getChartColor3(){
        if (!isValidColorStr(chart_color3))
            chart_color3= getDefaultConfig().optJSONObject("chartColors").optString("color3", FALLBACK_COLOR);
        return Color.parseColor(chart_color3);
    }

    public static String getChartColor3Hex(){
        if (!isValidColorStr(chart_color3))
            chart_color3= getDefaultConfig().optJSONObject("chartColors").optString("color3", FALLBACK_COLOR);
        String chartColorHex = chart_color3.replace("#","");
        return chartColorHex;
    }

    public static int getChartColor4(){
        if (!isValidColorStr(chart_color4))
            chart_color4= getDefaultConfig().optJSONObject("chartColors").optString("color4", FALLBACK_COLOR);
        return Color.parseColor(chart_color4);
    }

    public static String getChartColor4Hex(){
        if (!isValidColorStr(chart_color4))
            chart_color4= getDefaultConfig().optJSONObject("chartColors").optString("color4", FALLBACK_COLOR);
        String chartColorHex = chart_color4.replace("#","");
        return chartColorHex;
    }
    public static int getChartColor5(){
        if (!isValidColorStr(chart_color5))
            chart_color5= getDefaultConfig().optJSONObject("chartColors").optString("color5", FALLBACK_COLOR);
        return Color.parseColor(chart_color5);
    }

    public static String getChartColor5Hex(){
        if (!isValidColorStr(chart_color5))
            chart_color5= getDefaultConfig().optJSONObject("chartColors").optString("color5", FALLBACK_COLOR);
        String chartColorHex = chart_color5.replace("#","");
        return chartColorHex;
    }
    public static int getChartColor6(){
        if (!isValidColorStr(chart_color6))
            chart_color6= getDefaultConfig().optJSONObject("chartColors").optString("color6", FALLBACK_COLOR);
        return Color.parseColor(chart_color6);
    }

    public static String getChartColor6Hex(){
        if (!isValidColorStr(chart_color6))
            chart_color6= getDefaultConfig().optJSONObject("chartColors").optString("color6", FALLBACK_COLOR);
        String chartColorHex = chart_color6.replace("#","");
        return chartColorHex;
    }

    /**
     * The default lookup goes through headerBarColors and then its "android" child, the same path
     * initConfigColors reads from the supplied config.
     */
    public static int getToolbarBG(){
        if (!isValidColorStr(toolbar_bg))
            toolbar_bg= getDefaultConfig().optJSONObject("headerBarColors").optJSONObject("android").optString("backgroundColor", FALLBACK_COLOR);
        return Color.parseColor(toolbar_bg);
    }
    public static int getToolbarContents(){
        if (!isValidColorStr(toolbar_contents))
            toolbar_contents= getDefaultConfig().optJSONObject("headerBarColors").optJSONObject("android").optString("iconColor", FALLBACK_COLOR);
        return Color.parseColor(toolbar_contents);
    }
    public static int getFooterBarBG(){
        if (!isValidColorStr(footer_button_bg))
            footer_button_bg= getDefaultConfig().optJSONObject("rootView").optString("footerBarBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(footer_button_bg);
    }
    public static int getFooterBarActiveIcon(){
        if (!isValidColorStr(footer_button_active_icon))
            footer_button_active_icon= getDefaultConfig().optJSONObject("rootView").optString("footerBarActiveIconColor", FALLBACK_COLOR);
        return Color.parseColor(footer_button_active_icon);
    }
    public static int getFooterBarActiveText(){
        if (!isValidColorStr(footer_button_active_text))
            footer_button_active_text= getDefaultConfig().optJSONObject("rootView").optString("footerBarActiveTextColor", FALLBACK_COLOR);
        return Color.parseColor(footer_button_active_text);
    }
    /**
     * Like the toolbar getters, the four map and filter getters take their defaults from the
     * "android" object inside rootView.
     */
    public static int getMapButtonPrimary(){
        if (!isValidColorStr(map_button_primary))
            map_button_primary= getDefaultConfig().optJSONObject("rootView").optJSONObject("android").optString("mapButtonPrimary", FALLBACK_COLOR);
        return Color.parseColor(map_button_primary);
    }
    public static int getMapButtonSecondary(){
        if (!isValidColorStr(map_button_secondary))
            map_button_secondary= getDefaultConfig().optJSONObject("rootView").optJSONObject("android").optString("mapButtonSecondary", FALLBACK_COLOR);
        return Color.parseColor(map_button_secondary);
    }

    public static int getFilterBarText(){
        if (!isValidColorStr(filter_bar_text))
            filter_bar_text = getDefaultConfig().optJSONObject("rootView").optJSONObject("android").optString("filtersBarTextColor", FALLBACK_COLOR);
        return Color.parseColor(filter_bar_text);
    }

    public static int getFilterBarBG(){
        if (!isValidColorStr(filter_bar_bg))
            filter_bar_bg = getDefaultConfig().optJSONObject("rootView").optJSONObject("android").optString("filtersBarBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(filter_bar_bg);
    }
    public static int getMapSearchText(){
        if (!isValidColorStr(map_search_text))
            map_search_text= getDefaultConfig().optJSONObject("mapSearchBar").optString("textColor", FALLBACK_COLOR);
        return Color.parseColor(map_search_text);
    }
    public static int getMapSearchBg(){
        if (!isValidColorStr(map_search_bg))
            map_search_bg= getDefaultConfig().optJSONObject("mapSearchBar").optString("backgroundColor", FALLBACK_COLOR);
        return Color.parseColor(map_search_bg);
    }
    public static int getMapSearchIcon(){
        if (!isValidColorStr(map_search_icon))
            map_search_icon= getDefaultConfig().optJSONObject("mapSearchBar").optString("searchIconColor", FALLBACK_COLOR);
        return Color.parseColor(map_search_icon);
    }
    /**
     * The single iconColors string is used for every callout icon; there is no separate color per
     * icon.
     */
    public static int getIconColors(){
        if (!isValidColorStr(icon_colors))
            icon_colors= getDefaultConfig().optJSONObject("callout").optString("iconColors", FALLBACK_COLOR);
        return Color.parseColor(icon_colors);
    }
    public static int getCalloutBannerText(){
        if (!isValidColorStr(callout_banner_text))
            callout_banner_text= getDefaultConfig().optJSONObject("callout").optString("statusLabelTextColor", FALLBACK_COLOR);
        return Color.parseColor(callout_banner_text);
    }
    public static int getCalloutBannerBG(){
        if (!isValidColorStr(callout_banner_bg))
            callout_banner_bg= getDefaultConfig().optJSONObject("callout").optString("statusLabelBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(callout_banner_bg);
    }
    public static int getFavoriteButton(){
        if (!isValidColorStr(favorite_button))
            favorite_button= getDefaultConfig().optJSONObject("callout").optString("favoriteButtonColor", FALLBACK_COLOR);
        return Color.parseColor(favorite_button);
    }
    public static int getHiddenButton(){
        if (!isValidColorStr(hidden_button))
            hidden_button= getDefaultConfig().optJSONObject("callout").optString("hiddenButtonColor", FALLBACK_COLOR);
        return Color.parseColor(hidden_button);
    }
    public static int getPriceLabelText(){
        if (!isValidColorStr(price_label_text))
            price_label_text= getDefaultConfig().optJSONObject("callout").optString("priceLabelTextColor", FALLBACK_COLOR);
        return Color.parseColor(price_label_text);
    }
    public static int getAddressLabelTextTop(){
        if (!isValidColorStr(address_label_text_top))
            address_label_text_top= getDefaultConfig().optJSONObject("callout").optString("addressLabelTopColor", FALLBACK_COLOR);
        return Color.parseColor(address_label_text_top);
    }
    public static int getAddressLabelTextBottom(){
        if (!isValidColorStr(address_label_text_bottom))
            address_label_text_bottom = getDefaultConfig().optJSONObject("callout").optString("addressLabelBottomColor", FALLBACK_COLOR);
        return Color.parseColor(address_label_text_bottom);
    }
    public static int getListedByText(){
        if (!isValidColorStr(listed_by_text))
            listed_by_text = getDefaultConfig().optJSONObject("callout").optString("listedByTextColor", FALLBACK_COLOR);
        return Color.parseColor(listed_by_text);
    }
    /**
     * Provides the fill color for the drawable built by getContactPill.
     */
    public static int getContactPillBG(){
        if (!isValidColorStr(contact_pill_bg))
            contact_pill_bg= getDefaultConfig().optJSONObject("propertyDetails").optString("contactButtonBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(contact_pill_bg);
    }
    public static int getContactPillContents(){
        if (!isValidColorStr(contact_pill_icon))
            contact_pill_icon= getDefaultConfig().optJSONObject("propertyDetails").optString("contactButtonTextColor", FALLBACK_COLOR);
        return Color.parseColor(contact_pill_icon);
    }

    public static int getPropertyFooterBg(){
        if (!isValidColorStr(property_footer_bg))
            property_footer_bg= getDefaultConfig().optJSONObject("propertyDetails").optString("footerBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(property_footer_bg);
    }
    public static int getPropertyFooterIcon(){
        if (!isValidColorStr(property_footer_icon))
            property_footer_icon= getDefaultConfig().optJSONObject("propertyDetails").optString("footerIconColor", FALLBACK_COLOR);
        return Color.parseColor(property_footer_icon);
    }
    public static int getPropertyFooterItemText(){
        if (!isValidColorStr(property_footer_item_text))
            property_footer_item_text= getDefaultConfig().optJSONObject("propertyDetails").optString("footerItemTextColor", FALLBACK_COLOR);
        return Color.parseColor(property_footer_item_text);
    }
    public static int getOpenHouseCalendar(){
        if (!isValidColorStr(open_house_calendar))
            open_house_calendar= getDefaultConfig().optJSONObject("propertyDetails").optString("openHouseCalendarColor", FALLBACK_COLOR);
        return Color.parseColor(open_house_calendar);
    }
    /**
     * The four property-detail getters from here on read their defaults from propertyDetails →
     * android, matching propertyDetailsAndroid.
     */
    public static int getPropertyDetailsHeader(){
        if (!isValidColorStr(property_details_header))
            property_details_header= getDefaultConfig().optJSONObject("propertyDetails").optJSONObject("android").optString("propertyDetailsHeader", FALLBACK_COLOR);
        return Color.parseColor(property_details_header);
    }
    public static int getPropertyDetailsFooterBtn(){
        if (!isValidColorStr(property_details_footer_btn))
            property_details_footer_btn= getDefaultConfig().optJSONObject("propertyDetails").optJSONObject("android").optString("propertyDetailsFooterBtns", FALLBACK_COLOR);
        return Color.parseColor(property_details_footer_btn);
    }
    public static int getPropertyDetailsSectionHeader(){
        if (!isValidColorStr(property_details_section_header))
            property_details_section_header= getDefaultConfig().optJSONObject("propertyDetails").optJSONObject("android").optString("sectionHeaderTextColor", FALLBACK_COLOR);
        return Color.parseColor(property_details_section_header);
    }
    public static int getPropertyDetailsSectionAction(){
        if (!isValidColorStr(property_details_section_action))
            property_details_section_action= getDefaultConfig().optJSONObject("propertyDetails").optJSONObject("android").optString("sectionActionTextColor", FALLBACK_COLOR);
        return Color.parseColor(property_details_section_action);
    }
    /**
     * The agent-branded getters all read from the agentBranded section, with one key per field.
     */
    public static int getAgentBrandedBgColor(){
        if (!isValidColorStr(agent_branded_bg_color))
            agent_branded_bg_color= getDefaultConfig().optJSONObject("agentBranded").optString("backgroundColor", FALLBACK_COLOR);
        return Color.parseColor(agent_branded_bg_color);
    }
    public static int getRealtorNameTextColor(){
        if (!isValidColorStr(realtor_name_text_color))
            realtor_name_text_color= getDefaultConfig().optJSONObject("agentBranded").optString("realtorNameTextColor", FALLBACK_COLOR);
        return Color.parseColor(realtor_name_text_color);
    }
    public static int getDreamHomeTextColor(){
        if (!isValidColorStr(dream_home_text_color))
            dream_home_text_color= getDefaultConfig().optJSONObject("agentBranded").optString("dreamHomeTextColor", FALLBACK_COLOR);
        return Color.parseColor(dream_home_text_color);
    }
    public static int getSignUpButtonTextColor(){
        if (!isValidColorStr(sign_up_button_text_color))
            sign_up_button_text_color= getDefaultConfig().optJSONObject("agentBranded").optString("signUpButtonTextColor", FALLBACK_COLOR);
        return Color.parseColor(sign_up_button_text_color);
    }
    public static int getSignUpButtonBgColor(){
        if (!isValidColorStr(sign_up_button_bg_color))
            sign_up_button_bg_color= getDefaultConfig().optJSONObject("agentBranded").optString("signUpButtonBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(sign_up_button_bg_color);
    }
    public static int getAlreadyHaveTextColor(){
        if (!isValidColorStr(already_have_text_color))
            already_have_text_color= getDefaultConfig().optJSONObject("agentBranded").optString("alreadyHaveTextColor", FALLBACK_COLOR);
        return Color.parseColor(already_have_text_color);
    }
    public static int getSignInTextColor(){
        if (!isValidColorStr(sign_in_text_color))
            sign_in_text_color= getDefaultConfig().optJSONObject("agentBranded").optString("signInTextColor", FALLBACK_COLOR);
        return Color.parseColor(sign_in_text_color);
    }
    public static int getJumpToMapBgColor(){
        if (!isValidColorStr(jump_to_map_bg_color))
            jump_to_map_bg_color= getDefaultConfig().optJSONObject("agentBranded").optString("jumpToMapBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(jump_to_map_bg_color);
    }
    /**
     * Supplies the enabled-state background of getSelectorBGColor and the disabled-state text of
     * getSelectorText.
     */
    public static int getButtonBG(){
        if (!isValidColorStr(button_bg))
            button_bg= getDefaultConfig().optJSONObject("entityDetails").optString("buttonBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(button_bg);
    }
    public static int getProfileImageBGColor(){
        if (!isValidColorStr(profile_image_background_color))
            profile_image_background_color= getDefaultConfig().optJSONObject("entityDetails").optString("profileImageBackgroundColor", FALLBACK_COLOR);
        return Color.parseColor(profile_image_background_color);
    }
    public static int getSocialMediaIconColor(){
        if (!isValidColorStr(social_media_icon_color))
            social_media_icon_color= getDefaultConfig().optJSONObject("entityDetails").optString("socialMediaIconColor", FALLBACK_COLOR);
        return Color.parseColor(social_media_icon_color);
    }
    public static int getRegisterButtonBg(){
        if (!isValidColorStr(register_button_bg))
            register_button_bg= getDefaultConfig().optJSONObject("register").optString("buttonBackground", FALLBACK_COLOR);
        return Color.parseColor(register_button_bg);
    }
    public static int getRegisterButtonText(){
        if (!isValidColorStr(register_button_text))
            register_button_text = getDefaultConfig().optJSONObject("register").optString("buttonTextColor", FALLBACK_COLOR);
        return Color.parseColor(register_button_text);
    }
    public static int getForgotPasswordText(){
        if (!isValidColorStr(forgot_password_text))
            forgot_password_text= getDefaultConfig().optJSONObject("register").optString("forgotPasswordTextColor", FALLBACK_COLOR);
        return Color.parseColor(forgot_password_text);
    }
    public static int getTcText(){
        if (!isValidColorStr(tc_text))
            tc_text= getDefaultConfig().optJSONObject("register").optString("termsConditionsTextColor", FALLBACK_COLOR);
        return Color.parseColor(tc_text);
    }
    /**
     * The menu getters are the last pair and follow the same validate, repair and parse steps.
     */
    public static int getMenuText(){
        if (!isValidColorStr(menu_text_color))
            menu_text_color= getDefaultConfig().optJSONObject("menuProperties").optString("menuTextColor", FALLBACK_COLOR);
        return Color.parseColor(menu_text_color);
    }
    public static int getMenuIcon(){
        if (!isValidColorStr(menu_icon_color))
            menu_icon_color= getDefaultConfig().optJSONObject("menuProperties").optString("menuIconColor", FALLBACK_COLOR);
        return Color.parseColor(menu_icon_color);
    }
    /**
     * Returns a boxed Boolean; callers negate it, which unboxes it, and the ternary below always
     * yields a non-null value.
     */
    private static Boolean isValidColorStr(String c) {
        // The null check must come first: fields start as null and stay null until init assigns
        // them. For example, "#FF00FF" matches, while "FF00FF" (no '#') and "#FF00F" (five digits)
        // do not.
        return (c != null && c.matches(HEX_COLOR_PATTERN)) ? true : false;
    }
    /**
     * Accepts 0 through 1 inclusive. NaN fails both comparisons, so it is rejected, and so are
     * percentages such as 50.
     */
    private static boolean isValidOpacity(double opacity) {
        boolean isValid = false;
        if (opacity >= 0.0 && opacity <= 1){
            isValid = true;
        }
        return isValid;
    }
    /**
     * Retries the load on every call while defaultConfig is still null, so a failed read is
     * attempted again on the next request for a default.
     */
    private static JSONObject getDefaultConfig(){
        if (defaultConfig == null)
            setDefaultConfigs();
        return defaultConfig;
    }
    private static void setDefaultConfigs(){
        // Relies on mContext from init; the resource is the app's bundled app_config JSON.
        InputStream is = mContext.getResources().openRawResource(R.raw.app_config);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(isr);

        // readLine strips line terminators and the lines are joined with no separator. JSON needs
        // no whitespace between tokens, so valid JSON whose line breaks fall between tokens still
        // parses.
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // defaultConfig is assigned only if parsing succeeds, so a malformed resource leaves
            // it null.
            defaultConfig = new JSONObject(sb.toString());
        } catch (IOException e) {
            // Read and parse errors are printed and not rethrown; callers then receive a null
            // default config.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing the outer BufferedReader also closes the wrapped reader and stream; an error
            // on close is only printed.
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh rounded rectangle on each call, filled with the contact-pill background
     * color.
     */
    public static Drawable getContactPill(){
        GradientDrawable pillBtn = new GradientDrawable();
        pillBtn.setShape(GradientDrawable.RECTANGLE);
        pillBtn.setColor(getContactPillBG());
        pillBtn.setCornerRadius(2.1314275E9f);
        return pillBtn;
    }

    /**
     * Two full-size rectangle layers. LayerDrawable paints them in array order, so the filter-bar
     * background is drawn over the translucent black divider layer.
     */
    public static LayerDrawable getFilterBar(){
        GradientDrawable grayDivider = new GradientDrawable();
        grayDivider.setShape(GradientDrawable.RECTANGLE);
        grayDivider.setColor(Color.parseColor("#1F000000"));
        GradientDrawable rectangle = new GradientDrawable();
        rectangle.setShape(GradientDrawable.RECTANGLE);
        rectangle.setColor(getFilterBarBG());
        // The array order sets the drawing order; the later element is painted on top.
        Drawable[] layers = {grayDivider,rectangle};
        LayerDrawable filterBar = new LayerDrawable(layers);
        return filterBar;
    }

    /**
     * Draws the primary color underneath and a white rectangle on top, inset by 3 pixels on each
     * side, which leaves a 3-pixel primary-colored border.
     */
    public static LayerDrawable getOutlineBox(){
        GradientDrawable rectangle = new GradientDrawable();
        rectangle.setShape(GradientDrawable.RECTANGLE);
        rectangle.setColor(ColorConfigurator2.getPrimary());
        GradientDrawable innerRect = new GradientDrawable();
        innerRect.setShape(GradientDrawable.RECTANGLE);
        // white is a static field declared further down; it is already set when this method runs,
        // because static initializers finish when the class is loaded.
        innerRect.setColor(white);
        Drawable[] layers = {rectangle,innerRect};
        LayerDrawable outlineBox = new LayerDrawable(layers);
        // Layer index 1 is the white innerRect; the insets are in pixels, not density-independent
        // units.
        outlineBox.setLayerInset(1, 3, 3, 3, 3);
        return outlineBox;
    }

    /**
     * Maps the checked state to the configured active icon color and every other state to gray.
     * The color is read when this method is called, so a list built before init uses the default.
     */
    public static ColorStateList getBottomBarIconSelector() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked
        };
        // Colors line up with the states array by index: index 0 goes with state_checked, index 1
        // with not checked.
        int[] colors = new int[]{
                getFooterBarActiveIcon(),
                Color.GRAY
        };
        // ColorStateList uses the first state set that matches, so the order of the two entries
        // decides the result.
        ColorStateList res = new ColorStateList(states, colors);
        return res;
    }
    /**
     * Same structure as the icon selector, but uses the footer active text color for the checked
     * state.
     */
    public static ColorStateList getBottomBarTextSelector() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked
        };
        int[] colors = new int[]{
                getFooterBarActiveText(),
                Color.GRAY
        };
        ColorStateList res = new ColorStateList(states, colors);
        return res;
    }

    /**
     * These constant colors are parsed once when the class is loaded and can be used without
     * calling init. Being public and not final, any caller can reassign them.
     */
    public static int testPink = Color.parseColor(FALLBACK_COLOR);
    public static int black = Color.parseColor("#000000");
    /**
     * The 8-digit form puts the alpha byte first, so these text colors are translucent black.
     */
    public static int black_text = Color.parseColor("#DE000000");
    public static int grey_text = Color.parseColor("#8A000000");
    public static int white = Color.parseColor("#FFFFFF");
    public static int white_dim = Color.parseColor("#8AFFFFFF");
    /**
     * Used as the unchecked color in getRadioSelectorStateList.
     */
    public static int radio_bg = Color.parseColor("#FF757575");
    public static int button_disabled = Color.parseColor("#949CA1");
    public static int grey_background = Color.parseColor("#EEEEEE");
    public static int grey_search_icon = Color.parseColor("#757575");
    public static int proximity_red = Color.parseColor("#DB5324");
    public static int proximity_orange = Color.parseColor("#FFA000");
    public static int proximity_green = Color.parseColor("#62AE64");
    public static int drawer_dim = Color.parseColor("#26000000");
    public static int transparent = Color.parseColor("#00000000");
    public static int drawer_dim2 = Color.parseColor("#80000000");
    public static int mortgage_calc_grey = Color.parseColor("#9E9E9E");
    public static int mortgage_calc_blue = Color.parseColor("#00BCD4");
    public static int mortgage_calc_orange = Color.parseColor("#FF9800");
    public static int mortgage_calc_green = Color.parseColor("#4CAF50");

    /**
     * Data-binding adapter for the "bio_tabs_selector" layout attribute. The view's background and
     * text color are taken from the two selector builders below, which read getButtonBG.
     */
    @BindingAdapter("bio_tabs_selector")
    public static void setBioTabSelector(TextView tv, int primary) {
        tv.setBackground(getSelectorBGColor());
        tv.setTextColor(getSelectorText());
    }

    /**
     * Enabled views get the button background color. The empty state set, added last, matches
     * everything else (a disabled view) and gives white.
     */
    public static StateListDrawable getSelectorBGColor(){
        StateListDrawable states = new StateListDrawable();
        // The state_enabled entry must come before the empty state set; a StateListDrawable uses
        // the first match, and the empty set matches every state.
        states.addState(new int[] {android.R.attr.state_enabled}, new ColorDrawable(ColorConfigurator2.getButtonBG()));
        states.addState(new int[] {}, new ColorDrawable(Color.WHITE));
        return states;
    }

    /**
     * The inverse of getSelectorBGColor: white text on the colored enabled background, and
     * button-colored text on the white disabled background.
     */
    public static ColorStateList getSelectorText() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{}
        };
        // Index 0 goes with the enabled state and index 1 with the empty fallback state set.
        int[] colors = new int[]{
                Color.WHITE,
                ColorConfigurator2.getButtonBG()
        };
        ColorStateList colorStates = new ColorStateList(states, colors);
        return colorStates;
    }

    /**
     * Checked radio controls use the primary color; all other states use radio_bg. The empty
     * default must stay last.
     */
    public static ColorStateList getRadioSelectorStateList() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{} // default
        };
        int[] colors = new int[]{
                ColorConfigurator2.getPrimary(),
                ColorConfigurator2.radio_bg
        };
        ColorStateList colorStates = new ColorStateList(states, colors);
        return colorStates;
    }

    /**
     * Keeps the red, green and blue of startColor and replaces its alpha with the given value.
     * Channel values are not clamped here.
     */
    public static int getAlphaColor(int alpha, int startColor){
        int green = Color.green(startColor);
        int red = Color.red(startColor);
        int blue = Color.blue(startColor);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Blends each ARGB channel separately from startColor to endColor. A time of 0 returns
     * startColor, and a time of 1 gives endColor's channels.
     */
    public static int getInterpolatedColor(float interpolatedTime, int startColor, int endColor) {
        // calculate the intermediate color
        int a = getComposite(interpolatedTime, Color.alpha(startColor), Color .alpha(endColor));
        // For example, at time 0.5, red going from 0 to 255 gives 0 + (int)127.5 = 127.
        int r = getComposite(interpolatedTime, Color.red(startColor), Color.red(endColor));
        int g = getComposite(interpolatedTime, Color.green(startColor), Color.green(endColor));
        int b = getComposite(interpolatedTime, Color.blue(startColor), Color.blue(endColor));
        return Color.argb(a, r, g, b);
    }

    /**
     * Linear step between two channel values; the int cast truncates toward zero in both
     * directions.
     */
    private static int getComposite(float interpolatedTime, int a, int b) {
        // Returns early when a channel does not change, so the multiplication is skipped.
        if (a == b) {
            return a; // No change in this channel
        }
        // Going down, a = 255 and b = 0 at time 0.5 give 255 + (int)(-127.5) = 255 - 127 = 128, so
        // both directions round toward the starting value.
        return a + (int) (interpolatedTime * (b - a));
    }

    /**
     * Data-binding adapter for the "colorize_toolbar" attribute. It tints the toolbar's image
     * buttons and sets its title and subtitle text to the same color.
     */
    @BindingAdapter("colorize_toolbar")
    public static void colorizeToolbar(Toolbar toolbar, int color) {
        // SRC_IN keeps the drawable's own alpha shape and replaces its color with the filter
        // color, so icons become solid single-color shapes.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);

        // Only direct children are checked. Image buttons nested inside other child views are not
        // tinted.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);

            // Only ImageButton children are tinted; any other child view is left unchanged.
            if (v instanceof ImageButton) {
                //Action Bar back button
                ((ImageButton)v).getDrawable().setColorFilter(colorFilter);
            }
        }

        //Toolbar title text color
        toolbar.setTitleTextColor(color);
        // The title and subtitle both use the tint color, so text and icons match.
        toolbar.setSubtitleTextColor(color);
    }

    /**
     * Builds the client base URL + "/maponics/maponics_zip_data/" + zip code + query string. For
     * example, zip "12345" with isMini true ends with
     * "12345?mobile_apps&chart=life_style&title=false&disclaimer=false&color1=…".
     */
    public static String getAreaStatsURL(String zipCode, boolean isMini) {
        // The positional specifiers %1$s to %3$s fill in the base URL, then the zip code, then the
        // query string chosen by isMini.
        String out = String.format("%1$s/maponics/maponics_zip_data/%2$s%3$s", EntHelper.CLIENT.baseUrl, zipCode, isMini ? getAreaStatsMini() : getAreaStatsFull());

        return out;
    }

    /**
     * Same pattern with the property id as the path segment. A null Integer is formatted by %s as
     * the text "null".
     */
    public static String getMortgageCalculatorURL(Integer companyPropertyId, boolean isMini) {
        // The query string begins with "?", so the chart-color parameters added at its end follow
        // with "&".
        String out = String.format("%1$s/property/payment_calculator_mobile/%2$s%3$s", EntHelper.CLIENT.baseUrl, companyPropertyId, isMini ? getMortgageCalcMini() : getMortgageCalcFull());

        return out;
    }

    /**
     * The mini view adds "view=mini" in front of the shared version parameter and the chart
     * colors.
     */
    private static String getMortgageCalcMini() {
        String mortgageMini = "?view=mini&version=v5"  + getAllChartColorsHex();

        return mortgageMini;
    }

    /**
     * The full view sends only the version parameter and the chart colors.
     */
    private static String getMortgageCalcFull() {
        String mortgageFull = "?version=v5"  + getAllChartColorsHex();

        return mortgageFull;
    }

    /**
     * The mini area view requests one chart and turns off the title and disclaimer, then adds the
     * chart colors.
     */
    private static String getAreaStatsMini() {
        String areaMini = "?mobile_apps&chart=life_style&title=false&disclaimer=false" + getAllChartColorsHex();

        return areaMini;
    }

    /**
     * The full area view sends only the mobile flag and the chart colors.
     */
    private static String getAreaStatsFull() {
        String areaFull = "?mobile_apps"  + getAllChartColorsHex();

        return areaFull;
    }

    /**
     * Joins six "&colorN=" pairs built from the hex getters, each without '#'. Calling it repairs
     * any invalid chart color from the defaults as a side effect.
     */
    private static String getAllChartColorsHex() {
        return "&color1=" + getChartColor1Hex() + "&color2=" + getChartColor2Hex() + "&color3=" + getChartColor3Hex() +
                "&color4=" + getChartColor4Hex() + "&color5=" + getChartColor5Hex() + "&color6=" + getChartColor6Hex();
    }
}
