/*
 * Backs the callout card for one listing. It holds the listing in an observable field, feeds the
 * photo pager and the key/value rows through two binding adapters, and handles clicks, pop-up menu
 * picks and dialog callbacks. Favourite and hide actions go through the repository asynchronously:
 * an in-progress flag is set before each request and cleared in both its success and failure
 * callbacks, and on success the search handler and the contract are told. Dialogs and menus use
 * this object as their callback, so picking a category ends in categoryPicked and confirming a
 * hide ends in promptButtonClicked.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.adapters.propertyDetails.ViewPagerGalleryAdapter;
import renredex.com.booj.databinding.CalloutKeyvalBinding;
import renredex.com.booj.databinding.CardClientlistingBinding;
import renredex.com.booj.dialogs.BottomPromptDialog;
import renredex.com.booj.dialogs.PickCategoryDialog;
import renredex.com.booj.dialogs.TextEntryDialog;
import renredex.com.booj.fragment.ContactNewFragment;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class CalloutViewModel extends BaseObservable implements
        View.OnClickListener, PickCategoryDialog.CategoryPickCallback, TextEntryDialog.DialogTextEntryInterface, BottomPromptDialog.PromptButtonClickCallback, ViewPager.OnPageChangeListener, PopupMenu.OnMenuItemClickListener {
    /**
     * True from the start of a make or remove favourite request until its callback returns,
     * whether it succeeds or fails.
     */
    public final ObservableBoolean mFavoriteToggleInProgress = new ObservableBoolean(false);
    /**
     * Same rule as above, for the hide (dismissed) request.
     */
    public final ObservableBoolean mDismissedToggleInProgress = new ObservableBoolean(false);
    public ObservableField<ClientListing> clientListingObservableField = new ObservableField<>();
    /**
     * Gallery position text, built from the fmt_GalleryPhotoPosition string with the one-based
     * page and the photo count.
     */
    public ObservableField<String> photoTextField = new ObservableField<>(null);
    public ListingContract.BaseListingOptions mContract;
    /**
     * Tracks whether the observable field holds a listing; updateClientListing keeps the two in
     * step.
     */
    public boolean hasListing = false;
    Context mContext;
    ListingRepository mRepository;


    /**
     * Leaves the context, repository and contract null, so methods that use them need the
     * four-argument constructor.
     */
    public CalloutViewModel() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        return;
    }

    @Override
    public void onPageSelected(int position) {
        // Pager pages count from zero and the text from one: page 0 shows position 1.
        setPhotoTextField(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        return;
    }

    public CalloutViewModel(Context context, ListingRepository repository, ListingContract.BaseListingOptions listingContract, ClientListing favorite) {
        mContext = context;
        mRepository = repository;
        mContract = listingContract;
        if (favorite != null) {
            // With no listing passed, hasListing stays false and the field stays empty.
            hasListing = true;
            clientListingObservableField.set(favorite);
        }
    }

    public void updateClientListing(ClientListing favorite) {
        boolean sameFavorite = false;
        // The listing counts as the same when the ids match, so the current photo text is kept.
        if (hasListing && favorite != null && getClientListing().getId() == favorite.getId())
            sameFavorite = true;

        hasListing = favorite != null;

        clientListingObservableField.set(favorite);

        // For a new listing with photos, the position text resets to 1; for example, moving to a
        // listing with 5 photos shows position 1 of 5.
        if (!sameFavorite) {
            if (hasListing) {
                if (favorite.hasPhotos() && favorite.photos.length > 0)
                    setPhotoTextField(1);
            }
        }

        // Refreshes every bindable property, not just the listing.
        notifyChange();
    }

    public void setPhotoTextField(int position) {
        // Reads the photo count from the current listing, so a listing with a photos array must be
        // set.
        photoTextField.set(mContext.getString(R.string.fmt_GalleryPhotoPosition, position, getClientListing().photos.length));
    }

    public boolean hasClientListing() {
        return this.hasListing;
    }


    @Override
    public void promptButtonClicked(int which, List<Integer> objectIdentifier, int typeOfPrompt, boolean isChecked) {
        // Only the positive button acts; a ticked box turns off prompt_to_dismiss so hideListing
        // skips the confirmation next time.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (isChecked)
                mContext.getSharedPreferences("boojData", Context.MODE_PRIVATE).edit().putBoolean("prompt_to_dismiss", false).apply();
            doToggleDismissed(getClientListing());
        }
    }

    @BindingAdapter("setCalloutFields")
    public static void setCalloutFields(LinearLayout linearLayout, ClientListing clientListing) {
        // The rows are cleared and built again at every binding, so a re-used row shows its own
        // listing's fields.
        if (clientListing != null) {
            if (linearLayout.getChildCount() > 0)
                linearLayout.removeAllViews();

            // Each element must be an object with string "name" and "value" members; one row is
            // added per element, in array order.
            JsonArray fields = clientListing.calloutFields;
            for (int f = 0; f < fields.size(); f++) {
                JsonObject item = fields.get(f).getAsJsonObject();
                String key = item.get("name").getAsString();
                String value = item.get("value").getAsString();

                // Inflated without attaching, then added explicitly so every row goes to the end
                // of the layout.
                CalloutKeyvalBinding binding = CalloutKeyvalBinding.inflate(LayoutInflater.from(linearLayout.getContext()), linearLayout, false);
                binding.setCellKey(key);
                binding.setCellValue(value);

                linearLayout.addView(binding.getRoot());
            }
        }
    }

    @Bindable
    public ClientListing getClientListing() {
        return clientListingObservableField.get();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            // The contract returns an Object that is cast to a FragmentManager; when it is null no
            // contact dialog is shown.
            FragmentManager fm = (FragmentManager) mContract.showConfirmationDialog(1);
            if (fm != null) {
                switch (item.getItemId()) {
                    case R.id.action_requestmoreinfo:
                    case R.id.action_requestshowing:
                        // Request-more-info passes 2 and request-showing passes 4 to the contact
                        // dialog, along with the listing's broker and id.
                        ContactNewFragment dialogBroker = ContactNewFragment.newInstance(mContext, item.getItemId() == R.id.action_requestmoreinfo ? 2 : 4, ActiveAccountManager.getInstance().getBroker(getClientListing(), false), getClientListing().getId(), false);

                        dialogBroker.show(fm, "f_contact");
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.debug("CalloutViewModel", "Error launching contact display:" + e.getMessage());
        }

        // Returns true for every item, so the click always counts as handled; any exception while
        // launching is only logged.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_GetDirections) {
            try {
                // Starts turn-by-turn navigation at the listing position, restricted to the Google
                // Maps app. If that fails, the error is logged.
                Uri gmmIntentUri = Uri.parse(String.format("google.navigation:q=%1$s,%2$s", getClientListing().getPosition().latitude, getClientListing().getPosition().longitude));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                mContext.startActivity(mapIntent);
            } catch (Exception e) {
                LogUtils.debug("CalloutViewModel", "Error launching directions:" + e.getMessage());
            }

        } else {
            // Any view other than the directions button opens the listing details.
            launchListingDetails(v, getClientListing());
        }
    }

    public void contactListing(View view, ClientListing clientListing) {
        // The pop-up is anchored to the tapped view with top gravity; its selection is handled by
        // onMenuItemClick.
        PopupMenu popup = new PopupMenu(view.getContext(), view, Gravity.TOP, 0, R.style.popupMenuStyle);
        popup.getMenuInflater().inflate(R.menu.mnpop_listingcontact, popup.getMenu());

        popup.getMenu().findItem(R.id.action_requestshowing).setEnabled(!clientListing.isSold); //if it's sold, disable the request showing
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    public void launchListingDetails(View view, ClientListing clientListing) {
        if (clientListing != null) {
            // findBinding searches up from the clicked view to the card layout root that owns the
            // binding.
            CardClientlistingBinding cardClientlistingBinding = DataBindingUtil.findBinding(view);

            // Shared-element views are passed only on API 21 and up: the pager and text block when
            // the pager was tapped, otherwise the scaled gallery frame and text. The current
            // gallery page is passed on too, or null when the card has no pager.
            mContract.launchListingDetails((Build.VERSION.SDK_INT < 21 ? null : view.getId() == R.id.viewpager ? new View[]{view, cardClientlistingBinding.dtListingtext.getRoot()} : new View[]{cardClientlistingBinding.frameGalleryScaled, cardClientlistingBinding.dtListingtext.getRoot()}),
                    clientListing, cardClientlistingBinding.viewpager == null ? null : cardClientlistingBinding.viewpager.getCurrentItem());
        }
    }

    public void hideListing(ClientListing clientListing) {
        FragmentManager fm = (FragmentManager) mContract.showConfirmationDialog(1);
        BottomPromptDialog bottomPromptDialog;

        // A logged-out user is sent to sign in instead, and only when a FragmentManager is
        // available.
        if (!ActiveAccountManager.getInstance().isLoggedIn()) {
            if (fm != null)
                HelperActivity.forceSignIn(fm, null, 0);
        } else if (!clientListing.getIsDismissed() && mContext.getSharedPreferences("boojData", Context.MODE_PRIVATE).getBoolean("prompt_to_dismiss", true) && fm != null) {
            bottomPromptDialog = BottomPromptDialog.newInstance(null, "Are you sure you want to hide this listing?", "Cancel", "Continue", null, 1, false);
            // The dialog's positive button comes back through promptButtonClicked, which then
            // toggles.
            bottomPromptDialog.setCallback(this);
            bottomPromptDialog.show(fm, "d_confirm");
        } else
            doToggleDismissed(clientListing);
    }

    public void removeFavorite() {
        mFavoriteToggleInProgress.set(true);

        mRepository.removeFavorite(mContext, getClientListing(), new ListingDataSource.ToggleFavoriteCallback() {
            @Override
            public void favoriteToggled(ClientListing clientListing, boolean isNowFavorite) {
                mFavoriteToggleInProgress.set(false);
                // On success the shared search state marks the listing as not a favourite before
                // the contract is told with the listing's property id.
                SearchHandler.getInstance().setListingAsFavorite(clientListing, false, true);
                mContract.favoriteToggled(clientListing.companyPropertyId, null, false);
                // Raises a data-binding property change so bound views can refresh.
                notifyPropertyChanged(69);


            }

            @Override
            public void favoriteToggleFail() {
                mFavoriteToggleInProgress.set(false);
                // On failure the contract is told with a null property id.
                mContract.favoriteToggled(null, null, false);
            }
        });
    }

    public void launchVisibleCategoryDialog() {
        // Passes this object as the callback, so the chosen or typed category reaches
        // categoryPicked or textEntryDone.
        mContract.showVisibleCategoryDialog(null, null, false, this);
    }


    private void doToggleDismissed(final ClientListing clientListing) {
        mDismissedToggleInProgress.set(true);
        mRepository.setDismissed(mContext,
                getClientListing(),
                new ListingDataSource.ToggleDismissedCallback() {
                    @Override
                    public void dismissedToggled(ClientListing companyPropertyId, boolean isNowDismissed) {
                        mDismissedToggleInProgress.set(false);
                        // The search state takes the dismissed value reported by the repository,
                        // then every binding refreshes and the contract hides the listing.
                        SearchHandler.getInstance().setListingAsHidden(clientListing, isNowDismissed, true);
                        notifyChange();
                        mContract.hideListing(clientListing);
                    }

                    @Override
                    public void dismissedToggleFail() {
                        // On failure only the progress flag is cleared; the listing's state is
                        // left as it was.
                        mDismissedToggleInProgress.set(false);
                    }
                });

    }

    @Override
    public void textEntryDone(String categoryName) {
        // Blank or null text is ignored; otherwise it counts as picking that category.
        if (!TextUtils.isEmpty(categoryName))
            categoryPicked(categoryName);
    }

    @Bindable
    public boolean getIsFavorite() {
        return ActiveAccountManager.getInstance().isFavorite(getClientListing());
    }


    @Override
    public void categoryPicked(String categoryName) {
        // A null category opens the category dialog again, passing true as its third argument.
        if (categoryName == null)
            mContract.showVisibleCategoryDialog(null, null, true, this);
        else {
            mFavoriteToggleInProgress.set(true);
            mRepository.makeFavorite(mContext,
                    getClientListing(),
                    categoryName,
                    new ListingDataSource.ToggleFavoriteCallback() {
                        @Override
                        public void favoriteToggled(ClientListing clientListing, boolean isNowFavorite) {
                            mFavoriteToggleInProgress.set(false);
                            // Unlike removal, the failure callback here only clears the progress
                            // flag and does not tell the contract.
                            mContract.favoriteToggled(clientListing.companyPropertyId, null, true);
                            notifyPropertyChanged(69);
                        }

                        @Override
                        public void favoriteToggleFail() {
                            mFavoriteToggleInProgress.set(false);
                        }
                    });
        }
    }


    /**
     * With requireAll false, a missing attribute arrives as its default: null for the model and 0
     * for the position.
     */
    @BindingAdapter(value = {"bindCalloutGallery", "selectedPhotoPosition"}, requireAll = false)
    public static void setCalloutGallery(ViewPager view, CalloutViewModel viewModel, int pos) {
        if (view.getAdapter() == null) {
            // At the first binding the adapter is created, and the pager jumps to pos only when it
            // is above 0.
            ViewPagerGalleryAdapter adapter = new ViewPagerGalleryAdapter(view.getContext(), viewModel, view, 0);
            view.setAdapter(adapter);
            if (pos > 0)
                view.setCurrentItem(pos);
        } else {
            PagerAdapter agAdapter = view.getAdapter();
            // When updatePhotos reports a change, the same adapter is set again so the pager
            // rebuilds its pages.
            if (((ViewPagerGalleryAdapter) agAdapter).updatePhotos(viewModel))
                view.setAdapter(agAdapter);

            if (pos > -1) {
                if (view.getCurrentItem() != pos) {
                    // Later position changes apply only while the pager is still on its first
                    // page; for example, with pos 3, a pager on page 0 scrolls to 3, while one on
                    // page 2 stays where it is.
                    if (view.getCurrentItem() == 0)
                        view.setCurrentItem(pos, true);
                }
            }
        }
    }
}
