package broker;

/**
 * Told when the user makes a broker their preferred broker or stops doing so.
 */
public interface BrokerPreferredCallback {
    /**
     * @param isNowPreferred true if the broker is now the user's preferred broker
     */
    void brokerPreferred(boolean isNowPreferred);
}
