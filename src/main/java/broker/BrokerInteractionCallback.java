package broker;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implemented by the screens that list brokers, to act on a broker chosen in a list, a row or a
 * bio.
 */
public interface BrokerInteractionCallback {
    /**
     * A broker row (or the company) was chosen: show that broker's details.
     * @param v the row view that was clicked, or null when not from a click
     * @param broker the broker chosen, or null
     */
    <T extends BrokerLite> void brokerRowClicked(@Nullable View v, T broker);

    /**
     * Show the form to contact the broker.
     * @param broker the broker to contact
     * @param companyPropertyId the listing the contact is about, or -1 for none
     */
    <T extends BrokerLite> void showBrokerContactForm(T broker, int companyPropertyId);

    /**
     * Add the broker to the device's contacts.
     */
    <T extends BrokerLite> void addBrokerContact(T broker);
}
