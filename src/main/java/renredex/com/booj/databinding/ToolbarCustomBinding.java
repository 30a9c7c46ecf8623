/*
 * Binds a toolbar layout's views to a CalloutViewModel and a few plain values on top of the
 * Android data binding library's ViewDataBinding. Setters and observable-change handlers only
 * record pending work as bits in mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits, reads the view model's observables, and re-registers observers on the
 * objects it reads. It then pushes drawables, tints, visibility and click enablement onto the
 * views. Taps on the favorite star and hide-listing icons come back through
 * _internalCallbackOnClick, which calls into the view model, and instances are built by the static
 * inflate and bind factories, which check the root view's layout tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.view.BindingHelper;
import renredex.com.booj.view.CustomFontTextView;
import renredex.com.booj.webdata.CalloutViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Implements OnClickListener.Listener so that the two click wrappers created in the constructor
 * route taps back into _internalCallbackOnClick with their source ids.
 */
public class ToolbarCustomBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work. The -1 start value is replaced by 8192 in the constructor's
     * invalidateAll; 8192 is the full-rebind bit that each mask tested on stored bits includes.
     * Bits 1 to 128 track observer slots 0 to 7, and 512 and 1024 track hideButtons and
     * visibility. Higher bits are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final LinearLayout header;
    @NonNull
    private final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarIvFavoriteStar;
    @NonNull
    public final ImageView toolbarIvHideListing;
    @NonNull
    public final ImageView toolbarIvShare;
    @NonNull
    public final CustomFontTextView tvAddress1;
    @NonNull
    public final CustomFontTextView tvAddress2;
    @NonNull
    public final LinearLayout view;
    @Nullable
    private CalloutViewModel mViewModel;
    @Nullable
    private boolean mHideButtons;
    @Nullable
    private int mVisibility;
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private int mColor;
    @Nullable
    private int mBackground;
    /**
     * Click wrappers built once in the constructor with source ids 2 (hide) and 1 (favorite);
     * executeBindings attaches them and switches whether their views accept clicks.
     */
    @Nullable
    private final View.OnClickListener mHideCallback;
    @Nullable
    private final View.OnClickListener mFavoriteCallback;

    public ToolbarCustomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 tells the base class how many observer slots to allocate, matching local field ids
        // 0 to 7 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // Collects the layout's 10 views into an array: bound views land at their tag index, and
        // the three id-only views land at the indices given by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backBtn = (ImageView) bindings[8];
        this.header = (LinearLayout) bindings[9];
        this.appBarLayout = (AppBarLayout) bindings[0];
        // Bound views were found through their binding tags, so each tag is cleared once the
        // reference is held; the id-located views backBtn, header and view are left untouched.
        this.appBarLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.toolbarIvFavoriteStar = (ImageView) bindings[4];
        this.toolbarIvFavoriteStar.setTag(null);
        this.toolbarIvHideListing = (ImageView) bindings[5];
        this.toolbarIvHideListing.setTag(null);
        this.toolbarIvShare = (ImageView) bindings[6];
        this.toolbarIvShare.setTag(null);
        this.tvAddress1 = (CustomFontTextView) bindings[2];
        this.tvAddress1.setTag(null);
        this.tvAddress2 = (CustomFontTextView) bindings[3];
        this.tvAddress2.setTag(null);
        this.view = (LinearLayout) bindings[7];
        // Stores this binding on the root view so DataBindingUtil can look the binding up from the
        // view later.
        setRootTag(root);
        this.mHideCallback = new OnClickListener(this, 2);
        this.mFavoriteCallback = new OnClickListener(this, 1);
        // Ensures the first executeBindings pass applies every value, since 8192 satisfies every
        // stored-bit mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-rebind bit already covers the work of every
            // individual stored bit, so those bits can be dropped.
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (60 == variableId) {
            setHideButtons((Boolean) variable);
        } else if (140 == variableId) {
            setVisibility((Integer) variable);
        } else if (27 == variableId) {
            setColor((Integer) variable);
        } else if (12 == variableId) {
            setBackground((Integer) variable);
        } else if (138 == variableId) {
            setViewModel((CalloutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public void setHideButtons(boolean HideButtons) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value; 512 selects the button-visibility block (mask 8704 = 8192 | 512).
        this.mHideButtons = HideButtons;
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public boolean getHideButtons() {
        return mHideButtons;
    }

    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized (this) {
            // Bit 1024 limits the next pass to re-applying the app bar visibility (mask 9216 =
            // 8192 | 1024).
            mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setColor(int Color) {
        this.mColor = Color;
    }

    public int getColor() {
        return mColor;
    }

    public void setBackground(int Background) {
        this.mBackground = Background;
    }

    public int getBackground() {
        return mBackground;
    }

    public void setViewModel(@Nullable CalloutViewModel ViewModel) {
        // Moves observer slot 7 from the previous view model to this one, so its property changes
        // reach onChangeViewModel; a null argument just drops the old observer.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 128 is part of every view-model mask (8447, 8402, 8338, 8324, 8347, 8365), so a new
            // model recomputes all listing-derived values.
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Nullable
    public CalloutViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFavoriteToggleInProgress((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeClientListingField((ObservableField<ClientListing>) object, fieldId);
            case 2:
                return onChangeClientListing((ClientListing) object, fieldId);
            case 3:
                return onChangeDismissedToggleInProgress((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeClientListingFieldGet((ClientListing) object, fieldId);
            case 5:
                return onChangeClientListingIsFavorite((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeClientListingFieldIsFavorite((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModel((CalloutViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFavoriteToggleInProgress(ObservableBoolean FavoriteToggleInProgress, int fieldId) {
        // Only fieldId 0, the whole-object change, is acted on; any other property id reported by
        // the observable is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClientListingField(ObservableField<ClientListing> ClientListingField, int fieldId) {
        // Slot 1 handler: bit 2 re-reads the listing held in clientListingObservableField, which
        // refreshes the favorite drawable, both tints and favorite clickability.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClientListing(ClientListing ClientListing, int fieldId) {
        // Slot 2 handler: bit 4 re-reads viewModel.getClientListing(), which refreshes the
        // hide-listing drawable and hide-listing clickability (masks 8324 and 8365).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDismissedToggleInProgress(ObservableBoolean DismissedToggleInProgress, int fieldId) {
        // Slot 3 handler: bit 8 is in both click-enablement masks (8347 and 8365) through the
        // dismissed-toggle state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClientListingFieldGet(ClientListing FieldGet, int fieldId) {
        // Slot 4 watches the listing object taken from the observable field; bit 16 appears in
        // masks 8402, 8338 and 8347.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClientListingIsFavorite(ObservableBoolean IsFavorite, int fieldId) {
        // Slot 5 watches the favorite flag of getClientListing(); bit 32 reaches only the
        // hide-listing clickability path (mask 8365).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClientListingFieldIsFavorite(ObservableBoolean FieldIsFavorite, int fieldId) {
        // Slot 6 watches the field listing's favorite flag; bit 64 reaches the favorite drawable
        // and the hide-listing tint (mask 8402).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(CalloutViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        // Property id 26 on the view model sets only bit 4, so just the getClientListing-derived
        // values are recomputed instead of everything the view model feeds.
        if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so that changes arriving during binding set fresh
            // bits on the field and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fieldListingNotSold = false;
        int toolbarBg = 0;
        boolean clientListingIsDismissed = false;
        boolean favoriteClickable = false;
        ObservableBoolean favoriteToggleInProgress = null;
        ObservableField<ClientListing> clientListingField = null;
        boolean clientListingIsFavoriteGet = false;
        Drawable hideListingDrawable = null;
        boolean fieldListingIsSold = false;
        int hideListingTint = 0;
        Drawable favoriteDrawable = null;
        boolean hasClientListing = false;
        boolean fieldListingIsDismissed = false;
        boolean hideButtons = mHideButtons;
        ClientListing clientListing = null;
        boolean favoriteNotInProgress = false;
        int visibility = mVisibility;
        ObservableBoolean dismissedToggleInProgress = null;
        int toolbarContents = 0;
        boolean favoriteIdleWithListing = false;
        ClientListing fieldListing = null;
        int white = 0;
        boolean clientListingNotFavorite = false;
        ObservableBoolean clientListingIsFavorite = null;
        int buttonsVisibility = 0;
        int favoriteTint = 0;
        boolean dismissedNotInProgress = false;
        int whiteDim = 0;
        boolean dismissedToggleInProgressGet = false;
        boolean favoriteIdleWithUnsoldListing = false;
        ObservableBoolean fieldListingIsFavorite = null;
        boolean favoriteIdleNotFavorite = false;
        boolean favoriteToggleInProgressGet = false;
        boolean fieldListingIsFavoriteGet = false;
        boolean hideListingClickable = false;
        CalloutViewModel viewModel = mViewModel;
        // These colors come from static ColorConfigurator2 getters and are read only on a full
        // rebind; no other bit marks them dirty.
        if ((dirtyFlags & 8192) != 0) {
            toolbarBg = ColorConfigurator2.getToolbarBG();
            toolbarContents = ColorConfigurator2.getToolbarContents();
        }
        if ((dirtyFlags & 8704) != 0) {
            if ((dirtyFlags & 8704) != 0) {
                if (hideButtons) {
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 16777216;
                }
            }
            // Passed to setVisibility on all three action buttons, so true gives 8 (View.GONE) and
            // false gives 0 (View.VISIBLE).
            buttonsVisibility = hideButtons ? 8 : 0;
        }
        // 8447 = 8192 | 255, so a change in any of slots 0 to 7 enters this view-model section.
        if ((dirtyFlags & 8447) != 0) {
            if ((dirtyFlags & 8383) != 0) {
                if (viewModel != null) {
                    favoriteToggleInProgress = viewModel.mFavoriteToggleInProgress;
                }
                // Registering even a null observable keeps slot 0 in step: a missing view model or
                // field drops any older observer.
                updateRegistration(0, favoriteToggleInProgress);
                if (favoriteToggleInProgress != null) {
                    favoriteToggleInProgressGet = favoriteToggleInProgress.get();
                }
                // A null view model or field leaves the get result false, so the toggle counts as
                // idle.
                favoriteNotInProgress = !favoriteToggleInProgressGet;
                if ((dirtyFlags & 8347) != 0) {
                    // Bit 8388608 marks the favorite toggle as idle, which later triggers the
                    // hasClientListing call; when the toggle is busy the result is false and the
                    // call is skipped.
                    if (favoriteNotInProgress) {
                        dirtyFlags |= 8388608;
                    } else {
                        dirtyFlags |= 4194304;
                    }
                }
                if ((dirtyFlags & 8365) != 0) {
                    // Bit 2147483648 likewise gates reading getClientListing()'s favorite flag for
                    // the hide-listing path.
                    if (favoriteNotInProgress) {
                        dirtyFlags |= 2147483648L;
                    } else {
                        dirtyFlags |= 1073741824;
                    }
                }
            }
            // 8402 = 8192 | 128 | 64 | 16 | 2, the bits that can change the field listing or its
            // favorite flag.
            if ((dirtyFlags & 8402) != 0) {
                if (viewModel != null) {
                    clientListingField = viewModel.clientListingObservableField;
                }
                updateRegistration(1, clientListingField);
                if (clientListingField != null) {
                    fieldListing = clientListingField.get();
                }
                // Slot 4 watches the listing object itself, so its whole-object changes reach
                // onChangeClientListingFieldGet.
                updateRegistration(4, fieldListing);
                if ((dirtyFlags & 8338) != 0) {
                    if (fieldListing != null) {
                        fieldListingIsDismissed = fieldListing.getIsDismissed();
                    }
                    if ((dirtyFlags & 8338) != 0) {
                        // Bit 134217728 asks for white_dim and 67108864 asks for white for the
                        // star tint, so each color field is loaded only when its branch is used.
                        if (fieldListingIsDismissed) {
                            dirtyFlags |= 134217728;
                        } else {
                            dirtyFlags |= 67108864;
                        }
                    }
                }
                if (fieldListing != null) {
                    fieldListingIsFavorite = fieldListing.isListingFavorite;
                }
                updateRegistration(6, fieldListingIsFavorite);
                if (fieldListingIsFavorite != null) {
                    fieldListingIsFavoriteGet = fieldListingIsFavorite.get();
                }
                if ((dirtyFlags & 8402) != 0) {
                    // 524288 asks for white_dim and 262144 asks for white for the hide-listing
                    // tint.
                    if (fieldListingIsFavoriteGet) {
                        dirtyFlags = dirtyFlags | 524288 | 2097152;
                    } else {
                        dirtyFlags = dirtyFlags | 262144 | 1048576;
                    }
                }
                // Filled star for a favorite, outline otherwise; a null field or listing counts as
                // not favorite.
                if (fieldListingIsFavoriteGet) {
                    favoriteDrawable = getDrawableFromResource(this.toolbarIvFavoriteStar, R.drawable.ic_favorite);
                } else {
                    favoriteDrawable = getDrawableFromResource(this.toolbarIvFavoriteStar, R.drawable.ic_favorite_border);
                }
            }
            // 8324 = 8192 | 128 | 4: reads the listing through getClientListing(), separately from
            // the observable field, and registers it in slot 2.
            if ((dirtyFlags & 8324) != 0) {
                if (viewModel != null) {
                    clientListing = viewModel.getClientListing();
                }
                updateRegistration(2, clientListing);
                if (clientListing != null) {
                    clientListingIsDismissed = clientListing.getIsDismissed();
                }
                if ((dirtyFlags & 8324) != 0) {
                    if (clientListingIsDismissed) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                // Dismissed listings show ic_visibility and all others ic_visibility_off; a null
                // listing counts as not dismissed.
                if (clientListingIsDismissed) {
                    hideListingDrawable = getDrawableFromResource(this.toolbarIvHideListing, R.drawable.ic_visibility);
                } else {
                    hideListingDrawable = getDrawableFromResource(this.toolbarIvHideListing, R.drawable.ic_visibility_off);
                }
            }
        }
        // Reached only when the favorite toggle is idle, matching the short-circuit of the
        // favoriteIdleWithListing ternary.
        if ((dirtyFlags & 8388608) != 0 && viewModel != null) {
            hasClientListing = viewModel.hasClientListing();
        }
        // Fetches the favorite flag for the hide path and registers slots 2 and 5. For example, a
        // listing whose isListingFavorite holds true gives clientListingNotFavorite false, which
        // disables the hide click.
        if ((dirtyFlags & 2147483648L) != 0) {
            if (viewModel != null) {
                clientListing = viewModel.getClientListing();
            }
            updateRegistration(2, clientListing);
            if (clientListing != null) {
                clientListingIsFavorite = clientListing.isListingFavorite;
            }
            updateRegistration(5, clientListingIsFavorite);
            if (clientListingIsFavorite != null) {
                clientListingIsFavoriteGet = clientListingIsFavorite.get();
            }
            clientListingNotFavorite = !clientListingIsFavoriteGet;
        }
        // 67371008 = 67108864 | 262144, the two bits that ask for white.
        if ((dirtyFlags & 67371008) != 0) {
            white = ColorConfigurator2.white;
        }
        // 134742016 = 134217728 | 524288, the two bits that ask for white_dim.
        if ((dirtyFlags & 134742016) != 0) {
            whiteDim = ColorConfigurator2.white_dim;
        }
        if ((dirtyFlags & 8402) != 0) {
            // The hide-listing icon's tint follows the field listing's favorite flag: white_dim
            // when it is a favorite, white otherwise.
            hideListingTint = fieldListingIsFavoriteGet ? whiteDim : white;
        }
        if ((dirtyFlags & 8347) != 0) {
            // Acts as idle AND hasClientListing; bit 536870912 then asks for the sold flag.
            favoriteIdleWithListing = favoriteNotInProgress ? hasClientListing : false;
            if ((dirtyFlags & 8347) != 0) {
                if (favoriteIdleWithListing) {
                    dirtyFlags |= 536870912;
                } else {
                    dirtyFlags |= 268435456;
                }
            }
        }
        if ((dirtyFlags & 8338) != 0) {
            // The star's tint follows the field listing's dismissed flag: white_dim when
            // dismissed, white otherwise.
            favoriteTint = fieldListingIsDismissed ? whiteDim : white;
        }
        if ((dirtyFlags & 8365) != 0) {
            // Acts as idle AND not favorite; bit 8589934592 then asks for the dismissed-toggle
            // state.
            favoriteIdleNotFavorite = favoriteNotInProgress ? clientListingNotFavorite : false;
            if ((dirtyFlags & 8365) != 0) {
                if (favoriteIdleNotFavorite) {
                    dirtyFlags |= 8589934592L;
                } else {
                    dirtyFlags |= 4294967296L;
                }
            }
        }
        // Fetches the sold flag only when the first two favorite conditions hold; a null listing
        // counts as unsold.
        if ((dirtyFlags & 536870912) != 0) {
            if (viewModel != null) {
                clientListingField = viewModel.clientListingObservableField;
            }
            updateRegistration(1, clientListingField);
            if (clientListingField != null) {
                fieldListing = clientListingField.get();
            }
            updateRegistration(4, fieldListing);
            if (fieldListing != null) {
                fieldListingIsSold = fieldListing.isSold;
            }
            fieldListingNotSold = !fieldListingIsSold;
        }
        // Dismissed-toggle state for the hide path, used by hideListingClickable before the
        // favorite path may compute it again below.
        if ((dirtyFlags & 8589934592L) != 0) {
            if (viewModel != null) {
                dismissedToggleInProgress = viewModel.mDismissedToggleInProgress;
            }
            updateRegistration(3, dismissedToggleInProgress);
            if (dismissedToggleInProgress != null) {
                dismissedToggleInProgressGet = dismissedToggleInProgress.get();
            }
            dismissedNotInProgress = !dismissedToggleInProgressGet;
        }
        if ((dirtyFlags & 8347) != 0) {
            favoriteIdleWithUnsoldListing = favoriteIdleWithListing ? fieldListingNotSold : false;
            if ((dirtyFlags & 8347) != 0) {
                if (favoriteIdleWithUnsoldListing) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
        }
        if ((dirtyFlags & 8365) != 0) {
            // Hide-listing clicks are enabled only when the favorite toggle is idle, the listing
            // is not a favorite and no dismiss toggle is running.
            hideListingClickable = favoriteIdleNotFavorite ? dismissedNotInProgress : false;
        }
        // Computed again for the favorite path, because the hide-path block does not run when only
        // the favorite conditions hold.
        if ((dirtyFlags & 32768) != 0) {
            if (viewModel != null) {
                dismissedToggleInProgress = viewModel.mDismissedToggleInProgress;
            }
            updateRegistration(3, dismissedToggleInProgress);
            if (dismissedToggleInProgress != null) {
                dismissedToggleInProgressGet = dismissedToggleInProgress.get();
            }
            dismissedNotInProgress = !dismissedToggleInProgressGet;
        }
        if ((dirtyFlags & 8347) != 0) {
            // Example: toggle idle, hasClientListing true, isSold false and dismiss toggle idle
            // give true; with isSold true the result is false and the star ignores taps.
            favoriteClickable = favoriteIdleWithUnsoldListing ? dismissedNotInProgress : false;
        }
        if ((dirtyFlags & 9216) != 0) {
            this.appBarLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 8192) != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarBg));
            // Passes the custom_fonts boolean resource to BindingHelper.toolbarFonts on each full
            // rebind.
            BindingHelper.toolbarFonts(this.toolbar, this.toolbar.getResources().getBoolean(R.bool.custom_fonts));
            this.tvAddress1.setTextColor(toolbarContents);
            this.tvAddress2.setTextColor(toolbarContents);
        }
        if ((dirtyFlags & 8402) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.toolbarIvFavoriteStar, favoriteDrawable);
            // setImageTintList exists only from API 21, so older devices skip tinting.
            if (getBuildSdkInt() >= 21) {
                this.toolbarIvHideListing.setImageTintList(Converters.convertColorToColorStateList(hideListingTint));
            }
        }
        if ((dirtyFlags & 8338) != 0 && getBuildSdkInt() >= 21) {
            this.toolbarIvFavoriteStar.setImageTintList(Converters.convertColorToColorStateList(favoriteTint));
        }
        if ((dirtyFlags & 8704) != 0) {
            this.toolbarIvFavoriteStar.setVisibility(buttonsVisibility);
            this.toolbarIvHideListing.setVisibility(buttonsVisibility);
            this.toolbarIvShare.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 8347) != 0) {
            // setOnClick attaches the listener and sets clickable from the flag, so false makes
            // the star ignore taps without removing the callback.
            ViewBindingAdapter.setOnClick(this.toolbarIvFavoriteStar, this.mFavoriteCallback, favoriteClickable);
        }
        if ((dirtyFlags & 8324) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.toolbarIvHideListing, hideListingDrawable);
        }
        if ((dirtyFlags & 8365) != 0) {
            ViewBindingAdapter.setOnClick(this.toolbarIvHideListing, this.mHideCallback, hideListingClickable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mViewModel at tap time, not bind time. Source 1 is the star: a listing already
        // marked favorite is removed from favorites, and any other listing opens the category
        // dialog. Nothing happens without a view model or listing.
        switch (sourceId) {
            case 1: {
                // viewModel
                CalloutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModelClientListing
                ClientListing viewModelClientListing = null;
                // viewModelClientListing != null
                boolean viewModelClientListingJavaLangObjectNull = false;
                // viewModel.getClientListing().getIsFavorite()
                boolean viewModelClientListingIsFavoriteGet = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelClientListing = viewModel.getClientListing();
                    viewModelClientListingJavaLangObjectNull = (viewModelClientListing) != (null);
                    if (viewModelClientListingJavaLangObjectNull) {

                        viewModelClientListingIsFavoriteGet = viewModelClientListing.getIsFavorite();
                        if (viewModelClientListingIsFavoriteGet) {
                            viewModel.removeFavorite();
                        } else {
                            viewModel.launchVisibleCategoryDialog();
                        }
                    }
                }
                break;
            }
            // Source 2 passes getClientListing() to hideListing even when it is null; only a null
            // view model skips the call.
            case 2: {
                // viewModel
                CalloutViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModelClientListing
                ClientListing viewModelClientListing = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelClientListing = viewModel.getClientListing();

                    viewModel.hideListing(viewModelClientListing);
                }
                break;
            }
        }
    }

    @NonNull
    public static ToolbarCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot act as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ToolbarCustomBinding) DataBindingUtil.<ToolbarCustomBinding>inflate(inflater, R.layout.toolbar_custom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params are applied, then checks and
        // binds the root.
        return bind(inflater.inflate(R.layout.toolbar_custom, null, false), bindingComponent);
    }

    @NonNull
    public static ToolbarCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarCustomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag layout/toolbar_custom_0; any other view, including one
        // with a null tag, is rejected with a RuntimeException before a binding is built.
        if (!"layout/toolbar_custom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarCustomBinding(bindingComponent, view);
    }
    static {
        // No included layouts: only the three views that have ids but no bindings are mapped, to
        // array slots 7, 8 and 9, which the constructor casts as view, backBtn and header.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.back_btn, 8);
        sViewsWithIds.put(R.id.header, 9);
    }
}
