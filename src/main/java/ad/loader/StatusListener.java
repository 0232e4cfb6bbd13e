/*
 * Callbacks for a load starting, a price becoming ready, and a timeout.
 */
package ad.loader;

public interface StatusListener {
    void onLoadStart();
    void onPriceReady(double price);
    void onTimeout();
}
