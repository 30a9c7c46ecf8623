package renredex.com.booj.models.notifications;

import java.util.LinkedHashMap;

/**
 * The sort order of a saved search: field name to direction (e.g. "list_price" to "descending"),
 * in the order they apply. Gson fills it as a map. Not parcelled with the saved search.
 */
public class OrderBys extends LinkedHashMap<String, String> {
}
