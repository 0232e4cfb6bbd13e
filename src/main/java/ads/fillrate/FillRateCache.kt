/*
 * Persists one fill-rate record per ad placement in PrefStore, keyed by a fixed prefix followed by
 * the placement UUID. The same class also acts as a Gson object constructor that produces empty
 * LinkedTreeMaps.
 */
package ads.fillrate

import app.storage.PrefStore
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.jalvator.ads.admob.AdmobFillRateInstance

class FillRateCache : ObjectConstructor<Any> {

    /**
     * Gson calls this whenever it needs a map instance, and each call returns a new, empty
     * LinkedTreeMap.
     */
    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    companion object {

        @JvmStatic
        fun getFillRate(placementUuid: String): AdmobFillRateInstance? {
            return PrefStore.getObject(
                "key_admob_fill_rate_pre_${placementUuid}",
                AdmobFillRateInstance::class.java
            )
        }

        @JvmStatic
        fun putFillRate(placementUuid: String, instance: AdmobFillRateInstance?) {
            // Uses the same key format as getFillRate, so a value put for a UUID is read back by a
            // get with that UUID. The instance itself may be null.
            PrefStore.putObject(
                "key_admob_fill_rate_pre_${placementUuid}",
                instance
            )
        }
    }
}
