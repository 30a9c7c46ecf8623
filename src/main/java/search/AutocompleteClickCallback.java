package search;

/**
 * Handles a click on a row of the autocomplete list.
 */
public interface AutocompleteClickCallback {
    /**
     * @param o the object the row shows (a search object, a match, a place...)
     * @param type the row type, which says what o is
     */
    void autocompleteObjectClicked(Object o, int type);
}
