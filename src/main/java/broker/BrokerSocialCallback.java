package broker;

/**
 * Handles a tap on one of a broker's social or web links.
 */
public interface BrokerSocialCallback {
    /**
     * @param url the link to open; may be null or empty when the broker has none
     */
    void brokerSocialMethodClick(String url);
}
