/*
 * Static data-binding adapters that the layout binding framework calls when bound attributes
 * change. Each one pushes a piece of model state (broker records, saved places, map pin state,
 * loading status, HTML text) onto one kind of view. The methods keep no state of their own. What
 * they share is the static color getters of ColorConfigurator2, the EntHelper.isPhone flag that
 * picks between phone and non-phone alignment, and the two HTML helpers at the end, which the
 * broker text adapters route their output through. Several adapters branch on view IDs, so the
 * same attribute renders differently depending on which layout view it is bound to.
 */
package renredex.com.booj.view;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.EmptyLoadingMasterBinding;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import broker.BrokerLite;

import cfg.EntHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import places.MyPlace;

import ui.AutoHeightGridView;

public class BindingHelper {

    public static final String TAG = "BindingHelper";

    /**
     * When hasCustomFonts is false nothing is touched, so the toolbar keeps whatever typefaces it
     * already had. Non-TextView children are skipped and do not advance the counter. Font names
     * come from string resources and are resolved to the asset path "fonts/<name>.ttf".
     */
    @BindingAdapter("setToolbarFonts")
    public static void toolbarFonts(Toolbar toolbar, boolean hasCustomFonts) {
        if (hasCustomFonts) {
            // first text view gets the header font, the rest get the body font
            int textViewsFound = 0;
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View toggleView = toolbar.getChildAt(i);
                if (toggleView instanceof TextView) {
                    // A fresh Typeface is loaded from assets for every TextView on every binding
                    // pass. Example: if the children are a button at index 0, a TextView at 1 and
                    // a TextView at 3, index 1 gets the header font and index 3 gets the body
                    // font.
                    Typeface header_font = Typeface.createFromAsset(toolbar.getContext().getAssets(), String.format("fonts/%s.ttf", toolbar.getContext().getString((textViewsFound == 0) ? R.string.header_font : R.string.body_font)));
                    ((TextView) toggleView).setTypeface(header_font, Typeface.NORMAL);
                    textViewsFound++;
                }
            }
        }
    }

    /**
     * setDisplayedChild is called only when the index actually changes, so rebinding the same
     * value leaves the flipper alone. The selection must be a valid child index of the flipper.
     */
    @BindingAdapter("setViewFlipperSelection")
    public static void bindViewFlipper(ViewFlipper view, int selection) {
        if (view.getDisplayedChild() != selection) view.setDisplayedChild(selection);
    }

    /**
     * Because requireAll is false, unbound attributes arrive as null, 0 and false. State 1 returns
     * early and leaves whatever icon was already set. A null place shows the add icon in any other
     * state, -1 shows the flag, and every other value shows a checkbox that follows isChecked. For
     * example, a non-null place with state 0 and no isChecked binding shows the empty checkbox.
     */
    @BindingAdapter(value = {"place", "isEditing", "isChecked"}, requireAll = false)
    public static void setMyPlaceRow(ImageView imageView, MyPlace myPlace, int visibilityState, boolean isChecked) {

        if(visibilityState == 1 /*Edit mode*/) return;

        if(myPlace == null) { // Insert row
            imageView.setImageResource(R.drawable.ic_action_add);
        } else if (visibilityState == -1 /*Delete Mode*/) {
            imageView.setImageResource(R.drawable.ic_flag);
        } else {
            imageView.setImageResource(isChecked ? R.drawable.ic_check_box : R.drawable.ic_check_box_outline_blank);
        }
    }

    @BindingAdapter(value = {"viewMode", "viewState", "randomObject"}, requireAll = false)
    public static void setLoadingView(View rootView, int viewMode, int viewState, Object randomObject) {

        // rootView must be the root of a layout inflated through data binding as
        // EmptyLoadingMasterBinding; getBinding returns the binding already attached to that view,
        // or null if there is none.
        EmptyLoadingMasterBinding emptyLoadingMasterBinding = DataBindingUtil.getBinding(rootView);

        // The branches read viewState as 0 loading, 1 empty, 2 error. Flipper child 0 holds the
        // spinner and error panel, child 1 the empty-state panel. An unrecognised viewMode hits
        // default and changes nothing.
        switch (viewMode) {
            case 0: // property list

                if(viewState == 1){

                    emptyLoadingMasterBinding.btnActionButton.setText(rootView.getContext().getString(R.string.btn_refine_search));
                    emptyLoadingMasterBinding.ivEmptyFooter.setImageResource(R.drawable.no_properties_found);
                    emptyLoadingMasterBinding.tvEmptyLine1.setText(rootView.getContext().getString(R.string.list_no_properties));
                    emptyLoadingMasterBinding.tvEmptyLine2.setText(null);

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 1)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(1);

                } else {

                    // Worked cases: state 0 shows the spinner with "Updating results"; state 2
                    // hides the spinner and shows the warning icon with "An error occurred"; a
                    // value such as 3 hides both yet still shows the error text.
                    emptyLoadingMasterBinding.pbLoading.setVisibility(viewState == 0 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setVisibility(viewState == 2 ? View.VISIBLE : View.GONE);
                    // The warning icon is assigned on every pass, even while it is hidden, so it
                    // is in place when state 2 arrives.
                    emptyLoadingMasterBinding.ivStatusError.setImageResource(R.drawable.ic_action_warning);
                    emptyLoadingMasterBinding.tvLoadingError.setText(viewState == 0 ? "Updating results" : "An error occurred");

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 0)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(0);
                }

                break;
            case 1: // favorites

                // This mode hides the whole action-button card, not just the button. Nothing in
                // this method sets the card visible again, so it stays hidden if this view is
                // later bound with a different mode.
                emptyLoadingMasterBinding.cardviewActionButton.setVisibility(View.GONE);

                if(viewState == 1){

                    emptyLoadingMasterBinding.ivEmptyFooter.setImageResource(R.drawable.no_properties_found);
                    emptyLoadingMasterBinding.tvEmptyLine1.setText("You have no favorite properties");
                    emptyLoadingMasterBinding.tvEmptyLine2.setText(null);

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 1)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(1);

                } else {

                    emptyLoadingMasterBinding.pbLoading.setVisibility(viewState == 0 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setVisibility(viewState == 2 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setImageResource(R.drawable.ic_action_warning);
                    emptyLoadingMasterBinding.tvLoadingError.setText(viewState == 0 ? "Retrieving favorites" : "An error occurred");

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 0)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(0);
                }
                break;
            case 2: // My Places

                if(viewState == 1){ // Empty List

                    emptyLoadingMasterBinding.btnActionButton.setText(rootView.getContext().getString(R.string.btn_new_myplace));
                    emptyLoadingMasterBinding.ivEmptyFooter.setImageResource(R.drawable.no_my_places);
                    emptyLoadingMasterBinding.tvEmptyLine1.setText(rootView.getContext().getString(R.string.list_no_myplaces));
                    emptyLoadingMasterBinding.tvEmptyLine2.setText(rootView.getContext().getString(R.string.list_no_myplaces2));

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 1)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(1);

                } else {

                    emptyLoadingMasterBinding.pbLoading.setVisibility(viewState == 0 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setVisibility(viewState == 2 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setImageResource(R.drawable.ic_action_warning);
                    emptyLoadingMasterBinding.tvLoadingError.setText(viewState == 0 ? "Loading places" : "An error occurred");

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 0)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(0);
                }

                break;
            case 3: // Saved Searches

                // In this mode errors use the empty-state panel too. The button reads "Done" for
                // empty and "Retry" for error, so the else branch runs only for state 0 or for
                // values outside 0 to 2.
                if(viewState == 1 /*ready but empty*/ || viewState == 2 /*error*/){

                    emptyLoadingMasterBinding.btnActionButton.setText(viewState == 1 ? "Done" : "Retry");
                    emptyLoadingMasterBinding.ivEmptyFooter.setImageResource(R.drawable.no_saved_searches);
                    emptyLoadingMasterBinding.tvEmptyLine1.setText(viewState == 1 ? "You have no saved searches" : "Error retrieving saved searches");
                    emptyLoadingMasterBinding.tvEmptyLine2.setText(viewState == 1 ? "Create saved searches from the map or list view" : "Sorry about that, let's give it another go");

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 1)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(1);
                } else {
                    emptyLoadingMasterBinding.pbLoading.setVisibility(viewState == 0 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setVisibility(viewState == 2 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setImageResource(R.drawable.ic_action_warning);
                    emptyLoadingMasterBinding.tvLoadingError.setText(viewState == 0 ? "Retrieving saved searches" : "An error occurred");

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 0)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(0);
                }

                break;
            case 4:

                // Only the button itself is hidden here, not the card around it as in the
                // favorites case. The texts are fixed strings rather than resources.
                emptyLoadingMasterBinding.btnActionButton.setVisibility(View.GONE);

                if(viewState == 1){
                    emptyLoadingMasterBinding.ivEmptyFooter.setImageResource(R.drawable.no_my_places);
                    emptyLoadingMasterBinding.tvEmptyLine1.setText("No results found");
                    emptyLoadingMasterBinding.tvEmptyLine2.setText("Try changing your query");

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 1)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(1);
                } else {
                    emptyLoadingMasterBinding.pbLoading.setVisibility(viewState == 0 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setVisibility(viewState == 2 ? View.VISIBLE : View.GONE);
                    emptyLoadingMasterBinding.ivStatusError.setImageResource(R.drawable.ic_action_warning);
                    emptyLoadingMasterBinding.tvLoadingError.setText(viewState == 0 ? "Fetching results" : "An error occurred");

                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 0)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(0);
                }

                break;
            case 5:

                // Both are hidden before the state is checked, so no state of this mode ever shows
                // the error icon or the action button.
                emptyLoadingMasterBinding.ivStatusError.setVisibility(View.GONE);
                emptyLoadingMasterBinding.btnActionButton.setVisibility(View.GONE);

                // State 1 matches neither branch, so the root's visibility and the flipper stay as
                // they were. Any other value, such as 0 or 2, makes the root visible on child 0.
                // The spinner and loading text are not set in this case, so they show whatever an
                // earlier bind left.
                if(viewState == -1){ // hide the whole view
                    emptyLoadingMasterBinding.getRoot().setVisibility(View.GONE);
                } else if(viewState != 1){
                    emptyLoadingMasterBinding.getRoot().setVisibility(View.VISIBLE);
                    if (emptyLoadingMasterBinding.viewFlipper.getDisplayedChild() != 0)
                        emptyLoadingMasterBinding.viewFlipper.setDisplayedChild(0);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Overrides android:layout_height when the bound value is a float expression, rounding to the
     * nearest pixel: 47.6 becomes 48 and 47.4 becomes 47. The value -1 rounds to -1, which equals
     * MATCH_PARENT. The view must already carry layout params, since they are read and modified in
     * place.
     */
    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = Math.round(height);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("brokerageParentGravity")
    public static void setBrokerageParentGravity(LinearLayout linearLayout, Broker broker) {
        // Phones center the content horizontally; other devices align it to the start edge, which
        // follows right-to-left layouts. Both keep it at the top.
        if (EntHelper.isPhone) {
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else {
            linearLayout.setGravity(Gravity.START | Gravity.TOP);
        }
    }

    @BindingAdapter("gridViewGravity")
    public static void setAutoHeightGridviewGravity(AutoHeightGridView gridView, Broker broker) {
        // Uses the same phone and non-phone rule as the brokerage row above, so the grid and that
        // row line up the same way.
        if (EntHelper.isPhone) {
            gridView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else {
            gridView.setGravity(Gravity.START | Gravity.TOP);
        }
    }

    @BindingAdapter(value = {"pinBackgroundType", "pinBackgroundSelected"}, requireAll = false)
    public static void setPinBackground(View customTextPillFrame, int pinBackgroundType, boolean pinBackgroundisSelected) {

        int pinBackgroundColor;
        int pinForegroundColor;

        // Selection wins over type, so a selected sold pin gets the active color. In both branches
        // the text color is the pin font color.
        if(pinBackgroundisSelected){
            pinBackgroundColor = ColorConfigurator2.getPinActive();
            pinForegroundColor = ColorConfigurator2.getPinFont();
        } else {

            switch (pinBackgroundType){
                case 0: // normal
                    pinBackgroundColor = ColorConfigurator2.getPinNormal();
                    break;
                case 1: // visited
                    pinBackgroundColor = ColorConfigurator2.getPinVisited();
                    break;
                case 2: // favorited
                    pinBackgroundColor = ColorConfigurator2.getPinFavorited();
                    break;
                case 3: // hidden
                    pinBackgroundColor = ColorConfigurator2.getPinHidden();
                    break;
                case 4: // sold
                    pinBackgroundColor = ColorConfigurator2.getPinSold();
                    break;
                // A type outside 0 to 4 returns before any view is touched, so the pin keeps the
                // colors from its previous bind.
                default:
                    return;
            }
            pinForegroundColor = ColorConfigurator2.getPinFont();
        }

        // Find star
        ImageView starIv = (ImageView) customTextPillFrame.findViewById(R.id.iv_FavoriteStar);
        // The frame must contain iv_FavoriteStar whose drawable is a LayerDrawable with
        // outlineItem and solidItem layers; otherwise the cast or the layer lookup fails. The star
        // is tinted with the favorited colors whatever the pin type is.
        LayerDrawable starLayerDrawable = (LayerDrawable) starIv.getDrawable();

        Drawable outline = starLayerDrawable.findDrawableByLayerId(R.id.outlineItem);
        // SRC_ATOP colors only the layer's opaque pixels, so the star keeps its outline shape and
        // transparency.
        outline.setColorFilter(ColorConfigurator2.getPinFavoritedIconBorder(), PorterDuff.Mode.SRC_ATOP );

        Drawable solid = starLayerDrawable.findDrawableByLayerId(R.id.solidItem);
        solid.setColorFilter(ColorConfigurator2.getPinFavoritedIcon(), PorterDuff.Mode.SRC_ATOP );

        TextView pillTextView = (TextView) customTextPillFrame.findViewById(R.id.amu_text);
        pillTextView.setTextColor(pinForegroundColor);
        View amuFrame = customTextPillFrame.findViewById(R.id.pin_nested_frame);
        // The nested frame's background must be a LayerDrawable whose shapeItem layer is a
        // GradientDrawable; setColor replaces that shape's fill with the chosen pin color.
        LayerDrawable backPin = (LayerDrawable)amuFrame.getBackground();
        GradientDrawable outlineGradientDrawable = (GradientDrawable)backPin.findDrawableByLayerId(R.id.shapeItem);
        outlineGradientDrawable.setColor(pinBackgroundColor);
    }

    @BindingAdapter("bindGalleryListingImage")
    public static void doBindGalleryListingImage(SimpleDraweeView view, String externalAddress) {
        // A missing address shows the warning drawable through a resource URI built by
        // ImageRequestBuilder, so the view always gets some image. Uri.parse does not validate, so
        // a malformed address only surfaces when the image pipeline tries to load it.
        if(externalAddress == null || TextUtils.isEmpty(externalAddress)) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.ic_action_warning).build();
            view.setImageURI(imageRequest.getSourceUri());
        } else {
            view.setImageURI(Uri.parse(externalAddress));
        }
    }

    @BindingAdapter("rvOfficeName")
    public static void pvBindOfficeName(TextView textView, Broker broker) {
        // A null broker leaves the view's current text unchanged instead of clearing it.
        if (broker != null)
            textView.setText(broker.name);
    }

    @BindingAdapter("pvSocialMedia")
    public static void pvBindSocialMedia(LinearLayout socialMediaLayout, Broker broker) {
        // Reset view
        socialMediaLayout.removeAllViews();

        if (!EntHelper.isPhone) {
            // On non-phones the row is pinned to the bottom-start corner of its parent. The cast
            // requires that parent to be a FrameLayout. This runs before the early return, so it
            // applies even when no icons follow.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) socialMediaLayout.getLayoutParams();
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            socialMediaLayout.setLayoutParams(layoutParams);
        }

        if (broker == null || !broker.hasSocialMediaMethod("")) {
            return;
        }

        // addedElements counts only icons actually added, so an unrecognised first key does not
        // stop the next recognised one from being treated as first.
        int addedElements = 0;
        int socialMediaMargin = socialMediaLayout.getResources().getDimensionPixelSize(R.dimen.social_media_icon_margin);

        for (String key : broker.social_media.keySet()) {
            // -1 marks an unrecognised network, since no generated resource ID equals -1. Keys are
            // matched case-insensitively, so "Facebook" and "facebook" both map to the same icon.
            int resId = -1;
            if (key.equalsIgnoreCase("facebook")) {
                resId = R.drawable.ic_facebook;
            } else if (key.equalsIgnoreCase("googleplus")) {
                resId = R.drawable.ic_googleplus;
            } else if (key.equalsIgnoreCase("instagram")) {
                resId = R.drawable.ic_instagram;
            } else if (key.equalsIgnoreCase("linkedin")) {
                resId = R.drawable.ic_linkedin;
            } else if (key.equalsIgnoreCase("periscope")) {
                resId = R.drawable.ic_periscope;
            } else if (key.equalsIgnoreCase("twitter")) {
                resId = R.drawable.ic_twitter;
            } else if (key.equalsIgnoreCase("youtube")) {
                resId = R.drawable.ic_youtube;
            }
            if (resId != -1) {
                ImageView imageView = new ImageView(socialMediaLayout.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                // The link URL rides on the view's tag, and the click listener reads it back from
                // the clicked view rather than capturing the loop variable.
                imageView.setTag(broker.social_media.get(key));
                imageView.setImageResource(resId);
                imageView.setColorFilter(ColorConfigurator2.getPrimary());

                // Zero width with weight 1 splits the row evenly: three recognised networks each
                // get a third of the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // On non-phones the first icon has no leading margin so it lines up with the start
                // edge; every other icon, and every icon on phones, gets the dimension margin on
                // all four sides.
                params.setMargins((!EntHelper.isPhone && addedElements == 0) ? 0 : socialMediaMargin, socialMediaMargin, socialMediaMargin, socialMediaMargin);

                imageView.setLayoutParams(params);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the URL with an ACTION_VIEW intent; if no installed app handles
                        // it, startActivity throws ActivityNotFoundException.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()));
                        v.getContext().startActivity(browserIntent);
                    }
                });
                socialMediaLayout.addView(imageView);
                addedElements++;
            }
        }
    }

    @BindingAdapter("rvBrokerOffice")
    public static void pvBindAgentOffice(TextView textView, BrokerLite broker) {
        if (broker == null || TextUtils.isEmpty(broker.office)) {
            textView.setText(null);
        } else  {
            // " Office" is appended unless the name already contains "office" in any case:
            // "Downtown" becomes "<b>Downtown</b> Office", while "Main Office" becomes "<b>Main
            // Office</b>". An empty office clears the text and leaves the view INVISIBLE, so it
            // keeps its space.
            if (!broker.office.toLowerCase().contains("office")) {
                setTextAsHtml(textView, String.format("<b>%s</b> Office", broker.office), false);
            } else {
                setTextAsHtml(textView, String.format("<b>%s</b>", broker.office), false);
            }
        }
    }

    @BindingAdapter("rvBrokerBio")
    public static void pvBindBrokerBio(TextView textView, Broker broker) {
        // hide is true here, so a missing bio makes the view GONE and the layout closes up around
        // it.
        setTextAsHtml(textView, (broker == null) ? null : broker.getLanguagesAndBio(), true);
    }

    @BindingAdapter("rvBrokerTitle")
    public static void pvBindBrokerTitle(TextView textView, Broker broker) {
        String title = (broker == null) ? null : broker.title;

        if(TextUtils.isEmpty(title)) {
            // Only the navigation header falls back to the client name when there is no title.
            // Every other view is cleared and made INVISIBLE, and the method returns.
            if (textView.getId() != R.id.tv_NavHeaderAgentTitle) { setTextAsHtml(textView, null, false); return; }

            title = textView.getContext().getResources().getString(R.string.client_name);
        }

        // text
        bindHtmlText(textView, title);

        // visibility
        textView.setVisibility(View.VISIBLE);
    }

    @BindingAdapter("rvBrokerPreferred")
    public static void pvBindBrokerPreferredBtn(TextView textView, Broker broker) {

        final Resources res = textView.getContext().getResources();

        // Null brokers, companies and branded apps all get empty text. Visibility is not changed
        // here, so the view stays in the layout with no label.
        if (broker == null || broker.getIsCompany() || ActiveAccountManager.getInstance().isBrandedApp()) {
            textView.setText(null);
        } else  {
            // The label toggles between remove and make depending on whether this broker, matched
            // through its rebrand value, is the currently selected agent.
            if(ActiveAccountManager.getInstance().isSelectedAgent(false, broker.rebrand)) {
                textView.setText(res.getString(R.string.remove_agent_text));
            } else {
                textView.setText(res.getString(R.string.make_agent_text));
            }
        }
    }

    @BindingAdapter("rvBrokerName")
    public static void bindBrokerName(TextView textView, BrokerLite broker) {

        String name;
        // The fallback is decided by getFullName, but the displayed name is built from first_name
        // and last_name. Example: first "Ann", last "Lee" gives "<b>Ann</b> Lee"; with is_team set
        // it gives only "<b>Ann</b>".
        if(broker == null || TextUtils.isEmpty(broker.getFullName())) {
            name = String.format("<b>%s</b>", textView.getContext().getString(R.string.client_name));
        } else {
            name = String.format("<b>%s</b>", broker.first_name);
            if (!broker.is_team && broker.last_name != null) name += " " + broker.last_name;
        }

        // Bind!
        bindHtmlText(textView, name);
        textView.setVisibility(View.VISIBLE);
    }

    @BindingAdapter("bindBrokerImage")
    public static void doBindAgentImage(SimpleDraweeView view, BrokerLite agent) {

        // The branch order matters, because the earlier view-ID checks pick fixed logos before any
        // photo lookup. A null agent on the branding photo returns at once and keeps the current
        // image.
        if(view.getId() == R.id.iv_BrandingAgentPhoto && agent == null) {
            return;
        } else if(view.getId() == R.id.iv_AgentImageSmall && agent != null && agent.getIsCompany()){
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.company_logo).build();
            view.setImageURI(imageRequest.getSourceUri());
        } else if(view.getId() == R.id.iv_OfficeImage && (agent == null || agent.getIsCompany())){
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.company_bio_logo).build();
            view.setImageURI(imageRequest.getSourceUri());
        } else {

            if(view.getId() == R.id.iv_OfficeImage){
                view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }

            // The office image never reaches this check with a null or company agent, because the
            // earlier branch already handled that case.
            if((view.getId() == R.id.iv_AgentMasterIfNull || view.getId() == R.id.iv_AgentImageSmall) && (agent == null || agent.getIsCompany())) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(view.getId() == R.id.iv_OfficeImage ? R.drawable.company_bio_logo : R.drawable.company_logo).build();
                view.setImageURI(imageRequest.getSourceUri());
            } else if (agent != null) {

                // The office image always crops, so it never uses the no-clip photo variant; other
                // views follow the DONT_CLIP_BIO_HEADS resource flag.
                boolean dontClipBioHeads = view.getId() != R.id.iv_OfficeImage && view.getContext().getResources().getBoolean(R.bool.DONT_CLIP_BIO_HEADS);

                String lowRes = agent.getSquarePhoto(false, dontClipBioHeads);
                // With no photo, companies show the company logo and people show the generic
                // person icon.
                if (lowRes == null) {
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(agent.getIsCompany() ? R.drawable.company_logo : R.drawable.ic_person).build();
                    view.setImageURI(imageRequest.getSourceUri());
                } else {
                    // The small image loads only the low-resolution photo. Larger views show it
                    // first and then swap in the high-resolution one.
                    if(view.getId() == R.id.iv_AgentImageSmall){
                        view.setImageURI(Uri.parse(lowRes));
                    } else {

                        // higher res
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                .setLowResImageRequest(ImageRequest.fromUri(lowRes))
                                .setImageRequest(ImageRequest.fromUri(agent.getSquarePhoto(true, dontClipBioHeads && view.getId() != R.id.iv_OfficeImage)))
                                .setOldController(view.getController())
                                .build();

                        view.setController(draweeController);
                    }
                }
            }
        }
    }

    @BindingAdapter(value = {"setCompoundImage","setCompoundColor","setCompoundGravity"}, requireAll = false)
    public static void doBindCompoundDrawable(TextView textView, Drawable drawable, int mColor, boolean drawableAtStart)
    {
        // A null drawable clears all four compound slots, so switching back to no image leaves
        // nothing stale.
        if(drawable == null) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            // mutate() gives this view its own drawable state, so tinting does not recolor other
            // users of the same drawable resource. SRC_IN keeps the drawable's alpha and replaces
            // its color. An unbound color arrives as 0, which is fully transparent, so the icon
            // disappears.
            Drawable wrapDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(wrapDrawable, mColor);
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
            wrapDrawable = wrapDrawable.mutate();

            // These are the absolute left and right slots, whereas the clearing call above uses
            // the relative start and end API.
            if (drawableAtStart) {
                textView.setCompoundDrawablesWithIntrinsicBounds(wrapDrawable, null, null, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, wrapDrawable, null);
            }
        }
    }

    @BindingAdapter("bindFormatText")
    public static void bindHtmlText(TextView textView, String string) {
        // An empty or null string leaves the current text unchanged, unlike setTextAsHtml, which
        // clears the text and hides the view.
        if(!TextUtils.isEmpty(string)) {
            // On Android N and later, the single-argument fromHtml is deprecated;
            // FROM_HTML_MODE_LEGACY parses the same way, so both paths render alike.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(string));
            }
        }
    }

    private static void setTextAsHtml(TextView textView, String string, boolean hide) {

        // hide picks GONE, which frees the view's layout space, or INVISIBLE, which keeps it.
        // Non-empty text always makes the view VISIBLE again after an earlier empty bind.
        if(TextUtils.isEmpty(string)) {
            textView.setText(null);
            textView.setVisibility(hide ? View.GONE : View.INVISIBLE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(string));
            }

            textView.setVisibility(View.VISIBLE);
        }
    }

}
