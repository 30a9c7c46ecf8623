/*
 * Binds one row of a saved-place list to a MyPlace, an ObservableInt mode, an observable list of
 * selected ids and a MyPlaceCallback, and sends the row's clicks back to that callback. Setters
 * and observer callbacks only set dirty bits in mDirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits, works out the row height, alpha, texts, check icon and
 * edit-label visibility, and writes only the views whose inputs changed. A null place makes the
 * row show the add-new and click-to-explore strings, while the mode value decides clickability,
 * dimming and whether selection controls appear. Instances come from the static inflate and bind
 * methods, which require the root view to carry the row_myplace layout tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.BindingHelper;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import places.MyPlace;
import places.MyPlaceCallback;

 /**
  * Implements the click-listener interface so the three OnClickListener instances built in the
  * constructor call back into _internalCallbackOnClick, each with its own source id.
  */
 public class RowMyplaceBinding extends ViewDataBinding    implements OnClickListener.Listener {
     @Nullable
     private static final ViewDataBinding.IncludedLayouts sIncludes;
     @Nullable

     private static final SparseIntArray sViewsWithIds;
 static {
         // Both are null, so mapBindings gets no included layouts and no extra views looked up by
         // id.
         sIncludes = null;
         sViewsWithIds = null;
}
     // views
     @NonNull
     public final ImageView ivCheck;
     @NonNull
     private final TextView addressText;
     @NonNull
     private final TextView descriptionText;
     @NonNull
     private final LinearLayout rowLayout;
     // variables
     @Nullable
     private MyPlace mPlace;
     /**
      * Read as an int in executeBindings: -1 makes the whole row clickable, 1 dims it to 0.3
      * alpha, 0 enables the check and edit clicks, and any value >= 0 lets an existing place show
      * selection controls.
      */
     @Nullable
     private ObservableInt mEditDeleteMode;
     /**
      * Never read in executeBindings; the click handler reads it at click time, so replacing it
      * changes who receives later clicks without rewriting any view.
      */
     @Nullable
     private MyPlaceCallback mCallback;
     /**
      * Ids of selected places; executeBindings checks whether the bound place's id is in it to
      * pick the check state and to hide the edit label.
      */
     @Nullable
     private ObservableList<Integer> mSelections;
     // listeners
     @Nullable
     private final View.OnClickListener checkClickListener;
    @Nullable
    private final View.OnClickListener rowClickListener;

     /**
      * Pending-change bits, guarded by synchronized(this). Starting as all ones makes
      * hasPendingBindings true until the constructor's invalidateAll replaces the value with 0x20.
      */
     private long mDirtyFlags = 0xffffffffffffffffL;
     @NonNull
    public final TextView tvEditPlace;

    @Nullable

    private final View.OnClickListener editPlaceClickListener;

     /**
      * localFieldId is the slot passed to updateRegistration in the setters: 0 mode, 1 selections,
      * 2 place. Returning true tells the base class a rebind is needed; any other slot returns
      * false.
      */
     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         switch (localFieldId) {
             case 0 :
                 return onChangeEditDeleteMode((ObservableInt) object, fieldId);
             case 1 :
                 return onChangeSelections((ObservableList<Integer>) object, fieldId);
             case 2 :
                 return onChangePlace((MyPlace) object, fieldId);
         }
         return false;
     }
     private boolean onChangeEditDeleteMode(ObservableInt EditDeleteMode, int fieldId) {
         // fieldId 0 is the catch-all id for a change to the whole observable, and it is the only
         // one this slot reacts to.
         if (fieldId == 0) {
             synchronized(this) {
                     mDirtyFlags |= 0x1L;
             }
             return true;
         }
         return false;
     }
     private boolean onChangeSelections(ObservableList<Integer> Selections, int fieldId) {
         if (fieldId == 0) {
             synchronized(this) {
                     mDirtyFlags |= 0x2L;
             }
             return true;
         }
         return false;
     }
    private boolean onChangePlace(MyPlace Place, int fieldId) {
        // Any place field other than 0 and 4 is ignored and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // place id changed
        else if (fieldId == 4) {
            // Bit 0x10 falls only in the 0x34, 0x35 and 0x37 masks, so the only view rewritten for
            // it is addressText.
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The 3 is the number of observable slots, matching updateRegistration indices 0 to 2, and 5
     * is the number of views mapBindings collects.
     */
    public RowMyplaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivCheck = (ImageView) bindings[1];
        this.ivCheck.setTag(null);
        this.rowLayout = (LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.tvEditPlace = (TextView) bindings[4];
        this.tvEditPlace.setTag(null);
        setRootTag(root);
        // listeners
        this.editPlaceClickListener = new OnClickListener(this, 3);
        this.rowClickListener = new OnClickListener(this, 1);
        this.checkClickListener = new OnClickListener(this, 2);
        // Schedules the first full bind, so every view is written once even if no setter is ever
        // called.
        invalidateAll();
    }


    /**
     * 0x20 lies in every mask executeBindings tests, so a full invalidation recomputes and writes
     * all views; plain assignment drops the other pending bits because they are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

     @Override
     public boolean hasPendingBindings() {
         synchronized(this) {
             if (mDirtyFlags != 0) {
                 return true;
             }
         }
         return false;
     }

     /**
      * Each id matched here is the same one its setter passes to notifyPropertyChanged. For an id
      * this row has no variable for, the method returns false and changes nothing.
      */
     @Override
     public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
         if (17 == variableId) {
             setCallback((MyPlaceCallback) variable);
         }
         else if (40 == variableId) {
             setEditDeleteMode((ObservableInt) variable);
         }
         else if (121 == variableId) {
             setSelections((ObservableList<Integer>) variable);
         }
        else if (100 == variableId) {
             setPlace((MyPlace) variable);
         }
        else {
            variableSet = false;
        }
         return variableSet;
     }

     /**
      * Sets bit 0x8, which no mask in executeBindings includes, so this only stores and notifies;
      * no view is rewritten.
      */
     public void setCallback(@Nullable MyPlaceCallback Callback) {
         this.mCallback = Callback;
         synchronized(this) {
             mDirtyFlags |= 0x8L;
         }
         notifyPropertyChanged(17);
         super.requestRebind();
     }

     @Nullable
     public MyPlaceCallback getCallback() {
         return mCallback;
     }

     /**
      * updateRegistration moves the observer from the previous ObservableInt to this one, so later
      * changes on the new object reach onChangeEditDeleteMode. A null mode is read as 0 in
      * executeBindings.
      */
     public void setEditDeleteMode(@Nullable ObservableInt EditDeleteMode) {
         updateRegistration(0, EditDeleteMode);
         this.mEditDeleteMode = EditDeleteMode;
         synchronized(this) {
             mDirtyFlags |= 0x1L;
         }
         notifyPropertyChanged(40);
         super.requestRebind();
     }

     @Nullable
     public ObservableInt getEditDeleteMode() {
         return mEditDeleteMode;
     }

     /**
      * With a null list selectionsContainsPlace stays false, so no place shows as selected.
      */
     public void setSelections(@Nullable ObservableList<Integer> Selections) {
         updateRegistration(1, Selections);
         this.mSelections = Selections;
         synchronized(this) {
             mDirtyFlags |= 0x2L;
         }
         notifyPropertyChanged(121);
         super.requestRebind();
     }

     @Nullable
     public ObservableList<Integer> getSelections() {
         return mSelections;
     }

    /**
     * Registers slot 2, so property changes on the place are routed to onChangePlace.
     */
    public void setPlace(@Nullable MyPlace Place) {
        updateRegistration(2, Place);
        this.mPlace = Place;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Nullable
    public MyPlace getPlace() {
        return mPlace;
    }


    /**
     * Copying and clearing the bits under the lock first means a change arriving during the pass
     * sets fresh bits and schedules another pass instead of being lost. Bits from 0x40 upward are
     * set only on the local copy; they record which branch a condition took, so only the values
     * that branch needs are computed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand when an input is null or its block is skipped, e.g. a null mode gives 0
        // and a null place gives id 0.
        int editDeleteModeInt = 0;
        ObservableInt editDeleteMode = mEditDeleteMode;
        ObservableList<Integer> selections = mSelections;
        MyPlace place = mPlace;
        String placeDescription = null;
        String placeAddress = null;
        int tvEditPlaceVisibility = 0;
        float rowLayoutHeightFloat = 0.0f;
        float rowLayoutAlphaAndEditDeleteModeFloat = 0.0f;
        boolean rowClickable = false;
        boolean placeNotNull = false;
        boolean placeNull = false;
        boolean editDeleteModeNotNegative = false;
        boolean editDeleteModeNotMinusOne = false;
        boolean editDeleteMode0 = false;
        int placeId = 0;
        boolean selectionsContainsPlace = false;
        boolean placeClickable = false;
        boolean placeSelected = false;
        boolean placeSelectable = false;
        boolean placeNotSelected = false;
        String addressTextString = null;
        String descriptionTextString = null;
        // 0x27 covers mode, selections, place and full invalidation, which are the inputs of every
        // mode-dependent value.
        if ((dirtyFlags & 0x27L) != 0) {
                if (editDeleteMode != null) {
                    editDeleteModeInt = editDeleteMode.get();
                }
            if ((dirtyFlags & 0x21L) != 0) {
                    // Example: mode 1 gives alpha 0.3 and a non-clickable row; mode -1 gives alpha
                    // 1.0 and a clickable row; mode 0 gives alpha 1.0 and no row click.
                    boolean editDeleteMode1 = editDeleteModeInt == 1;
                    rowClickable = editDeleteModeInt == -1;
                if((dirtyFlags & 0x21L) != 0) {
                    if(editDeleteMode1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    rowLayoutAlphaAndEditDeleteModeFloat = ((editDeleteMode1) ? (0.3f) : (1.0f));
            }
        }
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x27L) != 0) {
                // For an existing place, 0x20000 asks for the mode == 0 test below, 0x200000 for
                // the selection lookup and 0x2000000 for the mode >= 0 test.
                placeNotNull = place != null;
                if((dirtyFlags & 0x25L) != 0) {
                    if(placeNotNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x27L) != 0) {
                    if(placeNotNull) {
                            dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x35L) != 0) {
                // A null place sets 0x800 to request the mode != -1 test; an existing place sets
                // 0x1000 and 0x400000 to request the address and description reads.
                placeNull = place == null;
                if((dirtyFlags & 0x25L) != 0) {
                    if(placeNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(placeNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(placeNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1000L) != 0 && place != null) {
            placeAddress = place.getAddress();
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            editDeleteModeNotNegative = editDeleteModeInt >= 0;
        }
        if ((dirtyFlags & 0x400000L) != 0 && place != null) {
            placeDescription = place.description;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            editDeleteModeNotMinusOne = editDeleteModeInt != -1;
        }
        // Example: place id 7 with selections [3, 7] gives selectionsContainsPlace true; a null
        // selections list leaves it false.
        if ((dirtyFlags & 0x200000L) != 0) {
                    if (place != null) {
                        placeId = place.getId();
                    }
                if (selections != null) {
                        selectionsContainsPlace = selections.contains(placeId);
                }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            editDeleteMode0 = editDeleteModeInt == 0;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // an empty "add new" row collapses unless every row is being shown
            boolean rowCollapsed = placeNull ? editDeleteModeNotMinusOne : false;
            // Only an existing place in mode 0 makes the check icon and edit label clickable;
            // otherwise setOnClick marks them not clickable.
            placeClickable = placeNotNull ? editDeleteMode0 : false;
            if ((dirtyFlags & 0x25L) != 0) {
                    if (rowCollapsed) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
            }
            // Example: a null place in mode 0 collapses to spacing_zero, while a null place in
            // mode -1, or any existing place, keeps double_row_height.
            rowLayoutHeightFloat = (rowCollapsed) ? rowLayout.getResources().getDimension(R.dimen.spacing_zero) : rowLayout.getResources().getDimension(R.dimen.double_row_height);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            addressTextString = placeNull ? addressText.getResources().getString(R.string.row_place_clicktoexplore) : placeAddress;
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Selected means the place's id is in selections; selectable needs an existing place
            // and mode >= 0.
            placeSelected = placeNotNull ? selectionsContainsPlace : false;
            placeSelectable = placeNotNull ? editDeleteModeNotNegative : false;
            if ((dirtyFlags & 0x27L) != 0) {
                    if (placeSelectable) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            descriptionTextString = placeNull ? descriptionText.getResources().getString(R.string.row_place_addnew) : placeDescription;
        }
        // Runs the id lookup when the place is selectable, because showEditPlaceView needs its
        // inverse.
        if ((dirtyFlags & 0x80000L) != 0) {
                    if (place != null) {
                        placeId = place.getId();
                    }
                if (selections != null) {
                        selectionsContainsPlace = selections.contains(placeId);
                }
            placeNotSelected = !selectionsContainsPlace;
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // Example: mode 0, place 7 and selections [] give VISIBLE; with selections [7] the
            // label is GONE, and mode -1 or a null place also gives GONE.
            boolean showEditPlaceView = placeSelectable ? placeNotSelected : false;
            if ((dirtyFlags & 0x27L) != 0) {
                    if(showEditPlaceView) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            tvEditPlaceVisibility = (showEditPlaceView) ? View.VISIBLE : View.GONE;
        }
    if ((dirtyFlags & 0x27L) != 0) {
            // BindingHelper receives the raw mode and selection state and draws the check icon
            // from them.
            BindingHelper.setMyPlaceRow(ivCheck, place, editDeleteModeInt, placeSelected);
            this.tvEditPlace.setVisibility(tvEditPlaceVisibility);
        }
    // Row height and both click states depend only on mode and place, hence mask 0x25.
    if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingAdapter.setOnClick(this.ivCheck, checkClickListener, placeClickable);
            BindingHelper.setLayoutHeight(rowLayout, rowLayoutHeightFloat);
            ViewBindingAdapter.setOnClick(this.tvEditPlace, editPlaceClickListener, placeClickable);
        }
    if ((dirtyFlags & 0x21L) != 0) {
            // View.setAlpha exists from API 11, so older builds keep full opacity.
            if (getBuildSdkInt() >= 11) {
                rowLayout.setAlpha(rowLayoutAlphaAndEditDeleteModeFloat);
            }
            ViewBindingAdapter.setOnClick(this.rowLayout, rowClickListener, rowClickable);
        }
    if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextString);
         }
    if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, addressTextString);
         }
    }


    @Override
     public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
         switch(sourceId) {
             case 2: {
                     MyPlace place = mPlace;
                     MyPlaceCallback callback = mCallback;
                     boolean callbackNotNull = (callback) != (null);
                     if (callbackNotNull) {
                                 boolean placeNotNull = (place) != (null);
                                 if (placeNotNull) {
                                     callback.existingPlaceClicked(callbackArg_0, place.getId());
                                 }
                             }
                     break;
                 }
             case 3: {
                     MyPlace place = mPlace;
                     MyPlaceCallback callback = mCallback;
                     boolean callbackNotNull = (callback) != (null);
                     if (callbackNotNull) {
                                 boolean placeNotNull = (place) != (null);
                                 if (placeNotNull) {
                                     callback.existingPlaceClicked(callbackArg_0, place.getId());
                                 }
                             }
                     break;
                 }
             case 1: {
                     MyPlace place = mPlace;
                     MyPlaceCallback callback = mCallback;
                     boolean callbackNotNull = (callback) != (null);
                     if (callbackNotNull) {
                                 // place == null ? -1 : place.Id
                                 int clickedPlaceId;
                                 if ((place) == (null)) {
                                         clickedPlaceId = -1;
                                 } else {
                                         clickedPlaceId = place.getId();
                                 }
                                 callback.existingPlaceClicked(callbackArg_0, clickedPlaceId);
                             }
                     break;
                 }
         }
     }

     @NonNull
     public static RowMyplaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
         // Uses the default DataBindingComponent.
         return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
     }
     @NonNull
     public static RowMyplaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
         // DataBindingUtil inflates row_myplace and creates this binding for its root.
         return android.databinding.DataBindingUtil.<RowMyplaceBinding>inflate(inflater, R.layout.row_myplace, root, attachToRoot, bindingComponent);
     }
     @NonNull
     public static RowMyplaceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
         return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
     }
     @NonNull
     public static RowMyplaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
         // Inflates without a parent and without attaching, then goes through bind for the tag
         // check.
         return bind(inflater.inflate(R.layout.row_myplace, null, false), bindingComponent);
     }
     @NonNull
     public static RowMyplaceBinding bind(@NonNull android.view.View view) {
         return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
     }
     @NonNull
     public static RowMyplaceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
         // Rejects any view not inflated from the row_myplace layout, throwing a RuntimeException
         // that names the tag it found.
         if (!"layout/row_myplace_0".equals(view.getTag())) {
             throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
         }
         return new RowMyplaceBinding(bindingComponent, view);
     }
     /* flag mapping
         flag 0 (0x1L): editDeleteMode
         flag 1 (0x2L): selections
         flag 2 (0x4L): place
         flag 3 (0x8L): callback
         flag 4 (0x10L): place.Id
         flag 5 (0x20L): invalidate all
         flag mapping end*/
}
