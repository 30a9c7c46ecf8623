/*
 * Feeds hand-written distance-matrix JSON through a Gson whose only adapter is
 * PlaceDistancesDeserializer, registered for List<String>, and checks the list that comes back.
 */
package places;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PlaceDistancesDeserializerTest {
    /**
     * The anonymous TypeToken subclass captures the generic List<String> type, so one Type serves
     * both for registering the adapter and for calling fromJson.
     */
    private final Type listType = new TypeToken<List<String>>() {}.getType();
    private final Gson gson = new GsonBuilder().registerTypeAdapter(listType, new PlaceDistancesDeserializer()).create();

    @Test
    public void readsTheFirstRowsDurationsInOrder() {
        String json = "{\"status\":\"OK\",\"rows\":[{\"elements\":["
                + "{\"duration\":{\"text\":\"12 mins\",\"value\":720}},"
                + "{\"duration\":{\"text\":\"1 hour 5 mins\",\"value\":3900}}]},"
                + "{\"elements\":[{\"duration\":{\"text\":\"99 mins\"}}]}]}";
        List<String> durations = gson.fromJson(json, listType);
        // Only the first row's two duration texts are expected: the second row's 99 mins must not
        // appear, and the numeric values are dropped.
        assertEquals(Arrays.asList("12 mins", "1 hour 5 mins"), durations);
    }

    @Test
    public void givesNoListUnlessTheStatusIsOk() {
        String json = "{\"status\":\"REQUEST_DENIED\",\"rows\":[{\"elements\":[{\"duration\":{\"text\":\"5 mins\"}}]}]}";
        // A status other than OK gives null, even though the rows hold a duration.
        assertNull(gson.fromJson(json, listType));
    }
}
