/*
 * Binds one DayOfSunshine item layout: a name, a day count, a percentage and three weather icons,
 * of which each is shown or hidden by its own flag on the DayOfSunshine. The constructor maps the
 * inflated views into fields and schedules a first pass. Setters and invalidateAll record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits and writes only the views the bits cover. The static inflate and bind methods are the entry
 * points, and all of them end in the tag-checked bind.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.models.DayOfSunshine;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VDaysOfSunshineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the array built by mapBindings; only the stats container is
     * found by id here.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.weather_stats_container, 7);
    }
    // views
    @NonNull
    public final ImageView cloudyImg;
    @NonNull
    public final TextView daysTv;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameTv;
    @NonNull
    public final ImageView partiallyCloudyImg;
    @NonNull
    public final TextView percentTv;
    @NonNull
    public final ImageView sunnyImg;
    @NonNull
    public final LinearLayout weatherStatsContainer;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private DayOfSunshine mDosObject;
    @Nullable
    private AnimationUtils mAnimUtil;
    /**
     * Bit 0x2 marks a new DayOfSunshine and bit 0x8 a full rebind. It starts at -1 (all bits set)
     * until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public VDaysOfSunshineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 8 slots, 0 to 7, one per mapped view; the casts below depend on those slot numbers
        // matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.cloudyImg = (ImageView) bindings[3];
        this.cloudyImg.setTag(null);
        this.daysTv = (TextView) bindings[4];
        this.daysTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[6];
        this.nameTv.setTag(null);
        this.partiallyCloudyImg = (ImageView) bindings[2];
        this.partiallyCloudyImg.setTag(null);
        this.percentTv = (TextView) bindings[5];
        this.percentTv.setTag(null);
        this.sunnyImg = (ImageView) bindings[1];
        this.sunnyImg.setTag(null);
        // Only slot 7 keeps its tag; the other views have theirs cleared just above.
        this.weatherStatsContainer = (LinearLayout) bindings[7];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes texts, visibilities and
        // colours all at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any pending bits are replaced by 0x8, and 0x8 alone is
            // enough, since every block in executeBindings tests a mask that includes it (0xa or
            // 0x8).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter. An unknown id returns false and leaves
        // all state unchanged.
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        }
        else if (38 == variableId) {
            setDosObject((DayOfSunshine) variable);
        }
        else if (8 == variableId) {
            setAnimUtil((AnimationUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit and no rebind request, unlike setDosObject. The same
     * holds for setAnimUtil.
     */
    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        this.mColorConfig2 = ColorConfig2;
    }
    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }
    public void setDosObject(@Nullable DayOfSunshine DosObject) {
        // Sets bit 0x2 under the lock before requesting the rebind, so the pass that follows sees
        // the new object as dirty.
        this.mDosObject = DosObject;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public DayOfSunshine getDosObject() {
        return mDosObject;
    }
    public void setAnimUtil(@Nullable AnimationUtils AnimUtil) {
        this.mAnimUtil = AnimUtil;
    }
    @Nullable
    public AnimationUtils getAnimUtil() {
        return mAnimUtil;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the super call passes 0), so
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dosObjectGetPercentString = null;
        DayOfSunshine dosObject = mDosObject;
        java.lang.String dosObjectDays = null;
        int dosObjectIsCloudyViewVISIBLEViewGONE = 0;
        int dosObjectIsPartiallyCloudyViewVISIBLEViewGONE = 0;
        int dosObjectIsSunnyViewVISIBLEViewGONE = 0;
        boolean dosObjectIsSunnyBoolean = false;
        int colorConfig2GreyText = 0;
        java.lang.Boolean dosObjectIsCloudy = null;
        java.lang.Boolean dosObjectIsPartiallyCloudy = null;
        java.lang.String dosObjectName = null;
        int colorConfig2BlackText = 0;
        java.lang.Boolean dosObjectIsSunny = null;
        boolean dosObjectIsCloudyBoolean = false;
        boolean dosObjectIsPartiallyCloudyBoolean = false;

        // 0xa is 0x2 or 0x8, so the DayOfSunshine is read again both when it is replaced and when
        // everything is invalidated.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null DayOfSunshine every value stays null. safeUnbox then turns the null
                // Booleans into false, which hides all three icons and clears the three texts.
                if (dosObject != null) {
                    // read dosObject.getPercentString()
                    dosObjectGetPercentString = dosObject.getPercentString();
                    // read dosObject.isCloudy()
                    dosObjectIsCloudy = dosObject.isCloudy();
                    // read dosObject.isSunny()
                    dosObjectIsSunny = dosObject.isSunny();
                    // read dosObject.getDays()
                    dosObjectDays = dosObject.getDays();
                    // read dosObject.getName()
                    dosObjectName = dosObject.getName();
                    // read dosObject.isPartiallyCloudy()
                    dosObjectIsPartiallyCloudy = dosObject.isPartiallyCloudy();
                }


                // read dosObject.isCloudy()
                dosObjectIsCloudyBoolean = DynamicUtil.safeUnbox(dosObjectIsCloudy);
                // read dosObject.isSunny()
                dosObjectIsSunnyBoolean = DynamicUtil.safeUnbox(dosObjectIsSunny);
                // read dosObject.isPartiallyCloudy()
                dosObjectIsPartiallyCloudyBoolean = DynamicUtil.safeUnbox(dosObjectIsPartiallyCloudy);
            // These bits only record, in the local copy, which branch each flag took; the copy
            // goes out of scope when the method returns.
            if((dirtyFlags & 0xaL) != 0) {
                if(dosObjectIsCloudyBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dosObjectIsSunnyBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dosObjectIsPartiallyCloudyBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read dosObject.isCloudy() ? View.VISIBLE : View.GONE
                dosObjectIsCloudyViewVISIBLEViewGONE = ((dosObjectIsCloudyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read dosObject.isSunny() ? View.VISIBLE : View.GONE
                dosObjectIsSunnyViewVISIBLEViewGONE = ((dosObjectIsSunnyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read dosObject.isPartiallyCloudy() ? View.VISIBLE : View.GONE
                dosObjectIsPartiallyCloudyViewVISIBLEViewGONE = ((dosObjectIsPartiallyCloudyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each icon gets VISIBLE only if its Boolean is true. For example, isSunny true, isCloudy
        // false and isPartiallyCloudy null gives sunnyImg VISIBLE and the other two GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                // read dosObject.isCloudy() ? View.VISIBLE : View.GONE
            this.cloudyImg.setVisibility(dosObjectIsCloudyViewVISIBLEViewGONE);
                // read dosObject.getDays()
            android.databinding.adapters.TextViewBindingAdapter.setText(this.daysTv, dosObjectDays);
                // read dosObject.getName()
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, dosObjectName);
                // read dosObject.isPartiallyCloudy() ? View.VISIBLE : View.GONE
            this.partiallyCloudyImg.setVisibility(dosObjectIsPartiallyCloudyViewVISIBLEViewGONE);
                // read dosObject.getPercentString()
            android.databinding.adapters.TextViewBindingAdapter.setText(this.percentTv, dosObjectGetPercentString);
                // read dosObject.isSunny() ? View.VISIBLE : View.GONE
            this.sunnyImg.setVisibility(dosObjectIsSunnyViewVISIBLEViewGONE);
        }
        // The colours come from static fields of ColorConfigurator2, not from mColorConfig2. They
        // are applied only on a full invalidation, so a new DayOfSunshine alone leaves the colours
        // as they were.
        if ((dirtyFlags & 0x8L) != 0) {

                // read ColorConfigurator2.grey_text
                colorConfig2GreyText = ColorConfigurator2.grey_text;
                // read ColorConfigurator2.black_text
                colorConfig2BlackText = ColorConfigurator2.black_text;
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read ColorConfigurator2.black_text
                this.daysTv.setTextColor(colorConfig2BlackText);
                // read ColorConfigurator2.black_text
                this.nameTv.setTextColor(colorConfig2BlackText);
                // read ColorConfigurator2.grey_text
                this.percentTv.setTextColor(colorConfig2GreyText);
        }
    }
    @NonNull
    public static VDaysOfSunshineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VDaysOfSunshineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent and lets DataBindingUtil create the binding for this
        // layout id.
        return DataBindingUtil.<VDaysOfSunshineBinding>inflate(inflater, R.layout.v_days_of_sunshine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VDaysOfSunshineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VDaysOfSunshineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root, so the result has no layout
        // params from a container.
        return bind(inflater.inflate(R.layout.v_days_of_sunshine, null, false), bindingComponent);
    }
    @NonNull
    public static VDaysOfSunshineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VDaysOfSunshineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // throws before any field is mapped.
        if (!"layout/v_days_of_sunshine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VDaysOfSunshineBinding(bindingComponent, view);
    }
}
