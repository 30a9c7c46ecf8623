/*
 * Binds a testimonial card in which three text views show a testimonial's title, comment and
 * author name, each hidden when its text is empty. A boolean switches the card between a raised,
 * rounded look and a flat one. Setting the testimonial or the elevate flag records a dirty bit and
 * requests a rebind. executeBindings reads the flags once, computes texts, visibilities and card
 * dimensions, then writes them to the views. The constructor maps the four views and calls
 * invalidateAll so the first pass sets everything.
 */
package renredex.com.booj.databinding;

import renredex.com.booj.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import broker.BrokerTestimonial;

public class CardBrokertestimonialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final TextView tvTestimonialAuthor;
    @NonNull
    public final TextView tvTestimonialComment;
    @NonNull
    public final TextView tvTestimonialTitle;
    /**
     * Pending update bits are 0x1 for the testimonial, 0x2 for elevate and 0x4 for a full refresh.
     * The initial -1 is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private BrokerTestimonial mTestimonial;
    @Nullable
    private boolean mElevate;

    public CardBrokertestimonialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the card, 1 the title, 2 the comment and 3 the author; the casts depend on
        // this order coming from the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardview = (CardView) bindings[0];
        this.cardview.setTag((String) null);
        this.tvTestimonialAuthor = (TextView) bindings[3];
        this.tvTestimonialAuthor.setTag((String) null);
        this.tvTestimonialComment = (TextView) bindings[2];
        this.tvTestimonialComment.setTag((String) null);
        this.tvTestimonialTitle = (TextView) bindings[1];
        this.tvTestimonialTitle.setTag((String) null);
        setRootTag(root);
        // invalidate flag to trigger bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both the 0x5 text mask and the 0x6 card mask, so one full refresh
            // updates every view.
            mDirtyFlags = 0x4L;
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

    /**
     * Dispatches a generic variable id to setTestimonial or setElevate and returns false for any
     * other id. A null value for the elevate id throws when it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (130 == variableId) {
            setTestimonial((BrokerTestimonial) variable);
        } else if (41 == variableId) {
            setElevate((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores only the reference, and nothing observes the object's own fields. Changes made inside
     * the testimonial afterwards reach the views only if it is set again.
     */
    public void setTestimonial(@Nullable BrokerTestimonial Testimonial) {
        this.mTestimonial = Testimonial;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Nullable
    public BrokerTestimonial getTestimonial() {
        return mTestimonial;
    }

    public void setElevate(boolean Elevate) {
        this.mElevate = Elevate;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public boolean getElevate() {
        return mElevate;
    }

    /**
     * Returns false because no observable fields are registered (the local field count is 0), so
     * only the setters and invalidateAll trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works from one consistent snapshot.
        BrokerTestimonial testimonial = mTestimonial;
        java.lang.String testimonialComment = null;
        int titleVisibility = 0;
        int authorVisibility = 0;
        boolean elevate = mElevate;
        java.lang.String testimonialTitle = null;
        int commentVisibility = 0;
        float cardviewCardElevation = 0;
        float cardviewCardCornerRadius = 0;
        java.lang.String testimonialName = null;
        // Runs when the testimonial changed or on a full refresh. A null testimonial leaves all
        // three strings null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (testimonial != null) {
                    testimonialComment = testimonial.comment;
                    testimonialTitle = testimonial.title;
                    testimonialName = testimonial.name;
                }

            // TextUtils.isEmpty treats null and an empty string alike, so a missing testimonial
            // hides all three text views.
            boolean tvTestimonialCommentTestimonialCommentTvEmpty = android.text.TextUtils.isEmpty(testimonialComment);
            boolean tvTestimonialTitleTestimonialTitleTvEmpty = android.text.TextUtils.isEmpty(testimonialTitle);
            boolean tvTestimonialAuthorTestimonialNameTvEmpty = android.text.TextUtils.isEmpty(testimonialName);
            // The extra bits OR-ed here only record which branch was taken, in the local copy;
            // they are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x5L) != 0) {
                if (tvTestimonialCommentTestimonialCommentTvEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (tvTestimonialTitleTestimonialTitleTvEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (tvTestimonialAuthorTestimonialNameTvEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: the title "Great service", comment "" and a non-empty name give title
            // VISIBLE, comment GONE and author VISIBLE. GONE also removes the view's space from
            // the layout.
            commentVisibility = tvTestimonialCommentTestimonialCommentTvEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            titleVisibility = tvTestimonialTitleTestimonialTitleTvEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            authorVisibility = tvTestimonialAuthorTestimonialNameTvEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Runs when elevate changed or on a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if (elevate) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                    }
                }

                    if (elevate) {
                        // getDimension returns the dimension resource converted to pixels for the
                        // current display.
                        cardviewCardElevation = this.cardview.getResources().getDimension(R.dimen.spacing_medium);
                    } else {
                        cardviewCardElevation = this.cardview.getResources().getDimension(R.dimen.spacing_zero);
                    }


                    // When the card is flat, both radius and elevation use spacing_zero, so it
                    // loses its rounded corners and its shadow together.
                    if (elevate) {
                        cardviewCardCornerRadius = this.cardview.getResources().getDimension(R.dimen.cardCornerRadius);
                    } else {
                        cardviewCardCornerRadius = this.cardview.getResources().getDimension(R.dimen.spacing_zero);
                    }

        }
        // Card appearance and texts are written only under their own masks. setElevate alone
        // (flags 0x2) therefore leaves the texts and their visibility as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardview.setRadius(cardviewCardCornerRadius);
            this.cardview.setCardElevation(cardviewCardElevation);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Each text is set before its visibility, and both use the values computed above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTestimonialAuthor, testimonialName);
            this.tvTestimonialAuthor.setVisibility(authorVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTestimonialComment, testimonialComment);
            this.tvTestimonialComment.setVisibility(commentVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTestimonialTitle, testimonialTitle);
            this.tvTestimonialTitle.setVisibility(titleVisibility);
        }
    }

    @NonNull
    public static CardBrokertestimonialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardBrokertestimonialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((CardBrokertestimonialBinding) (DataBindingUtil.inflate(inflater, R.layout.card_brokertestimonial,
                root, attachToRoot, bindingComponent)));
    }
    @NonNull
    public static CardBrokertestimonialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardBrokertestimonialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.card_brokertestimonial, null, false), bindingComponent);
    }
    @NonNull
    public static CardBrokertestimonialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardBrokertestimonialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from card_brokertestimonial carries this tag; any other view causes
        // a RuntimeException.
        if (!"layout/card_brokertestimonial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardBrokertestimonialBinding(bindingComponent, view);
    }
}
