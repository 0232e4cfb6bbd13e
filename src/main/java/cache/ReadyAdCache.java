package cache;

import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ads.wrapper.AdWrapper;

/**
 * Loaded ads of each placement, in the order they were added, until they are shown, expire or are
 * cleared. A loader registered for a placement is told when one of its ads is taken, so it can
 * load again; a render listener that found no ad is told once when the next ad arrives.
 */
public class ReadyAdCache<T extends AdWrapper> {
    public final Map<String, List<T>> cachedAds = new HashMap<>();
    private final Map<String, CacheUseCallback> callbacks = new HashMap<>();
    private final Map<String, OptAdRenderShowListener> waitingListeners = new HashMap<>();

    public interface CacheUseCallback {
        /** True when the loader starts loading again. */
        boolean onCacheUse();
    }

    public synchronized void register(String placementId, CacheUseCallback callback) {
        callbacks.put(placementId, callback);
    }

    public void add(String placementId, T ad) {
        OptAdRenderShowListener waiting;
        synchronized (this) {
            getList(placementId).add(ad);
            waiting = waitingListeners.remove(placementId);
        }
        if (waiting != null) {
            waiting.onAdDelayReady();
        }
    }

    /** The placement's cached ads, the live list. */
    public synchronized List<T> getList(String placementId) {
        List<T> list = cachedAds.get(placementId);
        if (list == null) {
            list = new ArrayList<>();
            cachedAds.put(placementId, list);
        }
        return list;
    }

    /** The first unexpired ad of the placement, left in the cache; null when there is none. */
    public synchronized T getReadyAd(String placementId) {
        for (T ad : getList(placementId)) {
            if (!ad.isExpired()) {
                return ad;
            }
        }
        return null;
    }

    public synchronized T getReadyAdByPlatform(String placementId, int platformId) {
        for (T ad : getList(placementId)) {
            if (!ad.isExpired() && ad.adInfo != null && ad.adInfo.getPlatformId() == platformId) {
                return ad;
            }
        }
        return null;
    }

    /** Takes a shown ad out of the cache and tells the placement's loader. */
    public void removeAd(T ad) {
        if (ad == null) {
            return;
        }
        CacheUseCallback callback = null;
        synchronized (this) {
            for (Map.Entry<String, List<T>> entry : cachedAds.entrySet()) {
                if (entry.getValue().remove(ad)) {
                    callback = callbacks.get(entry.getKey());
                    break;
                }
            }
        }
        if (callback != null) {
            callback.onCacheUse();
        }
    }

    /** Drops and destroys the expired ads of every placement. */
    public synchronized void clearExpired() {
        for (List<T> list : cachedAds.values()) {
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                T ad = iterator.next();
                if (ad.isExpired()) {
                    iterator.remove();
                    ad.destroy();
                }
            }
        }
    }

    /** Drops and destroys every ad of the placement. */
    public synchronized void clearAds(String placementId) {
        List<T> list = cachedAds.remove(placementId);
        if (list != null) {
            for (T ad : list) {
                ad.destroy();
            }
        }
    }

    /** A show that found no ad: the listener hears onAdDelayReady when the next one arrives. */
    public synchronized void handleShowFailed(String placementId, OptAdRenderShowListener listener) {
        waitingListeners.put(placementId, listener);
    }
}
