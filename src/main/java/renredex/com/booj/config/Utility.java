package renredex.com.booj.config;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SearchView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import cfg.BoojGlobal;
import cfg.EntHelper;
import cfg.Utilities;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * Static helpers for tinting views and drawables with ColorConfigurator2 colors, building map
 * markers, device contacts, permissions and directions.
 */
public final class Utility {
    private static final String TAG = "Booj_Utility";

    /**
     * This method generates a permanent color filtered image so that the user doesn't have to specify the color every
     * and every time when she wants to use the image.
     *
     * @param color Human readable tint color
     * @param d     the drawable to be modified.
     */
    public static void tintSpecificDrawable(final int color, final Drawable d) {
        if (d != null) {
            // mutate() gives this drawable its own state, so the filter does not spread to other
            // drawables loaded from the same resource.
            d.mutate(); // apply the change to the current object only
            d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    } // tintSpecificDrawable

    /**
     * Begins a fragment transaction with the animations for the given type; -1 means no animation.
     */
    public static FragmentTransaction animateFragment(final FragmentManager fm, int animationType) {
        // -1 begins a plain transaction. 0, 1 and 2 pick slide, book-flip and vertical slide. Any
        // other value falls back to the system fade.
        if (animationType == -1) {
            return fm.beginTransaction();
        } else { // otherwise, a default action
            int fadeIn = android.R.anim.fade_in, fadeOut = android.R.anim.fade_out;

            if (animationType == 0) {
                fadeIn = R.anim.slide_in_right;
                fadeOut = R.anim.slide_out_right;
            } else if (animationType == 1) {
                fadeIn = R.anim.book_flip_in;
                fadeOut = R.anim.book_flip_out;
            } else if (animationType == 2) {
                fadeIn = R.anim.slide_up;
                fadeOut = R.anim.slide_down;
            }

            // The same pair is used for enter/exit and for pop enter/exit, so back navigation
            // plays the same animation.
            return fm.beginTransaction().setCustomAnimations(fadeIn, fadeOut, fadeIn, fadeOut);
        } // inner else
    } // animateFragment


    public static Drawable tintAndReturnDrawable(final Context context, final int drawableId) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // A null drawable is returned as is, without a tint.
            drawable.mutate();
            drawable.setColorFilter(ColorConfigurator2.getToolbarContents(), PorterDuff.Mode.SRC_ATOP);
        } // ending the if statement

        return drawable;
    }


    public static void tintMenuItems(final Context context, final Menu menu) {

        if (menu != null && menu.size() > 0) {
            // tint the menu items here
            try {

                // One exception stops the loop, so the items after it stay untinted. Items without
                // an icon are skipped, because tintSpecificDrawable ignores null.
                for (int i = 0; i < menu.size(); ++i) {
                    final MenuItem mi = menu.getItem(i);

                    tintSpecificDrawable(ColorConfigurator2.getToolbarContents(), mi.getIcon());

                } // ending the for loop

            } catch (Exception e) {
                LogUtils.debug(TAG, "Error tinting menu item:" + e.getMessage());
            } // ending the catch block


        } // ending the if statement

    }

    public static void colorizeNavView(final NavigationView navView) {

        // configure navigation view item colors
        final int[][] state = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };// ending the drawer menu states

        final int[] iconColors = new int[]{
                ColorConfigurator2.getMenuIcon(),
                ColorConfigurator2.getMenuIcon(),
                ColorConfigurator2.getMenuIcon(),
                ColorConfigurator2.getMenuIcon()
        }; // ending the drawer menu icon color

        final int[] textColors = new int[]{
                ColorConfigurator2.getMenuText(),
                ColorConfigurator2.getMenuText(),
                ColorConfigurator2.getMenuText(),
                ColorConfigurator2.getMenuText()
        }; // ending the drawer menu text color

        final ColorStateList colorStateIcons = new ColorStateList(state, iconColors);
        final ColorStateList colorStateText = new ColorStateList(state, textColors);
        navView.setItemTextColor(colorStateText);
        navView.setItemIconTintList(colorStateIcons);
    } // colorizeNavView()


    /**
     * This method tints a checkbox on API 21 and above so that it blends into the material design
     */
    public static void setCheckboxColorStateList(final CheckBox checkBox) {
        // Below API 21 the checkbox is left with its default styling.
        if (Build.VERSION.SDK_INT >= 21) {
            checkBox.setButtonTintList(getCheckboxColorStateList());
        } // ending the if statement that fixes the checkbox layout

    } // ending the setCheckboxColorStateList() method

    /**
     * This method creates a color statelist for checkboxes
     */
    public static ColorStateList getCheckboxColorStateList() {
        // Unchecked is listed before checked. The first matching entry wins, so swapping them
        // would change which color shows.
        int[][] states = new int[][]
                {
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked},  // checked
                }; // ending the box color state list

        int[] colors = new int[]
                {
                        ColorConfigurator2.grey_search_icon,  // Unselected
                        ColorConfigurator2.getPrimary() // selected
                }; // ending the colors array

        return new ColorStateList(states, colors);
    } // ending the getCheckboxColorStateList() method


    /**
     * Fetches the correct POI marker for the selected category
     *
     * @param context             Context the resource will be used in.
     * @param selectedPoiCategory The POI category id.
     * @param color1              The fill color of the outer circle.
     * @return A BitmapDescriptor instance used to render the marker.
     */
    public static BitmapDescriptor getPoiMarker(final Context context, final int
            selectedPoiCategory, final int color1) {
        int poiMarkerSize = context.getResources().getDimensionPixelSize(R.dimen.poi_marker_size);
        int insetMarkerSize = context.getResources().getDimensionPixelSize(R.dimen.poi_icon_inset);
        // The symbol's size is the marker size minus the inset size. For example, a 48 px marker
        // with a 16 px inset gives a 32 px symbol. Both branches below produce that size: API 23+
        // sets it directly and centres it, and older versions inset 8 px on each side.
        int inset = poiMarkerSize - insetMarkerSize;

        // Outline circle for all marker symbols.
        GradientDrawable outerCircle = new GradientDrawable();
        outerCircle.setShape(GradientDrawable.OVAL);
        outerCircle.setColor(color1);
        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.poi_circle_stroke_width);
        outerCircle.setStroke(strokeWidth, ColorConfigurator2.white);
        // Symbol representing the category at the center of the marker.
        // Get poi marker
        Drawable poiMarker;
        // An unknown category returns -1, and the marker is then drawn as the plain circle.
        int symbol = getPoiDrawableByCategory(selectedPoiCategory);

        if (symbol == -1) {
            // Set layerDrawable with a single layer, the outerCircle.
            Drawable[] drawables = new Drawable[]{
                    outerCircle,
            };
            poiMarker = new LayerDrawable(drawables);
        } else {

            // Get the symbol for the POI category.
            Drawable symbolDrawable = context.getResources().getDrawable(symbol);
            symbolDrawable.setColorFilter(ColorConfigurator2.white, PorterDuff.Mode.SRC_IN);
            // Create layerDrawable with 2 layers, the outerCircle and the POI category symbol.
            Drawable[] drawables = new Drawable[]{
                    outerCircle,
                    symbolDrawable
            };
            poiMarker = new LayerDrawable(drawables);
        }
        // Set symbolDrawable size with inset layer drawable.
        if (symbol != -1) {
            // Layer index 1 is the category symbol, which exists only when a symbol was found.
            // With the circle alone there is no second layer to size.
            if (Build.VERSION.SDK_INT >= 23) {
                ((LayerDrawable) poiMarker).setLayerWidth(1, inset);
                ((LayerDrawable) poiMarker).setLayerHeight(1, inset);
                ((LayerDrawable) poiMarker).setLayerGravity(1, Gravity.CENTER);
            } // ending the if statement for adding padding
            else {
                ((LayerDrawable) poiMarker).setLayerInset(1, insetMarkerSize / 2, insetMarkerSize / 2, insetMarkerSize / 2, insetMarkerSize / 2);
            } // ending the else statement
        } // ending the layer inset if statement


        // Get a bitmap from the compound drawable.
        Bitmap markerBitmap = Bitmap.createBitmap(poiMarkerSize, poiMarkerSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(markerBitmap);
        poiMarker.setBounds(0, 0, markerBitmap.getWidth(), markerBitmap.getHeight());
        poiMarker.draw(canvas);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        return icon;
    } // ending the getPoiMarker() method

    // Returns the drawable resource id of a POI marker based on the POI category id.
    private static int getPoiDrawableByCategory(int category) {
        // Category ids map one to one to drawables. Any id not listed here, including negatives,
        // falls through to -1.
        int drawable = -1;
        if (category == 3) {
            drawable = R.drawable.ic_directions_bus;
        } else if (category == 4) {
            drawable = R.drawable.ic_family;
        } else if (category == 1) {
            drawable = R.drawable.ic_restaurant;
        } else if (category == 2) {
            drawable = R.drawable.ic_lifestyle;
        } else if (category == 6) {
            drawable = R.drawable.ic_religion;
        } else if (category == 5) {
            drawable = R.drawable.ic_pets;
        } else if (category == 69) {
            drawable = R.drawable.ic_school;
        } else {
            // Default to -1 if the category doesn't exist.
            return -1;
        }
        return drawable;
    }


    public static SpannableString getColoredMenuItemTitle(final String str) {
        SpannableString s = new SpannableString(str);
        // The span covers the whole string. Flags 0 is used as the span mode.
        s.setSpan(new ForegroundColorSpan(ColorConfigurator2.getToolbarContents()), 0, s.length(), 0);
        return s;
    } // getColoredMenuItemTitle()

    public static SpannableString getColoredNavDrawerItemTitle(final String str) {
        SpannableString s = new SpannableString(str);
        s.setSpan(new ForegroundColorSpan(ColorConfigurator2.getMenuText()), 0, s.length(), 0);
        return s;
    } // getColoredNavDrawerItemTitle()



    // returns a pin marker icon colored with the given color.
    public static BitmapDescriptor getPinIcon(final Context ctx, final int color1) {
        return getIcon(ctx, R.drawable.ic_place, color1);
    } // ending the getPinIcon() method


    // generalized icon pullout method
    public static BitmapDescriptor getIcon(final Context ctx, final int bmId, final int color1) {
        // load the bitmap, colorize it and return it
        Bitmap bm = createColorizedBitmapFromDrawable(ctx, bmId, color1);
        return BitmapDescriptorFactory.fromBitmap(bm);
    } // getIcon

    public static Bitmap createColorizedBitmapFromDrawable(final Context ctx, final int bmId, final int color) {
        // get the bitmap
        Bitmap bmSrc = BitmapFactory.decodeResource(ctx.getResources(), bmId);

        // determine the pixels to be in the same place
        Bitmap bm = Bitmap.createBitmap(bmSrc.getWidth(), bmSrc.getHeight(), Bitmap.Config.ARGB_8888);

        // paint it
        Paint paint = new Paint();
        // LightingColorFilter multiplies each channel by the given color and adds nothing, so
        // white pixels take on the color and black stays black.
        ColorFilter filter = new LightingColorFilter(color, 0x00000000); // filter leveraging color inputs
        paint.setColorFilter(filter);

        // evaluate the painting and set it
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(bmSrc, 0f, 0f, paint);
        return bm;
    } // createColorizedBitmapFromDrawable()


    // applies a color to a search view on the toolbar
    public static void configureSearchView(final android.support.v7.widget.SearchView searchView) {
        try {
            // Reaches private fields of the support SearchView by name. If a field is renamed, the
            // exception is logged, and every styling step after that field in this block is
            // skipped.
            Field f = SearchView.class.getDeclaredField("mCloseButton");
            f.setAccessible(true);
            ImageView closeBtn = (ImageView) f.get(searchView);
            closeBtn.setColorFilter(ColorConfigurator2.getMapSearchIcon());

            f = SearchView.class.getDeclaredField("mSearchHintIcon"); //the search icon within the search dialog
            f.setAccessible(true);
            // the hint icon is a different drawable class depending on the SDK
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                VectorDrawableCompat searchBtn = (VectorDrawableCompat) f.get(searchView);
                searchBtn.setColorFilter(ColorConfigurator2.getMapSearchIcon(), PorterDuff.Mode.SRC_IN);
            } else {
                VectorDrawable searchBtn = (VectorDrawable) f.get(searchView);
                searchBtn.setColorFilter(ColorConfigurator2.getMapSearchIcon(), PorterDuff.Mode.SRC_IN);
            } // ending the else statement
            f = SearchView.class.getDeclaredField("mSearchSrcTextView");
            f.setAccessible(true);
            SearchView.SearchAutoComplete searchSrcTextView = (SearchView.SearchAutoComplete) f.get(searchView);
            searchSrcTextView.setTextColor(ColorConfigurator2.getMapSearchText());
            searchView.setBackgroundColor(ColorConfigurator2.getMapSearchBg());

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * This method opens Google Maps directions from the user to the destination, or offers to install Google Maps if
     * it is missing.
     *
     * @param userLatLng        - the latitude and longitude of the user
     * @param destinationLatLng - the latitude and longitude of the destination
     */
    public static void showDirections(final Activity activity, final CoordinatorLayout clayout, @Nullable final FloatingActionButton fab, final LatLng userLatLng, final LatLng destinationLatLng) {
        boolean hasGoogleMaps = isPackageInstalled(activity, "com.google.android.apps.maps");
        if (!hasGoogleMaps) {
            final Snackbar sb = Utilities.makeSnackBar(clayout, fab, "Google Maps is not installed", false);
            sb.setAction("Fix", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the Play Store listing for Maps through the market: scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.maps"));
                    activity.startActivity(intent);
                } // ending the onClick() method
            });
            sb.show();
        } // ending the if statement for loading the maps app
        else {
            // go ahead and load the directions
            if (userLatLng != null && destinationLatLng != null) {
                // The URL format string takes four doubles in this order: user latitude, user
                // longitude, destination latitude, destination longitude.
                final String directionsString = String.format(activity.getString(R.string.url_GoogleDirections), userLatLng.latitude, userLatLng.longitude, destinationLatLng.latitude, destinationLatLng.longitude);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsString));
                // Pins the intent to the Maps activity, so it opens Maps directly instead of
                // showing a chooser.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                activity.startActivity(intent);
            } // ending the directions if statement
            else {
                Log.e("Booj_Utility", "Invalid LatLng object. user = <" + userLatLng + ">, destination = <" + destinationLatLng + ">");
            } // ending the else block
        } // ending the else statement

    } // ending the showDirections() method

    /**
     * This method checks the fine location permission and, if asked to, requests it from the user.
     */
    public static boolean validatePermissions(final boolean prompt, final boolean hasLock, final Activity activity) {
        boolean validPermissions = true;
        // ensure we're at the right permissions level
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            validPermissions = false;

            // location permissions
            if (prompt) {
                // The request code is 2 when hasLock is set and 1 otherwise, so the permission
                // result callback can tell the two callers apart. The method still returns false
                // here, because the answer arrives asynchronously.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, hasLock ? 2 : 1);
            } // ending the if statement

        } // ending the if statement

        return validPermissions;
    } // ending the validatePermissions() method

    /**
     * Returns null when fine location is not granted, so callers must check the task before adding
     * listeners.
     */
    public static Task<Location> getClientLastLocationListener(final Context context) {
        // ensure we're at the right permissions level
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        } // ending the validation statement

        return LocationServices.getFusedLocationProviderClient(context).getLastLocation();
    } // ending the getClientLastLocationListener() method


    /**
     * A method to delete a contact from the Android Contacts book query
     * by the standard display name and phone number
     */
    public static boolean deleteContact(Context ctx, Broker broker) {
        // Contacts are matched first by standardized phone number through PhoneLookup, then by
        // display name, ignoring case. Every row that matches both is deleted, not just the first.
        String phone = BoojGlobal.standardizePhoneNumber(broker.phone_number);
        String name = broker.getFullName();
        boolean didRemove = false;
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cur = ctx.getContentResolver().query(contactUri, null, null, null, null);
        try {

            if (cur != null && cur.moveToFirst()) {
                do {

                    String nameVar = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    if (nameVar.equalsIgnoreCase(name)) {
                        String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                        ctx.getContentResolver().delete(uri, null, null);
                        didRemove = true;
                    } // ending the hasName if statement


                } while (cur.moveToNext());
            } // ending the if statement
        } catch (Exception e) {
            LogUtils.debug(TAG, "Cannot del:" + e.getMessage());
        } // ending the catch block

        // The cursor is closed after the try block, because the catch swallows every exception and
        // control always reaches this point.
        if (cur != null) {
            cur.close();
        }

        // True once at least one delete was issued, whether or not the provider actually removed a
        // row.
        return didRemove;

    } // ending the delete method

    public static String trim(EditText et) {
        return et.getText().toString().trim();
    }

    // check if the contact exists
    public static Boolean hasContact(final Context context, final Broker broker) {
        // Returns null rather than false when WRITE_CONTACTS is not granted on API 23+. Unboxing
        // the result without a null check will throw.
        Boolean containsContact = null;
        if (Build.VERSION.SDK_INT < 23 || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContentResolver contentResolver = context.getContentResolver();
            // Matches data rows whose value equals the broker's full name exactly. A contact with
            // that name counts even if its phone number differs.
            Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.Data._ID}, ContactsContract.CommonDataKinds.Contactables.DATA + " = ?", new String[]{broker.getFullName()}, null);
            // count the data rows matching the agent's full name
            int count = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    count++;
                }
                cursor.close();
            } // ending the if statement

            containsContact = count > 0;
        } // ending the permissions check

        return containsContact;
    } // ending the hasContact() method


    /**
     * This method will add an agent automatically to the device address book, using the company logo in case their
     * photo is missing.
     *
     * @param broker     - the agent to be added as a device contact
     * @param agentPhoto - the agent's photo to be displayed with the contact - can be null.
     */
    public static void addAsContactAutomatic(final Context context, final Broker broker, @Nullable Bitmap agentPhoto) {

        String displayName = broker.getFullName();
        String mobileNumber = BoojGlobal.standardizePhoneNumber(broker.phone_number);
        String email = broker.email;

        if (agentPhoto == null) {
            agentPhoto = BitmapFactory.decodeResource(context.getResources(), R.drawable.company_logo);

        } // if the agent photo does not exist, opt to pull the logo from the drawables folder at the minimum


        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // The raw contact insert must stay at index 0. Every later operation back-references index
        // 0 to get its RAW_CONTACT_ID. The null account type and name keep the contact local to
        // the device.
        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // convert agent photo to byte array - decoding the logo may still return null
        if (agentPhoto != null) {
            // PNG is lossless, so the quality value 75 has no effect on the output.
            agentPhoto.compress(Bitmap.CompressFormat.PNG, 75, stream);
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray())
                    .build());

            try {
                stream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } // ending the if statement

        // Name, phone and email rows are each added only when non-null. A broker with none of them
        // still produces a raw contact, plus a photo if one could be decoded.
        if (displayName != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
                    .build());

        } // ending the name statement

        if (mobileNumber != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobileNumber)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        } // ending the phone number if statement

        if (email != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA1, email)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        } // ending the email address statement

        // Asking the Contact provider to create a new contact
        try {
            // Any failure of the batch is only logged. The caller gets no signal about whether the
            // contact was created.
            final Uri newContactUri = context.getContentResolver()
                    .applyBatch(ContactsContract.AUTHORITY, ops)[0].uri;


        } catch (Exception e) {
            LogUtils.debug(TAG, "Error creating contact:" + e.getMessage());
        } // ending the try/catch block


    } // ending the addAsContactAutomatic() method


    /**
     * This method checks to see if a package is installed or not
     *
     * @param context     - the context to be used
     * @param packageName - the name of the package (ie. com.google.android.apps.maps)
     * @return true if it is installed; false otherwise
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        boolean isInstalled;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 looks up the package only. A disabled but installed package still counts as
            // installed.
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);

            // if not null, then the package was found, but may be disabled
            isInstalled = (app != null);
        } catch (PackageManager.NameNotFoundException e) {
            // The application wasn't installed
            isInstalled = false;
        } // ending catch block

        return isInstalled;
    } // ending the isPackageInstalled() method


    public static void enableDisableMenuItem(final boolean isEnabled, final MenuItem... miList) {

        if (miList != null && miList.length >= 1) {
            for (final MenuItem mi : miList) {

                // The search-agents item draws its own ImageView in an action view, so that view
                // is dimmed and disabled instead of the menu icon.
                if (mi != null && mi.getItemId() == R.id.action_searchagents) {
                    final ImageView v = (ImageView) mi.getActionView().findViewById(R.id.search_button);
                    v.setImageAlpha(isEnabled ? 255 : 130);
                    v.setClickable(isEnabled);
                    v.setEnabled(isEnabled);

                } else if (mi != null && mi.getIcon() != null) {
                    // Alpha 130 of 255 shows the icon at about half opacity when disabled. Items
                    // with no icon are left untouched, and their enabled state is not changed
                    // either.
                    mi.getIcon().setAlpha(isEnabled ? 255 : 130);

                    mi.setEnabled(isEnabled);

                } // ending the else if statement

            } // ending the for loop

        } // ending the if statement
    } // ending the enableDisableMenuItem() method


    // calculates the distance in miles between two points and returns it as a double rounded to one decimal place.
    public static double calculateDistance(LatLng pointOne, LatLng pointTwo) {
        // Haversine great-circle distance using an earth radius in miles, so the result is in
        // miles. Worked example: two points one degree of latitude apart give 3959 × π/180 ≈
        // 69.097, which the final rounding turns into 69.1.
        final int R = 3959; // earth's radius
        double toRadian = 2 * Math.PI / 360. * 1; // convert degree to radian


        double iPhi = pointOne.latitude * toRadian;   // lat - rad
        double jPhi = pointTwo.latitude * toRadian;  // lat - rad
        double jLambda = pointOne.longitude * toRadian;  // long - rad
        double iLambda = pointTwo.longitude * toRadian;

        double dLat = jPhi - iPhi;
        double dLong = iLambda - jLambda;

        double a = sin(dLat / 2) * sin(dLat / 2) + cos(iPhi) * cos(jPhi) * sin(dLong / 2) * sin(dLong / 2);
        double c = 2 * atan2(sqrt(a), sqrt(1 - a));
        double d = (R * c);

        // Rounds to one decimal place by scaling by ten, rounding to the nearest whole number and
        // scaling back, e.g. 12.345 becomes 123.45, then 123, then 12.3.
        return Math.round(d * 10.0) / 10.0;

    } // ending the calculateDistance() method


    public static void sendRegistrationToServer(final String fcmToken, @Nullable final String userId) {
        final GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
        final Call<ResponseBody> call = gwInterface.sendFirebaseIdToken(EntHelper.CLIENT.restKey, fcmToken, userId);
        // The call is asynchronous and fire-and-forget. Neither the response nor a failure is
        // acted on.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // do  nothing yet
            } // ending the onResponse() method

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // do nothing, we cannot recover
            } // ending the onFailure() method
        }); // ending the callback
    } // ending the sendRegistrationToServer() method


    @SuppressLint("RestrictedApi")
    public static void setRadioButtonTintList(final AppCompatRadioButton view, final ColorStateList colorStateList) {
        // API 21+ has a public button tint. Older versions go through the AppCompat support tint,
        // which is why the RestrictedApi warning is suppressed.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setButtonTintList(colorStateList);
        } // ending the if statement for 21+
        else {
            view.setSupportButtonTintList(colorStateList);
        } // ending the else statement

    } // ending the setRadioButtonTintList



    /**
     * This method parses a bracketed, comma separated string of values into an ArrayList<String>.
     */
    public static ArrayList<String> parseValues(String values) {

        // Strips every double quote and square bracket before splitting. For example, ["a","b"]
        // becomes a,b, which yields the list [a, b]. Spaces are kept, so "a, b" yields "a" and "
        // b".
        String s = values.replaceAll("\"|\\[|\\]", "");

        final ArrayList<String> intValues = new ArrayList<>();

		// define actual parsing, as the string isn't properly formatted
        int start = 0;

        // A value ends at each comma, or at the last character, which is included by setting end
        // to i + 1. An empty input gives an empty list, and a null input throws.
        for (int i = 0; i < s.length(); ++i) {
            // get the value if it is a comma
            if (s.charAt(i) == ',' || i == s.length() - 1) {
                // pull out the substring
                int end = i;
                if (i == s.length() - 1) {
                    end = i + 1;
                } // ending the adjustment if statement

                final String val = s.substring(start, end);
                intValues.add(val);

                start = i + 1; // reset the start value to point to the beginning of the next value

            } // ending the if statement

        } // ending the for loop

        return intValues;
    } // ending the parseValues() method

}
