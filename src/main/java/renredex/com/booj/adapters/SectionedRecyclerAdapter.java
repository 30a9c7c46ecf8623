package renredex.com.booj.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Flattens sections into one list. Each section is a header row, then its item rows, then a footer
 * row when hasFooterInSection says so. With 2 items in section 0, 1 item in section 1 and no
 * footers, positions 0 to 4 are header 0, item 0/0, item 0/1, header 1 and item 1/0.
 * <p>
 * A subclass may collapse a section to keepNumber items. It reads expandedSections in
 * getItemCountForSection to give the full count for an expanded section, and a header click calls
 * toggleAdditionalItemsVisible to expand or collapse.
 *
 * @param <H> header holder
 * @param <VH> item holder
 * @param <F> footer holder
 */
public abstract class SectionedRecyclerAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * Items a collapsed section shows. Subclasses apply it in getItemCountForSection.
     */
    protected int keepNumber = 0;

    /**
     * When true, the clicked header is rebound after its section is expanded or collapsed, so it
     * can show the new state.
     */
    protected boolean notifyClickHeaderIndexChanged = false;

    /**
     * Indices of the sections that show all their items.
     */
    protected final Set<Integer> expandedSections = new HashSet<>();

    // Per position: the section, the index inside it (-1 for header and footer) and the row type.
    private int[] sectionForPosition;
    private int[] positionWithinSection;
    private int[] typeForPosition;
    private int count = 0;
    // The layout is rebuilt lazily, on the first use after any change notification.
    private boolean layoutStale = true;

    public SectionedRecyclerAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                layoutStale = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                layoutStale = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                layoutStale = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                layoutStale = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                layoutStale = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                layoutStale = true;
            }
        });
    }

    protected abstract int getSectionCount();

    /**
     * Item rows of the section as shown now, so a collapsed section returns at most keepNumber.
     */
    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    /**
     * position is the item's index inside its section.
     */
    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    private void setupLayout() {
        int sections = getSectionCount();
        int[] items = new int[sections];
        boolean[] footers = new boolean[sections];
        int total = 0;
        for (int s = 0; s < sections; s++) {
            items[s] = getItemCountForSection(s);
            footers[s] = hasFooterInSection(s);
            total += 1 + items[s] + (footers[s] ? 1 : 0);
        }
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        typeForPosition = new int[total];

        int p = 0;
        for (int s = 0; s < sections; s++) {
            sectionForPosition[p] = s;
            positionWithinSection[p] = -1;
            typeForPosition[p++] = TYPE_SECTION_HEADER;
            for (int i = 0; i < items[s]; i++) {
                sectionForPosition[p] = s;
                positionWithinSection[p] = i;
                typeForPosition[p++] = TYPE_ITEM;
            }
            if (footers[s]) {
                sectionForPosition[p] = s;
                positionWithinSection[p] = -1;
                typeForPosition[p++] = TYPE_SECTION_FOOTER;
            }
        }
        count = total;
        layoutStale = false;
    }

    private void ensureLayout() {
        if (layoutStale) {
            setupLayout();
        }
    }

    @Override
    public int getItemCount() {
        ensureLayout();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        ensureLayout();
        return typeForPosition[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION_HEADER:
                return onCreateSectionHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_FOOTER:
                return onCreateSectionFooterViewHolder(parent, viewType);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ensureLayout();
        int section = sectionForPosition[position];
        switch (typeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
                break;
        }
    }

    /**
     * Expands the section whose header sits at headerPosition, or collapses it when it is
     * expanded. Rows beyond keepNumber are inserted or removed under the header. NO_POSITION,
     * which a holder reports while the layout is changing, is ignored.
     */
    public void toggleAdditionalItemsVisible(int headerPosition) {
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        ensureLayout();
        int section = sectionForPosition[headerPosition];
        int before = getItemCountForSection(section);
        if (!expandedSections.remove(section)) {
            expandedSections.add(section);
        }
        int after = getItemCountForSection(section);
        int firstItem = headerPosition + 1;
        if (after > before) {
            notifyItemRangeInserted(firstItem + before, after - before);
        } else if (after < before) {
            notifyItemRangeRemoved(firstItem + after, before - after);
        }
        if (notifyClickHeaderIndexChanged) {
            notifyItemChanged(headerPosition);
        }
    }
}
