/*
 * Holds favorite listings grouped by category name. data maps each category to its listings keyed
 * by company property id, categoryChildCount keeps a parallel list of those ids, and
 * countOfAllChildren totals them. addListings and removeListingFromCategory update all three.
 * addEmptyCategory touches data only, so that category has no id list and counts as unpopulated.
 * getAllCategoryNames orders categories by listing count, largest first.
 */
package renredex.com.booj.listings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class FavoriteCategoryWrapper {
    /**
     * Category insertion order is kept, and the lookups and collection builders below iterate in
     * that order.
     */
    public LinkedHashMap<String, LinkedHashMap<Integer, ClientListing>> data;
    public int countOfAllChildren = 0;
    public HashMap<String, List<Integer>> categoryChildCount;

    public FavoriteCategoryWrapper(int initialCapacity) {
        categoryChildCount = new HashMap<>();
        data = new LinkedHashMap<>(initialCapacity);
    }

    public int getNumberOfVisibleCategories() {
        int count = 0;
        // Only categories with a non-empty id list count, so those added through addEmptyCategory,
        // which have no entry here, are never counted.
        for(String key : categoryChildCount.keySet()) {
            if(categoryChildCount.get(key).size() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * try to remove listing from category
     * @param parentCategory parent category to look at
     * @param companyPropertyId id to remove
     * @return new size of number of listings in category, or -1 if error
     */
    public int removeListingFromCategory(String parentCategory, int companyPropertyId) {
        // An unknown category makes data.get or categoryChildCount.get return null. The
        // NullPointerException is swallowed, and -1 is returned.
        int newSize = -1;
        try {
            data.get(parentCategory).remove(companyPropertyId);
            // Integer.valueOf makes List.remove(Object) remove the id itself rather than the
            // element at index companyPropertyId; the total drops only if the id was really in the
            // list.
            if(categoryChildCount.get(parentCategory).remove(Integer.valueOf(companyPropertyId))) {
                countOfAllChildren--;
            }
            newSize = categoryChildCount.get(parentCategory).size();
        }
        catch (Exception e) {

        }

        return newSize;
    }

    public ClientListing getListing(int companyPropertyId) {
        ClientListing listing = null;
        // Returns the first match in category order, so a listing saved in two categories comes
        // from the earliest one.
        for(String key : data.keySet()) {
            listing = data.get(key).get(companyPropertyId);
            if(listing != null) {
                break;
            }
        }
        return listing;
    }

    /**
     * given listing's company property id, reconcile data model for current parent category
     * @param companyPropertyId id we are looking for
     * @return parent it is a child of in this data model
     */
    public String getCategoryForListing(int companyPropertyId) {
        String parentCategory = null;
        // This searches the id lists, not data, so an empty category is never returned. HashMap
        // order decides which category wins when an id sits in several.
        for(String key : categoryChildCount.keySet()) {
            if(categoryChildCount.get(key).contains(companyPropertyId)) {
                parentCategory = key;
                break;
            }
        }
        return parentCategory;
    }

    public void addEmptyCategory(String parentCategory) {
        // Replaces any listings already under this name in data, but leaves its id list and
        // countOfAllChildren unchanged.
        data.put(parentCategory, new LinkedHashMap<Integer, ClientListing>());
    }

    public void addListings(String parent, LinkedHashMap<Integer, ClientListing> listings) {
        // A category of the same name is replaced, and its old listings leave countOfAllChildren.
        List<Integer> previous = categoryChildCount.get(parent);
        if(previous != null) {
            countOfAllChildren = countOfAllChildren - previous.size();
        }
        data.put(parent, listings);
        // The id list is a copy of the keys, so removing an id from it leaves the listings map
        // alone.
        categoryChildCount.put(parent, new ArrayList<>(listings.keySet()));
        // Example: a total of 5 with a category of 2 replaced by 3 listings gives 5 - 2 + 3 = 6.
        countOfAllChildren = countOfAllChildren+listings.size();
    }

    public ClientListing getListingWithId(String parentCategory, int companyPropertyId) {
        ClientListing listing = null;
        try {
            listing = data.get(parentCategory).get(companyPropertyId);
        }
        catch (Exception e) {

        }
        return listing;
    }

    public ClientListing getListingWithPosition(String parentCategory, int position) {
        ClientListing listing = null;
        try {
            // position is used as a map key, not an index, so this returns the listing whose id
            // equals position, or null.
            listing = data.get(parentCategory).get(Integer.valueOf(position));
        }
        catch (Exception e) {

        }
        return listing;
    }

    public List<String> getAllCategoryNames() {
        Comparator<String> compareOnChildCount = new Comparator<String>()
        {
            @Override
            public int compare(String cat1, String cat2)
            {
                // Put categories with more listings in the front.
                return (data.get(cat2).size()
                        - data.get(cat1).size());
            }


        };

        List<String> categoryList = new ArrayList<>(data.keySet());

        // Collections.sort is stable, so categories of equal size keep their order from data.
        // Example: sizes 3 and 7 compare to 7 - 3 = 4, so the 7 goes first.
        Collections.sort(categoryList, compareOnChildCount);
        return categoryList;
    }

    public Collection<String> getPopulatedCategoryNames() {
        List<String> categories = getAllCategoryNames();

        //remove any categories with zero children
        Iterator<String> catIt = categories.iterator();
        while(catIt.hasNext()) {
            String test = catIt.next();
            // A category from addEmptyCategory has no id list, so the null check drops it along
            // with categories emptied by removal.
            List<Integer> ids = categoryChildCount.get(test);
            if(ids == null || ids.isEmpty()) {
                catIt.remove();
            }
        }
        return categories;
    }
    public Collection<ClientListing>  getCollectionForCategories(Collection<String> entryIds) {
        // A LinkedHashSet keeps category order and holds a listing found in several categories
        // once, as judged by ClientListing's equals.
        LinkedHashSet<ClientListing> listings = new LinkedHashSet<>();
        for(String key : data.keySet()) {
            // Output order follows data, not the order of entryIds.
            if(entryIds.contains(key)) {
                listings.addAll(data.get(key).values());
            }
        }
        return listings;
    }
    public Collection<ClientListing>  getCollection() {
        LinkedHashSet<ClientListing> listings = new LinkedHashSet<>();
        for(String key : data.keySet()) {
            listings.addAll(data.get(key).values());
        }
        return listings;
    }
}
