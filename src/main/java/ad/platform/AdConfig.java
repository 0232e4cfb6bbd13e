/*
 * Adapter callback that also gets onFinish, which notifyFinish calls only for this type.
 */
package ad.platform;

public interface AdConfig extends AdAdapterContext {
    void onFinish();
}
