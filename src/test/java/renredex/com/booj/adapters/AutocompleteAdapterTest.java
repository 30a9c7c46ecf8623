/*
 * Checks how the search screen's adapter collapses long sections, by counting its items and
 * reading the view types at fixed positions.
 */
package renredex.com.booj.adapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;

/** SectionedRecyclerAdapter's collapsing, through the search screen's adapter. */
@RunWith(RobolectricTestRunner.class)
public class AutocompleteAdapterTest {
    @Test
    public void aLongSectionShowsThreeRowsUntilItsHeaderIsTapped() {
        AutocompleteAdapter adapter = new AutocompleteAdapter(RuntimeEnvironment.getApplication(), null);
        LinkedHashMap<String, Object[]> sections = new LinkedHashMap<>();
        sections.put("Recent Search", new Object[5]);
        sections.put("Saved Search", new Object[2]);
        // The entries are all null, so only each section's length drives the counts below.
        adapter.setEmptyStateObjects(sections, true);

        // header, 3 of 5 rows, footer; header, 2 rows
        assertEquals(8, adapter.getItemCount());
        // Trace: section one is header 0, rows 1 to 3 and footer 4. Section two gets no footer
        // because its 2 rows fit, so its header sits at 5 and its rows at 6 and 7.
        assertEquals(SectionedRecyclerAdapter.TYPE_SECTION_FOOTER, adapter.getItemViewType(4));
        assertEquals(SectionedRecyclerAdapter.TYPE_SECTION_HEADER, adapter.getItemViewType(5));

        adapter.toggleAdditionalItemsVisible(0);
        // Expanded, section one takes 1 + 5 + 1 = 7 items, which pushes section two's header to
        // position 7 and the total to 7 + 3 = 10.
        assertEquals(10, adapter.getItemCount());
        assertEquals(SectionedRecyclerAdapter.TYPE_SECTION_HEADER, adapter.getItemViewType(7));

        // A second toggle of the same section collapses it back to three rows.
        adapter.toggleAdditionalItemsVisible(0);
        assertEquals(8, adapter.getItemCount());
    }
}
