/*
 * Formats and parses time-of-day strings in the client time zone, chooses photo sizes for the
 * screen density, and builds listing image URLs from string resources using those sizes. The size
 * strings are static state set by buildDimensions, so it must run before getImageWithMaxWidth or
 * getImageWithCrop, or the URLs get "null" for the size. The remaining helpers style a Snackbar,
 * detect an emulator, test common values for emptiness and hide the soft keyboard. Parse and
 * keyboard errors are caught inside, so these methods do not throw for bad input.
 */
package cfg;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import booj.com.enthelper.R;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utilities {
    public final static int IMAGE_4x3 = 0;
    /**
     * getImageWithCrop compares its ratio only with IMAGE_4x3, so 1 or any other value selects the
     * 16:9 height.
     */
    public static int IMAGE_16x9 = 1;

    /**
     * Null until buildDimensions runs; the image URL builders read them.
     */
    public static String CALLOUT_PHOTO_WIDTH_HALF;
    public static  String CALLOUT_PHOTO_WIDTH;
    public static String CALLOUT_43_PHOTO_HEIGHT;
    public static String CALLOUT_169_PHOTO_HEIGHT;

    /**
     * Parses an ISO time such as "14:30", places it on today's date in the client zone and prints
     * it in 12-hour form, e.g. "02:30 PM" in an English locale; any exception yields "N/A".
     */
    public static String timeFrom24HourString(String twentyFourString)
    {
        String time = "N/A";
        try
        {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("hh:mm a");
            time=fmt.print(
                    LocalTime.parse(twentyFourString).toDateTimeToday(DateTimeZone.forTimeZone(EntHelper.CLIENT.timeZone))
                );
        } catch (Exception ex) {}
        return time;
    }

    /**
     * Only a time of day is parsed, in the client time zone, so the returned date carries no
     * calendar date from the input.
     * On any failure it returns the current moment, so callers cannot tell a failure from a valid
     * result.
     */
    public static Date getDateFrom24Hour(String twentyFourString)
    {
        Date date;
        try
        {
            // Seconds are required, so "08:05:00" parses but "08:05" goes to the fallback.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm:ss");
            LocalDateTime dateTime = LocalDateTime.parse(twentyFourString, fmt);
            date = dateTime.toDate(EntHelper.CLIENT.timeZone);
        } catch (Exception ex) {
            date = new Date();
        }
        return date;
    }

    /**
     * Every tier keeps width = 2 × half width and the 4:3 and 16:9 heights, e.g. a phone at
     * density 1.5 gets 480 wide, 240 half, 360 for 4:3 and 270 for 16:9. Missing metrics fall back
     * to the smallest tier.
     */
    static void buildDimensions(Context context, boolean isPhone) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm == null) {
            CALLOUT_PHOTO_WIDTH = "240";
            CALLOUT_PHOTO_WIDTH_HALF = "120";
            CALLOUT_43_PHOTO_HEIGHT = "180";
            CALLOUT_169_PHOTO_HEIGHT = "135";
        } else {
            // Non-phones and high density screens always get the largest size
            if (dm.density >= 2.0f || !isPhone) {
                CALLOUT_PHOTO_WIDTH = "640";
                CALLOUT_PHOTO_WIDTH_HALF = "320";
                CALLOUT_43_PHOTO_HEIGHT = "480";
                CALLOUT_169_PHOTO_HEIGHT = "360";
            } else if (dm.density >= 1.5f) {
                CALLOUT_PHOTO_WIDTH = "480";
                CALLOUT_PHOTO_WIDTH_HALF = "240";
                CALLOUT_43_PHOTO_HEIGHT = "360";
                CALLOUT_169_PHOTO_HEIGHT = "270";
            } else if (dm.density >= 1.0f) {
                CALLOUT_PHOTO_WIDTH = "320";
                CALLOUT_PHOTO_WIDTH_HALF = "160";
                CALLOUT_43_PHOTO_HEIGHT = "240";
                CALLOUT_169_PHOTO_HEIGHT = "180";
            } else {
                CALLOUT_PHOTO_WIDTH = "240";
                CALLOUT_PHOTO_WIDTH_HALF = "120";
                CALLOUT_43_PHOTO_HEIGHT = "180";
                CALLOUT_169_PHOTO_HEIGHT = "135";
            }
        }
    }

    /**
     * Fills the listing_image_maxwidth resource with the image and the current width; a null or
     * empty image gives null.
     */
    public static String getImageWithMaxWidth(Context context, String image)
    {
        if (!TextUtils.isEmpty(image))
            return context.getString(R.string.listing_image_maxwidth, image, CALLOUT_PHOTO_WIDTH);
        else
            return null;
    }

    public static String getImageWithCrop(Context context, String image, int ratio)
    {
        // The height argument is the 4:3 height only when ratio is IMAGE_4x3.
        if (!TextUtils.isEmpty(image))
            return context.getString(R.string.listing_image_crop, image, CALLOUT_PHOTO_WIDTH, (ratio==IMAGE_4x3? CALLOUT_43_PHOTO_HEIGHT: CALLOUT_169_PHOTO_HEIGHT));
        else
            return null;
    }

    /**
     * The Snackbar is built and styled but not shown; the caller must call show(). A true longTime
     * keeps it up until dismissed. longTime is unboxed, so it must not be null.
     */
    public static Snackbar makeSnackBar(View view, final View fab, String message, Boolean longTime)
    {
        // Lets make snackbar
        final Snackbar snackbar = Snackbar.make(
                view,
                message,
                longTime ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_SHORT
        );

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(),android.R.color.white));

        // The text and action views are found by the design library's ids so their colours can be
        // changed.
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(view.getContext(),R.color.material_gray_eightyseven));

        TextView textViewAction = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_action);
        textViewAction.setTextColor(ContextCompat.getColor(view.getContext(), R.color.material_gray_fiftyfour));

        // Only with a fab, its vertical offset is reset to 0 when the snackbar view leaves the
        // window.
        if (fab != null) {
            snackbarView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    //when snackbar is dismissed, set fab translation Y to 0
                    fab.setTranslationY(0F);
                }
            });
        }
        return snackbar;
    }


    public static boolean isEmulator(){
            // A heuristic: any one matching Build field is enough to return true.
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);
    }

    public static boolean isEmpty(Object object) {
        // Null counts as empty. So does a whitespace-only string. Maps, lists and object arrays
        // are empty at size zero; any other type is never empty, e.g. a Set or a new int[0]
        // returns false.
        if (object != null) {
            if (object instanceof String) return ((String)object).trim().isEmpty();
            else if (object instanceof Map) return ((Map<?,?>)object).isEmpty();
            else if (object instanceof List) return ((List<?>)object).isEmpty();
            else if (object instanceof Object[]) return ((Object[])object).length==0;
            return false;
        }
        return true;
    }

    public static void closeAndroidKeyboard(Activity activity){
        // With nothing focused, getCurrentFocus() is null and the resulting exception is
        // swallowed, so the call does nothing.
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {}
    }
}
