/*
 * Drives a sectioned list of search suggestions in two modes chosen by isEmptyState. In empty
 * state it shows the sections given to setEmptyStateObjects (recent and saved searches, drive-time
 * places). Each is collapsed to keepNumber rows with a View More toggle, plus optional footers.
 * setData switches to autocomplete results shown in full without footers or toggles, and
 * rebindAsEmpty switches back. The section base class turns the counts, footers and bind hooks
 * here into flat positions. getItemCountForSection fills canExpandSections, which header binding
 * then reads. Child and footer rows report clicks to the callback given to the constructor.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.R;
import renredex.com.booj.databinding.RowAutocompletesectionBinding;
import renredex.com.booj.databinding.RowRecentsearchBinding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import places.MyPlace;

import search.AutoCompleteSection;
import search.AutocompleteClickCallback;
import search.SearchObject;

public class AutocompleteAdapter
    extends SectionedRecyclerAdapter<AutocompleteAdapter.AutoHeaderViewHolder, AutocompleteAdapter.AutoChildViewHolder, AutocompleteAdapter.AutoFooterViewHolder> {

  private Context mContext;
  private final LayoutInflater mInflater;
  private AutocompleteClickCallback mCallback;

  /**
   * Keys are section titles, and the LinkedHashMap's insertion order is the section order.
   * emptyStateSectionTitles holds the same keys as a list so that a section index maps to its key.
   */
  private LinkedHashMap<String, Object[]> emptyStateObjects = new LinkedHashMap<String, Object[]>();
  private LinkedHashMap<String, AutoCompleteSection[]> objects =
      new LinkedHashMap<String, AutoCompleteSection[]>();
  private ArrayList<String> sectionTitles; //keys for objects
  private ArrayList<String> emptyStateSectionTitles;
  /**
   * Section indexes that hold more than keepNumber entries or are expanded. It is filled as a side
   * effect of getItemCountForSection and read when a header decides whether to show View More.
   */
  private Set<Integer> canExpandSections = new HashSet<Integer>();
  public boolean isEmptyState = true;

  public AutocompleteAdapter(Context context, AutocompleteClickCallback callback) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
    mCallback = callback;
    // At most three rows per empty-state section are shown until that section is expanded.
    keepNumber = 3;
    notifyClickHeaderIndexChanged = true;
  }

  /**
   * Switching to results drops all expansion state, so sections start collapsed when empty state
   * returns.
   */
  public void setData(LinkedHashMap<String, AutoCompleteSection[]> data) {
    objects = data;
    sectionTitles = new ArrayList<>();
    sectionTitles.addAll(data.keySet());
    canExpandSections.clear();
    expandedSections.clear();
    isEmptyState = false;
    notifyDataSetChanged();
  }

  /**
   * Keeps both the last results and the empty-state data; only the mode flips and the whole list
   * rebinds.
   */
  public void rebindAsEmpty() {
    isEmptyState = true;
    notifyDataSetChanged();
  }

  /**
   * Needs setEmptyStateObjects to have run first: emptyStateSectionTitles is cleared here, not
   * created, and is null before then. Only partial notifications are sent, and only in empty
   * state; in results mode the new data appears on the next full rebind.
   */
  public void updateWithSearches(LinkedHashMap<String, Object[]> data) {
    emptyStateObjects = data;
    emptyStateSectionTitles.clear();
    emptyStateSectionTitles.addAll(data.keySet());
    int savedSearchHeaderPosition = 0;
    int savedSearchChildSize = 0;
    int savedSearchLength = 0;
    int section = 0;

    //if we're displaying the initial empty state defaults, update the default with the new search just added
    if (isEmptyState) {
      // The position counts one header plus the rows it shows (collapsed to keepNumber) and its
      // footer for each section before the first key containing "Saved Search". One earlier
      // section with 2 entries and no footer gives 3. A saved list of 5 entries is capped to 3
      // rows. With no match, the count stays 0 and nothing is notified.
      for (Map.Entry<String, Object[]> entry : emptyStateObjects.entrySet()) {
        if (!entry.getKey().contains("Saved Search")) {
          savedSearchHeaderPosition++;
          // getItemCountForSection already reads the new data assigned above, and it also updates
          // canExpandSections as it counts.
          savedSearchHeaderPosition += getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
          section++;
          continue;
        } else {
          savedSearchLength = entry.getValue().length;
          if (entry.getValue().length > keepNumber) savedSearchChildSize = keepNumber;
          else savedSearchChildSize = entry.getValue().length;

          break;
        }
      }
      // One search was added: the first one brings its header and row; otherwise the header (its
      // count) and the rows shown before are rebound, and a row is added while there was room.
      if (savedSearchLength == 1) {
        this.notifyItemRangeInserted(savedSearchHeaderPosition, 2);
      } else if (savedSearchChildSize > 0) {
        // With keepNumber 3, a third saved search (length 3) had 2 rows shown, so the header plus
        // 2 rows are rebound and a row is inserted at header+3. A sixth (length 6) had 3 shown and
        // childSize is 3, so 4 items are rebound and nothing is inserted.
        int shownBefore = Math.min(savedSearchLength - 1, keepNumber);
        this.notifyItemRangeChanged(savedSearchHeaderPosition, 1 + shownBefore);
        if (savedSearchChildSize > shownBefore) this.notifyItemInserted(savedSearchHeaderPosition + 1 + shownBefore);
      }
    }
  }

  /**
   * Without doUpdate only the data is replaced and nothing is notified, so the list keeps showing
   * the old state until a later call refreshes it.
   */
  public void setEmptyStateObjects(LinkedHashMap<String, Object[]> data, boolean doUpdate) {
    this.emptyStateObjects = data;
    emptyStateSectionTitles = new ArrayList<>();
    emptyStateSectionTitles.addAll(data.keySet());
    if (doUpdate) {
      isEmptyState = true;
      notifyDataSetChanged();
    }
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position);
  }

  @Override
  public int getSectionCount() {
    if (isEmptyState) {
      return (emptyStateSectionTitles != null) ? emptyStateSectionTitles.size() : 0;
    } else {
      return (sectionTitles != null) ? sectionTitles.size() : 0;
    }
  }

  /**
   * With keepNumber 3, five collapsed entries give 3 and mark the section expandable, and five
   * expanded entries give 5. Two entries give 2 and unmark the section. An empty or null
   * empty-state map drops the section from both sets and gives 0. In results mode the full array
   * length is used.
   */
  @Override
  protected int getItemCountForSection(int section) {
    if (isEmptyState) {
      if ((emptyStateObjects == null) || emptyStateObjects.isEmpty()) {
        expandedSections.remove(section);
        canExpandSections.remove(section);
        return 0;
      } else {
        if (expandedSections.contains(section)) {
          canExpandSections.add(section);
          return emptyStateObjects.get(emptyStateSectionTitles.get(section)).length;
        } else if (emptyStateObjects.get(emptyStateSectionTitles.get(section)).length > keepNumber) {
          canExpandSections.add(section);
          return keepNumber;
        } else {
          canExpandSections.remove(section);
          return emptyStateObjects.get(emptyStateSectionTitles.get(section)).length;
        }
      }
    } else {
      return (objects != null) ? objects.get(sectionTitles.get(section)).length : 0;
    }
  }

  /**
   * Footers exist only in empty state. Section 0 gets one when a "Recent Search" key is present,
   * and the last section gets one when a "Search by Drive Time" key is present. Both bind the same
   * add-drive-time row.
   */
  @Override
  protected boolean hasFooterInSection(int section) {
    if (isEmptyState) {
      if ((section == 0) && emptyStateObjects.containsKey("Recent Search")) {
        return true;
      } else if ((section == (getSectionCount() - 1))
          && emptyStateObjects.containsKey("Search by Drive Time")) {
        return true;
      } else
        return false;
    } else return false;
  }

  @Override
  protected AutoHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
    return new AutoHeaderViewHolder(RowAutocompletesectionBinding.inflate(mInflater, parent, false));
  }

  @Override
  protected AutoFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
    return new AutoFooterViewHolder(RowRecentsearchBinding.inflate(mInflater, parent, false));
  }

  @Override
  protected AutoChildViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    return new AutoChildViewHolder(RowRecentsearchBinding.inflate(mInflater, parent, false));
  }

  @Override
  protected void onBindSectionHeaderViewHolder(AutoHeaderViewHolder holder, int section) {

    // The icon comes from the first case-insensitive match in this order, so "Cities and Schools"
    // would get the city icon. A title matching none hides the icon.
    String headerTitle =
        (isEmptyState) ? emptyStateSectionTitles.get(section) : sectionTitles.get(section);
    if (headerTitle.toLowerCase().contains("recent search")) {
      holder.sectionBinding.sectionIcon.setVisibility(View.VISIBLE);
      holder.sectionBinding.sectionIcon.setImageResource(R.drawable.ic_restore);
    } else if (headerTitle.toLowerCase().contains("saved search")) {
      holder.sectionBinding.sectionIcon.setVisibility(View.VISIBLE);
      holder.sectionBinding.sectionIcon.setImageResource(R.drawable.ic_search);
    } else if (headerTitle.toLowerCase().contains("drive time")) {
      holder.sectionBinding.sectionIcon.setVisibility(View.VISIBLE);
      holder.sectionBinding.sectionIcon.setImageResource(R.drawable.ic_directions_car);
    } else if (headerTitle.toLowerCase().contains("street name")
        || headerTitle.toLowerCase().contains("zip codes")
        || headerTitle.toLowerCase().contains("communities")) {
      holder.sectionBinding.sectionIcon.setVisibility(View.VISIBLE);
      holder.sectionBinding.sectionIcon.setImageResource(R.drawable.ic_place_vct);
    } else if (headerTitle.toLowerCase().contains("cities")) {
      holder.sectionBinding.sectionIcon.setVisibility(View.VISIBLE);
      holder.sectionBinding.sectionIcon.setImageResource(R.drawable.ic_location_city);
    } else if (headerTitle.toLowerCase().contains("school")) {
      holder.sectionBinding.sectionIcon.setVisibility(View.VISIBLE);
      holder.sectionBinding.sectionIcon.setImageResource(R.drawable.ic_school);
    } else  {
      holder.sectionBinding.sectionIcon.setVisibility(View.GONE);
    }
    holder.sectionBinding.setAutoDisplayText(
        (isEmptyState) ? emptyStateSectionTitles.get(section) : sectionTitles.get(section));
    // Both toggles show only in empty state, and View More relies on getItemCountForSection having
    // already filled canExpandSections for this section.
    holder.sectionBinding.setAutoDisplayViewMore(isEmptyState && canExpandSections.contains(section));
    holder.sectionBinding.setAutoDisplayIsExpanded(
        isEmptyState && expandedSections.contains(section));
  }

  @Override
  protected void onBindSectionFooterViewHolder(AutoFooterViewHolder holder, int section) {
    holder.footerBinding.setLine1("+ Add New Drive Time");
    holder.footerBinding.setLine2(null);
  }

  @Override
  protected void onBindItemViewHolder(AutoChildViewHolder holder, int section, int position) {
    String line1y, line2;
    // Both lines start null so a recycled row never keeps text from its previous item; results
    // rows always get a null second line.
    line1y = line2 = null;
    int rowType;
    Object boundObject;

    if (isEmptyState) {
      boundObject = emptyStateObjects.get(emptyStateSectionTitles.get(section))[position];
      String sectionTitle = emptyStateSectionTitles.get(section);
      // These checks are case-sensitive, unlike the header icons. Titles containing "Recent" or
      // "Saved" hold SearchObject entries. Every other empty-state section is cast to MyPlace, so
      // any other element type there would fail the cast.
      if (sectionTitle.contains("Recent")) {
        rowType = 1;
        line1y = (((SearchObject) boundObject).getSearchName());
        line2 = (((SearchObject) boundObject).getFilterCriteriaString());
      } else if (sectionTitle.contains("Saved")) {
        rowType = 1;
        line1y = (((SearchObject) boundObject).getSearchName());
        line2 = (((SearchObject) boundObject).getFilterCriteriaString());
      } else {
        rowType = 2;
        line1y = (((MyPlace) boundObject).description);
        // Positions 0 to 2 get fixed arrival descriptions instead of the place's address; from
        // position 3 the address is used.
        switch (position) {
          case 0:
            line2 = "Arrive at 9:00 AM in 30 mins. on weekdays";
            break;
          case 1:
            line2 = "Arrive at 9:00 AM in 45 mins. on Monday, Wednesday, and Friday";
            break;
          case 2:
            line2 = "Arrive at 9:30 AM in 30 mins. on Tuesday and Thursday";
            break;
          default:
            line2 = (((MyPlace) boundObject).getAddress());
        }

        // Only place rows store their MyPlace as the row view's tag.
        holder.itemView.setTag(((MyPlace) boundObject));
      }
    } else {
      rowType = 0;
      boundObject = objects.get(sectionTitles.get(section))[position];
      line1y = (((AutoCompleteSection) boundObject).name.toUpperCase(Locale.US));
    }

    holder.childBinding.setRowType(rowType);
    holder.childBinding.setBoundObject(boundObject);
    holder.childBinding.setLine1(line1y);
    holder.childBinding.setLine2(line2);
  }

  class AutoChildViewHolder extends RecyclerView.ViewHolder {
    RowRecentsearchBinding childBinding;

    AutoChildViewHolder(RowRecentsearchBinding bindingView) {
      super(bindingView.getRoot());
      childBinding = bindingView;
      // The callback is attached once per holder at creation, so every bound child row reports to
      // the same AutocompleteClickCallback.
      childBinding.setCallback(mCallback);
    }
  }

  class AutoHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    RowAutocompletesectionBinding sectionBinding;

    AutoHeaderViewHolder(RowAutocompletesectionBinding bindingView) {
      super(bindingView.getRoot());
      sectionBinding = bindingView;
      // Only the View More text is clickable, not the whole header.
      sectionBinding.tvViewMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      if (isEmptyState) {
        // The header's flat adapter position is passed, not its section index; in results mode the
        // click does nothing.
        toggleAdditionalItemsVisible(getAdapterPosition());
      }
    }
  }

  class AutoFooterViewHolder extends RecyclerView.ViewHolder {
    RowRecentsearchBinding footerBinding;

    AutoFooterViewHolder(RowRecentsearchBinding bindingView) {
      super(bindingView.getRoot());
      footerBinding = bindingView;
      // Footers reuse the row layout with row type 3. It is set once at creation because every
      // footer binds the same content.
      footerBinding.setRowType(3);
      footerBinding.setCallback(mCallback);
    }
  }
}
