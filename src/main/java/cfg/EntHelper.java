/*
 * Holds app-wide configuration in static fields that init fills with the client, the device type
 * from resources and the agent list timestamp.
 */
package cfg;

import android.content.Context;

import booj.com.enthelper.R;

public class EntHelper {

    public static Client CLIENT;
    public static boolean isPhone;
    public static int MAX_SEARCH_BATCH = 50;
    public static String AGENT_LIST_LAST_MODIFIED;

    /**
     * Must run before anything reads CLIENT, such as BrokerLite.getIsCompany. It also passes the
     * isPhone flag on to Utilities.buildDimensions.
     */
    public static void init(Context context, Client client, String agentLastModified) {
        CLIENT = client;
        isPhone = context.getResources().getBoolean(R.bool.isPhone);
        Utilities.buildDimensions(context, isPhone);
        AGENT_LIST_LAST_MODIFIED = agentLastModified;
    }

    public static void setMaxSearchBatch(int maxBatch) {
        MAX_SEARCH_BATCH = maxBatch;
    }
}
