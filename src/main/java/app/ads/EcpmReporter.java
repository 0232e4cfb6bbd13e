/*
 * Keeps one fill-rate tracker per string key in the store map, creating each on first use, and
 * passes request success, request failure, paid and floor-reset events to it; after each event the
 * tracker is written into FillRateCache. The high and mid price reads come from the same trackers.
 * updateSeed acts only when a scene's seed stored in PrefStore changes: it saves the seed under
 * both the ad type and the scene, clears prices, and puts FillRateCache's tracker for the ad type
 * under the scene key. Callers share one reporter through getInstance.
 */
package app.ads;

import android.text.TextUtils;

import com.jalvator.ads.admob.AdmobFillRateInstance;

import ads.fillrate.FillRateCache;

import app.storage.PrefStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The store field holds a HashMap from key to AdmobFillRateInstance, used by the price and record
 * methods.
 */
public final class EcpmReporter {
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built reporter published by
     * another thread.
     */
    public static volatile EcpmReporter instance;
    public Object store;

    public EcpmReporter() {
        this.store = new HashMap();
    }

    public static EcpmReporter getInstance() {
        // The outer check skips locking once the reporter exists; the inner one, under the class
        // lock, stops two threads that both saw null from building two reporters.
        if (instance == null) {
            synchronized (EcpmReporter.class) {
                if (instance == null) {
                    instance = new EcpmReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the reporter, so two seed updates never interleave. The scene's stored seed,
     * read as 0 when absent, decides: passing the seed already stored, or 0 before any is stored,
     * changes nothing.
     */
    public final synchronized void updateSeed(String adType, String scene, int seed) {
        if (PrefStore.getInt("key_dynamic_change_seed_" + scene, 0) != seed) {
            PrefStore.putInt("key_dynamic_change_seed_" + adType, seed);
            PrefStore.putInt("key_dynamic_change_seed_" + scene, seed);
            // The scene's old tracker is cleared before being replaced; if the cache has nothing
            // for adType, that cleared tracker stays under the scene.
            clearInstancePrice(scene);
            AdmobFillRateInstance cached = FillRateCache.getFillRate(adType);
            if (cached != null) {
                ((Map) this.store).put(scene, cached);
            }
            clearInstancePrice(adType);
        }
    }

    /**
     * Only clears a tracker already in the map; unlike the price and record methods, a missing key
     * is not created.
     */
    public final void clearInstancePrice(String key) {
        if (((Map) this.store).containsKey(key)) {
            AdmobFillRateInstance instance = (AdmobFillRateInstance) ((Map) this.store).get(key);
            if (instance != null) {
                instance.clearPrice();
            }
        }
    }

    /**
     * Finds or creates the key's tracker and returns its high price segment; the 0.01 fallback is
     * reached only if the map holds null for the key, which none of these methods store.
     */
    public final double getHighPrice(String key) {
        AdmobFillRateInstance instance;
        if (((Map) this.store).containsKey(key)) {
            instance = (AdmobFillRateInstance) ((Map) this.store).get(key);
        } else {
            instance = new AdmobFillRateInstance(key);
            ((Map) this.store).put(key, instance);
        }
        if (instance == null) {
            return 0.01d;
        }
        return instance.getHighPriceSeg();
    }

    public final double getMidPrice(String key, double above) {
        AdmobFillRateInstance instance;
        if (((Map) this.store).containsKey(key)) {
            instance = (AdmobFillRateInstance) ((Map) this.store).get(key);
        } else {
            instance = new AdmobFillRateInstance(key);
            ((Map) this.store).put(key, instance);
        }
        if (instance == null) {
            return 0.01d;
        }
        return instance.getMidPriceSeg(above);
    }

    /**
     * Each record method finds or creates the tracker, applies the event, then writes the tracker
     * to FillRateCache, where a later updateSeed with this key as adType can fetch it for a scene.
     */
    public final void recordRequestSuccess(String key, double amount) {
        AdmobFillRateInstance instance;
        if (((Map) this.store).containsKey(key)) {
            instance = (AdmobFillRateInstance) ((Map) this.store).get(key);
        } else {
            instance = new AdmobFillRateInstance(key);
            ((Map) this.store).put(key, instance);
        }
        if (instance != null) {
            instance.onRequestSuccess(amount);
            FillRateCache.putFillRate(key, instance);
        }
    }

    public final void recordRequestFailed(String key, double amount) {
        AdmobFillRateInstance instance;
        if (((Map) this.store).containsKey(key)) {
            instance = (AdmobFillRateInstance) ((Map) this.store).get(key);
        } else {
            instance = new AdmobFillRateInstance(key);
            ((Map) this.store).put(key, instance);
        }
        if (instance != null) {
            instance.onRequestFailed(amount);
            FillRateCache.putFillRate(key, instance);
        }
    }

    public final void recordPaid(String key, double amount) {
        AdmobFillRateInstance instance;
        if (((Map) this.store).containsKey(key)) {
            instance = (AdmobFillRateInstance) ((Map) this.store).get(key);
        } else {
            instance = new AdmobFillRateInstance(key);
            ((Map) this.store).put(key, instance);
        }
        if (instance != null) {
            instance.onPaidSuccess(amount);
            FillRateCache.putFillRate(key, instance);
        }
    }

    /** Resets the dynamic unit's price to the new floor and stores the instance. */
    public final void updateDynamicFloor(String key, double price) {
        AdmobFillRateInstance instance = instanceOf(key);
        if (instance != null) {
            instance.onResetPrice(price);
            FillRateCache.putFillRate(key, instance);
        }
    }

    /** The key's shared instance; the first lookup creates and stores it, as the record methods do. */
    private AdmobFillRateInstance instanceOf(String key) {
        if (!((Map) this.store).containsKey(key)) {
            ((Map) this.store).put(key, new AdmobFillRateInstance(key));
        }
        return (AdmobFillRateInstance) ((Map) this.store).get(key);
    }
}
