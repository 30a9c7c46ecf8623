package search;

/**
 * Told when the user finishes the web search form.
 */
public interface SearchFormCallback {
    /**
     * @param filters the chosen filters as the form returns them, or null when none were returned
     * @param prettyDisplay the filters as shown to the user, or null
     */
    void filteringDone(String filters, String prettyDisplay);
}
