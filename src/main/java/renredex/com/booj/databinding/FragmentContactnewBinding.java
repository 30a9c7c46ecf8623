/*
 * Binds the contact form layout to a ContactViewModel in both directions. executeBindings copies
 * the view model's field map, requested date-time, preferred contact type and forShowing flag into
 * the views, and five text listeners copy edits in the name, email, phone and message fields back
 * into that same map. Change reports from the view model and its observable fields arrive in
 * onFieldChange, which sets bits in mDirtyFlags; setViewModel and invalidateAll also set bits and
 * request a rebind. executeBindings takes and clears those bits under the instance lock, updates
 * only the views whose masks they match, then runs the included toolbar binding. Instances come
 * from the static inflate and bind methods, and bind rejects any view that lacks this layout's
 * root tag.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.view.ContactViewModel;
import renredex.com.booj.view.CustomFontEditText;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.LinkedHashMap;

public class FragmentContactnewBinding extends ViewDataBinding {
    /**
     * Describes the one included layout: toolbar_standard, placed inside view index 1 and stored
     * at binding index 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding indexes 16 to 23 for views that have an id but no bound
     * expression, so mapBindings can place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnSelectedPrefContact;
    @NonNull
    public final TextView btnSelectedPrefContact2;
    @NonNull
    public final TextView dummy;
    /**
     * Edits are written back under the "email_confirm" key of the view model's contactFieldMap,
     * and binding fills the field from that same key.
     */
    @NonNull
    public final CustomFontEditText etEmail;
    @NonNull
    public final CustomFontEditText etFirstName;
    @NonNull
    public final CustomFontEditText etLastName;
    @NonNull
    public final CustomFontEditText etMessage;
    @NonNull
    public final CustomFontEditText etPhone;
    /**
     * Written only by binding, from requestedDateTime; no listener copies its text back.
     */
    @NonNull
    public final CustomFontEditText etShowingDT;
    @NonNull
    public final FrameLayout frameContactMaster;
    @NonNull
    public final FrameLayout frameNub;
    @NonNull
    public final ImageView ivNub;
    @NonNull
    public final LinearLayout layoutContactPhone;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextSwitcher textSwitcher;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilFirstName;
    @NonNull
    public final TextInputLayout tilLastName;
    @NonNull
    public final TextInputLayout tilMessage;
    @NonNull
    public final TextInputLayout tilPhone;
    @NonNull
    public final TextInputLayout tilShowingDate;
    /**
     * Binding of the included toolbar; the constructor makes this binding its container, and
     * invalidateAll, hasPendingBindings and executeBindings each forward to it.
     */
    @Nullable
    public final ToolbarStandardBinding toolbarView;
    /**
     * Inverse listeners, one per editable field, installed through setTextWatcher when bit 0x200
     * is set; each reads the current text and stores it in contactFieldMap when a view model is
     * set.
     */
    private InverseBindingListener etEmailandroidTextAttrChanged;
    private InverseBindingListener etFirstNameandroidTextAttrChanged;
    private InverseBindingListener etLastNameandroidTextAttrChanged;
    private InverseBindingListener etMessageandroidTextAttrChanged;
    private InverseBindingListener etPhoneandroidTextAttrChanged;
    /**
     * Stored by setForShowing and returned by getForShowing; executeBindings does not read it and
     * takes forShowing from the view model instead.
     */
    @Nullable
    private boolean mForShowing;
    @Nullable
    private ObservableBoolean mIsSubmitting;
    @Nullable
    private ObservableBoolean mPrefemail;
    /**
     * Source of every bound value; registered in local slot 5 so its property changes reach
     * onChangeViewModel.
     */
    @Nullable
    private ContactViewModel mViewModel;
    @Nullable
    private ObservableBoolean mPrefphone;
    /**
     * Pending updates, guarded by synchronized(this): 0x1 preferred contact type, 0x2 requested
     * date-time, 0x4 toolbar, 0x8, 0x10 and 0x40 the three ObservableBoolean slots, 0x20 view
     * model replaced or wholly changed, 0x100 view model property 52, 0x200 full invalidation.
     */
    private long mDirtyFlags;
    /**
     * RelativeLayout at index 1 that hosts the included toolbar; kept so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout boundView1;

    static {
        // Sized to 24, the same count passed to mapBindings, so indexes 0 to 23 are valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // For view index 1, the include named toolbar_standard goes to binding index 15 and
        // inflates R.layout.toolbar_standard.
        sIncludes.setIncludes(1, new String[]{"toolbar_standard"}, new int[]{15}, new int[]{R.layout.toolbar_standard});
        sViewsWithIds = new SparseIntArray();
        // Indexes 16 to 23 follow the bound views and the include at 0 to 15, so no two views
        // share a slot.
        FragmentContactnewBinding.sViewsWithIds.put(R.id.scrollView, 16);
        FragmentContactnewBinding.sViewsWithIds.put(R.id.layout_content, 17);
        FragmentContactnewBinding.sViewsWithIds.put(R.id.dummy, 18);
        FragmentContactnewBinding.sViewsWithIds.put(R.id.layout_ContactPhone, 19);
        FragmentContactnewBinding.sViewsWithIds.put(R.id.btn_SelectedPrefContact, 20);
        FragmentContactnewBinding.sViewsWithIds.put(R.id.btn_SelectedPrefContact2, 21);
        FragmentContactnewBinding.sViewsWithIds.put(R.id.frame_Nub, 22);
        FragmentContactnewBinding.sViewsWithIds.put(R.id.iv_Nub, 23);
    }

    /**
     * Builds all listeners before mapping views, then looks up every view by index, fills the
     * fields and queues the first full bind.
     */
    public FragmentContactnewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of local observable slots, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7);
        etEmailandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs after each text change through the watcher installed in executeBindings, so
                // typing updates the model without waiting for a rebind.
                String newValue = TextViewBindingAdapter.getTextString(etEmail);
                ContactViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                // Without a view model the edit stays only in the view and nothing is recorded.
                if (viewModelNotNull) {
                    // contactFieldMap is a plain LinkedHashMap, so this write notifies nobody and
                    // sets no dirty bit.
                    setTo(viewModel.contactFieldMap, "email_confirm", newValue);
                }
            }
        };
        etFirstNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String newValue = TextViewBindingAdapter.getTextString(etFirstName);
                ContactViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    setTo(viewModel.contactFieldMap, "first_name", newValue);
                }
            }
        };
        etLastNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String newValue = TextViewBindingAdapter.getTextString(etLastName);
                ContactViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    setTo(viewModel.contactFieldMap, "last_name", newValue);
                }
            }
        };
        etMessageandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String newValue = TextViewBindingAdapter.getTextString(etMessage);
                ContactViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    setTo(viewModel.contactFieldMap, "message", newValue);
                }
            }
        };
        etPhoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String newValue = TextViewBindingAdapter.getTextString(etPhone);
                ContactViewModel viewModel = mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    setTo(viewModel.contactFieldMap, "phone", newValue);
                }
            }
        };
        // Marks everything pending during construction; invalidateAll at the end replaces this
        // with 0x200, which every binding mask in executeBindings includes.
        this.mDirtyFlags = -1L;
        // Walks the view tree once and returns 24 entries indexed as the layout tags and
        // sViewsWithIds assign; index 15 holds the toolbar binding rather than a view.
        Object[] bindings = mapBindings(bindingComponent, root, 24, FragmentContactnewBinding.sIncludes, FragmentContactnewBinding.sViewsWithIds);
        this.btnSelectedPrefContact = (TextView) bindings[20];
        this.btnSelectedPrefContact2 = (TextView) bindings[21];
        this.dummy = (TextView) bindings[18];
        this.etEmail = (CustomFontEditText) bindings[7];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.etEmail.setTag((Object) null);
        this.etFirstName = (CustomFontEditText) bindings[3];
        this.etFirstName.setTag((Object) null);
        this.etLastName = (CustomFontEditText) bindings[5];
        this.etLastName.setTag((Object) null);
        this.etMessage = (CustomFontEditText) bindings[14];
        this.etMessage.setTag((Object) null);
        this.etPhone = (CustomFontEditText) bindings[9];
        this.etPhone.setTag((Object) null);
        this.etShowingDT = (CustomFontEditText) bindings[11];
        // Here the tag is replaced by an error string from resources instead of being cleared; the
        // TextInputLayouts below get the same treatment, and those layouts are later passed to
        // ContactViewModel.getWatcher.
        this.etShowingDT.setTag(this.etShowingDT.getResources().getString(R.string.err_SelectFutureShowingDate));
        this.frameContactMaster = (FrameLayout) bindings[0];
        this.frameContactMaster.setTag((Object) null);
        this.frameNub = (FrameLayout) bindings[22];
        this.ivNub = (ImageView) bindings[23];
        this.layoutContactPhone = (LinearLayout) bindings[19];
        this.layoutContent = (LinearLayout) bindings[17];
        this.boundView1 = (RelativeLayout) bindings[1];
        this.boundView1.setTag((Object) null);
        this.scrollView = (NestedScrollView) bindings[16];
        // Bound both as a click target and as the display of the preferred contact type.
        this.textSwitcher = (TextSwitcher) bindings[12];
        this.textSwitcher.setTag((Object) null);
        this.tilEmail = (TextInputLayout) bindings[6];
        this.tilEmail.setTag(this.tilEmail.getResources().getString(R.string.err_EnterEmail));
        this.tilFirstName = (TextInputLayout) bindings[2];
        this.tilFirstName.setTag(this.tilFirstName.getResources().getString(R.string.err_EnterFirstName));
        this.tilLastName = (TextInputLayout) bindings[4];
        this.tilLastName.setTag(this.tilLastName.getResources().getString(R.string.err_EnterLastName));
        this.tilMessage = (TextInputLayout) bindings[13];
        this.tilMessage.setTag(this.tilMessage.getResources().getString(R.string.err_EnterMessage));
        this.tilPhone = (TextInputLayout) bindings[8];
        this.tilPhone.setTag(this.tilPhone.getResources().getString(R.string.err_EnterPhone));
        this.tilShowingDate = (TextInputLayout) bindings[10];
        this.tilShowingDate.setTag(this.tilShowingDate.getResources().getString(R.string.err_SelectShowingDate));
        this.toolbarView = (ToolbarStandardBinding) bindings[15];
        setContainedBinding(this.toolbarView);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        this.setRootTag(root);
        // Queues the first bind, which fills the views and installs the text watchers.
        this.invalidateAll();
    }

    /**
     * Sets only bit 0x200, replacing any pending bits; since every mask includes it, the next pass
     * rebinds all views and reinstalls the watchers. It then invalidates the toolbar too and
     * requests a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512;
        }
        this.toolbarView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here, otherwise defers to the toolbar, so one
        // answer covers both bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps numeric variable ids to setters and returns false for any other id, so the caller
        // learns the variable is not part of this layout. Each cast assumes the matching type; a
        // value of another type throws ClassCastException.
        if (52 == variableId) {
            setForShowing((boolean) variable);
        } else if (77 == variableId) {
            setIsSubmitting((ObservableBoolean) variable);
        } else if (104 == variableId) {
            setPrefemail((ObservableBoolean) variable);
        } else if (138 == variableId) {
            setViewModel((ContactViewModel) variable);
        } else if (105 == variableId) {
            setPrefphone((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setForShowing(boolean forShowing) {
        this.mForShowing = forShowing;
    }

    public boolean getForShowing() {
        return this.mForShowing;
    }

    public void setIsSubmitting(@Nullable ObservableBoolean isSubmitting) {
        this.mIsSubmitting = isSubmitting;
    }

    @Nullable
    public ObservableBoolean getIsSubmitting() {
        return this.mIsSubmitting;
    }

    public void setPrefemail(@Nullable ObservableBoolean prefemail) {
        this.mPrefemail = prefemail;
    }

    @Nullable
    public ObservableBoolean getPrefemail() {
        return this.mPrefemail;
    }

    public void setViewModel(@Nullable ContactViewModel viewModel) {
        // Moves the slot 5 subscription to the new view model so its later property changes arrive
        // in onChangeViewModel; the previous one stops reporting here.
        this.updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in every view-model mask, so the next pass rereads all its fields,
            // including the map and the click listener.
            mDirtyFlags |= 0x20;
        }
        // Tells this binding's own observers that variable 138 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Nullable
    public ContactViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setPrefphone(@Nullable ObservableBoolean prefphone) {
        this.mPrefphone = prefphone;
    }

    @Nullable
    public ObservableBoolean getPrefphone() {
        return this.mPrefphone;
    }

    /**
     * Dispatches by local slot, the index given to updateRegistration. Each handler sets its bit
     * and returns true for fieldId 0, which marks the whole observable as changed; returning false
     * leads to no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelPreferredContactType((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelRequestedDateTime((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeToolbarView((ToolbarStandardBinding) object, fieldId);
            }
            case 3: {
                return onChangeIsSubmitting((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangePrefemail((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeViewModel((ContactViewModel) object, fieldId);
            }
            case 6: {
                return onChangePrefphone((ObservableBoolean) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Example: a set on preferredContactType reports fieldId 0 on slot 0, this sets 0x1, and the
     * next pass matches only masks 0x323 and 0x221, so only the text switcher is updated.
     */
    private boolean onChangeViewModelPreferredContactType(ObservableField<String> preferredContactType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is matched only by masks 0x323 and 0x222, which reread requestedDateTime and set the
     * showing date field's text.
     */
    private boolean onChangeViewModelRequestedDateTime(ObservableField<String> requestedDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarView(ToolbarStandardBinding toolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsSubmitting(ObservableBoolean isSubmitting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrefemail(ObservableBoolean prefemail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 means the whole view model changed and rebinds everything that reads it. fieldId
     * 52, the id setVariable uses for forShowing, sets only 0x100, which only mask 0x320 picks up,
     * so just the showing date layout's visibility is recomputed.
     */
    private boolean onChangeViewModel(ContactViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrefphone(ObservableBoolean prefphone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Defaults of null, false and 0 are what the views receive when the view model or one of
        // its fields is missing.
        long dirtyFlags = 0L;
        String viewModelPreferredContactTypeGet = null;
        ObservableField<String> viewModelPreferredContactType = null;
        String viewModelRequestedDateTimeGet = null;
        LinkedHashMap<String, String> viewModelContactFieldMap = null;
        int viewModelForShowingViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelRequestedDateTime = null;
        String viewModelContactFieldMapLastName = null;
        String viewModelContactFieldMapPhone = null;
        String viewModelContactFieldMapFirstName = null;
        String viewModelContactFieldMapMessage = null;
        String viewModelContactFieldMapEmailConfirm = null;
        boolean viewModelForShowing = false;
        // Copy and clear under the lock, so changes that arrive while this pass runs set fresh
        // bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactViewModel viewModel = mViewModel;
        // 0x323 is the union of the four masks below; any of bits 0x1, 0x2, 0x20, 0x100 or 0x200
        // means some value must be read from the view model.
        if ((dirtyFlags & 0x323) != 0) {
            if ((dirtyFlags & 0x221) != 0) {
                if (viewModel != null) {
                    viewModelPreferredContactType = viewModel.preferredContactType;
                }
                // Points slot 0 at the current preferredContactType field, or at null without a
                // view model, so a later set on it reaches onChangeViewModelPreferredContactType.
                updateRegistration(0, viewModelPreferredContactType);
                if (viewModelPreferredContactType != null) {
                    viewModelPreferredContactTypeGet = viewModelPreferredContactType.get();
                }
            }
            if ((dirtyFlags & 0x220) != 0) {
                if (viewModel != null) {
                    viewModelContactFieldMap = viewModel.contactFieldMap;
                }
                // Reads five keys; a key absent from the map gives null to setText.
                if (viewModelContactFieldMap != null) {
                    viewModelContactFieldMapLastName = viewModelContactFieldMap.get("last_name");
                    viewModelContactFieldMapPhone = viewModelContactFieldMap.get("phone");
                    viewModelContactFieldMapFirstName = viewModelContactFieldMap.get("first_name");
                    viewModelContactFieldMapMessage = viewModelContactFieldMap.get("message");
                    viewModelContactFieldMapEmailConfirm = viewModelContactFieldMap.get("email_confirm");
                }
            }
            if ((dirtyFlags & 0x222) != 0) {
                if (viewModel != null) {
                    viewModelRequestedDateTime = viewModel.requestedDateTime;
                }
                // Same re-subscription for slot 1, so a change of requestedDateTime reaches
                // onChangeViewModelRequestedDateTime.
                updateRegistration(1, viewModelRequestedDateTime);
                if (viewModelRequestedDateTime != null) {
                    viewModelRequestedDateTimeGet = viewModelRequestedDateTime.get();
                }
            }
            if ((dirtyFlags & 0x320) != 0) {
                if (viewModel != null) {
                    viewModelForShowing = viewModel.getForShowing();
                }
                if ((dirtyFlags & 0x320) != 0) {
                    if (viewModelForShowing) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the showing date layout appears only
                // when the view model reports forShowing true and is hidden when there is no view
                // model.
                if (viewModelForShowing) {
                    viewModelForShowingViewVISIBLEViewGONE = 0;
                } else {
                    viewModelForShowingViewVISIBLEViewGONE = 8;
                }
            }
        }
        // Text is pushed only on a new view model or full invalidation; edits stored by the
        // inverse listeners set no bits, so typed text is never written back into the same view.
        if ((dirtyFlags & 0x220) != 0) {
            TextViewBindingAdapter.setText(this.etEmail, viewModelContactFieldMapEmailConfirm);
            TextViewBindingAdapter.setText(this.etFirstName, viewModelContactFieldMapFirstName);
            TextViewBindingAdapter.setText(this.etLastName, viewModelContactFieldMapLastName);
            TextViewBindingAdapter.setText(this.etMessage, viewModelContactFieldMapMessage);
            TextViewBindingAdapter.setText(this.etPhone, viewModelContactFieldMapPhone);
            // The view model is the switcher's click listener; with no view model the listener
            // becomes null.
            this.textSwitcher.setOnClickListener(viewModel);
        }
        // Watchers are installed only on full invalidation, so replacing the view model keeps the
        // existing listeners, which read mViewModel at each change and therefore write into the
        // new map.
        if ((dirtyFlags & 0x200) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, null, etEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFirstName, null, null, null, etFirstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etLastName, null, null, null, etLastNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMessage, null, null, null, etMessageandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            // Called for its effect on each layout and field pair; any return value is ignored.
            ContactViewModel.getWatcher(this.tilEmail, this.etEmail);
            ContactViewModel.getWatcher(this.tilFirstName, this.etFirstName);
            ContactViewModel.getWatcher(this.tilLastName, this.etLastName);
            ContactViewModel.getWatcher(this.tilMessage, this.etMessage);
            ContactViewModel.getWatcher(this.tilPhone, this.etPhone);
        }
        if ((dirtyFlags & 0x222) != 0) {
            TextViewBindingAdapter.setText(this.etShowingDT, viewModelRequestedDateTimeGet);
        }
        if ((dirtyFlags & 0x221) != 0) {
            // The switcher text follows preferredContactType; mask 0x221 fires on that field, a
            // new view model or full invalidation.
            ContactViewModel.setTextSwitcherText(this.textSwitcher, viewModelPreferredContactTypeGet);
        }
        if ((dirtyFlags & 0x320) != 0) {
            // Bits 0x20, 0x100 or 0x200 reach this line; the value was computed above from the
            // view model's forShowing.
            this.tilShowingDate.setVisibility(viewModelForShowingViewVISIBLEViewGONE);
        }
        // Runs the toolbar binding's pending work in the same pass, after this layout's views.
        executeBindingsOn(toolbarView);
    }

    @NonNull
    public static FragmentContactnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for R.layout.fragment_contactnew; the cast holds
        // because that layout maps to this class.
        return (FragmentContactnewBinding) DataBindingUtil.<FragmentContactnewBinding>inflate(inflater, R.layout.fragment_contactnew, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentContactnewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and binds the resulting root directly, so no parent layout params
     * are applied.
     */
    @NonNull
    public static FragmentContactnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_contactnew, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentContactnewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactnewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view is rejected with a RuntimeException
        // that shows the tag it had.
        if ("layout/fragment_contactnew_0".equals(view.getTag())) {
            return new FragmentContactnewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
