package ads.fillrate

import app.storage.PrefStore
import com.google.android.gms.internal.ads.zzhbt
import com.google.android.gms.internal.firebase_auth_api.zzjd
import com.google.gson.internal.m_2
import com.google.gson.internal.n_2
import com.jalvator.ads.admob.AdmobFillRateInstance

class FillRateCache : zzhbt, n_2<Any>, zzjd {

    override fun b(): Any {
        return m_2<Any, Any>()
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
            PrefStore.putObject(
                "key_admob_fill_rate_pre_${placementUuid}",
                instance
            )
        }
    }
}
