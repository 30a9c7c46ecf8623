/*
 * Binds a broker row. A broker object drives an image and a name through `BindingHelper`. A
 * letter-hint string fills a text view that turns invisible when the hint is null. A framed
 * container gets a static outline background on full invalidation. The broker and hint setters
 * each set a dirty bit under the instance lock and request a rebind, and `executeBindings` applies
 * only the flagged parts. The colour configuration variable is stored but sets no bit and is never
 * read when binding.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import broker.BrokerLite;

public class RowRefinedbrokerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAgentImageSmall;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private ColorConfigurator2 mColorConfig2;
    @Nullable
    private BrokerLite mBroker;
    @Nullable
    private String mLetterHint;

    public RowRefinedbrokerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All five slots are found by binding tags: 0 is the root, 1 the hint text, 2 the frame, 3
        // the agent image and 4 the broker name.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAgentImageSmall = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.ivAgentImageSmall.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x2 broker, 0x4 letter hint, 0x8 full invalidation. The colour configuration has no
     * bit.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in `executeBindings`, so this rebinds the image, name,
            // hint and background together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Ids 28, 15 and 80 go to their setters. Any other id returns false, meaning the variable does
     * not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setColorConfig2((ColorConfigurator2) variable);
        } else if (15 == variableId) {
            setBroker((BrokerLite) variable);
        } else if (80 == variableId) {
            setLetterHint((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setColorConfig2(@Nullable ColorConfigurator2 ColorConfig2) {
        // Only stores the value; nothing is marked dirty and no rebind is requested.
        this.mColorConfig2 = ColorConfig2;
    }

    @Nullable
    public ColorConfigurator2 getColorConfig2() {
        return mColorConfig2;
    }

    public void setBroker(@Nullable BrokerLite Broker) {
        this.mBroker = Broker;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public BrokerLite getBroker() {
        return mBroker;
    }

    public void setLetterHint(@Nullable String LetterHint) {
        this.mLetterHint = LetterHint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Nullable
    public String getLetterHint() {
        return mLetterHint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass flags the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // field element values
        int letterHintVisibility = 0;
        BrokerLite broker = mBroker;
        String letterHint = mLetterHint;

        // 0xc means the letter hint changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean letterHintNull = ((letterHint) == (null));
            if ((dirtyFlags & 0xcL) != 0) {
                if (letterHintNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 4 and 0 are `View.INVISIBLE` and `View.VISIBLE`. A null hint hides the text but
            // keeps its space in the layout, and a hint of "A" shows it.
            letterHintVisibility = ((letterHintNull) ? (4) : (0));
        }

        // batch executeBindings
        if ((dirtyFlags & 0xaL) != 0) {
            renredex.com.booj.view.BindingHelper.doBindAgentImage(this.ivAgentImageSmall, broker);
            renredex.com.booj.view.BindingHelper.bindBrokerName(this.mboundView4, broker);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setVisibility(letterHintVisibility);
            // Passing a null hint also clears any earlier text left in the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, letterHint);
        }
        // Only a full invalidation sets the outline. It is applied once after construction and
        // again on each `invalidateAll`, never on a variable change.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, ColorConfigurator2.getOutlineBox());
        }
    }

    @NonNull
    public static RowRefinedbrokerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowRefinedbrokerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowRefinedbrokerBinding) DataBindingUtil.<RowRefinedbrokerBinding>inflate(inflater, R.layout.row_refinedbroker, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowRefinedbrokerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowRefinedbrokerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_refinedbroker, null, false), bindingComponent);
    }

    @NonNull
    public static RowRefinedbrokerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowRefinedbrokerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the `row_refinedbroker` layout tag, null included, throws a
        // `RuntimeException` instead of being bound.
        if (!"layout/row_refinedbroker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRefinedbrokerBinding(bindingComponent, view);
    }
}
