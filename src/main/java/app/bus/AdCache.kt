/*
 * Stores ad figures and cached ad beans in PrefStore under keys built from the ids passed in, and
 * checks whether an instance id belongs to the signed-in user's project. It also holds the
 * Application and initialized flag that AppViewModelHolder reads before building its view models.
 */
package app.bus

import android.app.Application
import android.text.TextUtils
import com.jalvator.ads.admanager.wf.CloudSmithBean
import com.jalvator.ads.admanager.wf.CloudSmithV2Bean
import logging.Logger
import app.storage.PrefStore
import app.network.api.UserCenter

object AdCache {

    var bus: Logger? = null
    lateinit var application: Application
    /**
     * Guards both reads of application in AppViewModelHolder; while false, callers get null and
     * the lateinit field is never touched, so application must be assigned before this turns true.
     */
    var initialized = false

    @JvmStatic
    fun getInstanceEcpm(insId: Long): Double {
        // The id is embedded in the key, so instance 7 reads key_instance_ecpm_pre_7.
        return PrefStore.getDouble("key_instance_ecpm_pre_$insId")
    }

    @JvmStatic
    fun saveInstanceEcpm(insId: Long, ecpm: Double) {
        PrefStore.putDouble("key_instance_ecpm_pre_$insId", ecpm)
    }

    @JvmStatic
    fun saveLastAdmobFloorEcpm(unitId: String?, ecpm: Double) {
        // A null unitId becomes the text null in the key, so all null units share one entry per
        // tier.
        PrefStore.putDouble("key_last_admob_floor_ecpm_pre$unitId", ecpm)
    }

    @JvmStatic
    fun saveLastAdmobMediumEcpm(unitId: String?, ecpm: Double) {
        PrefStore.putDouble("key_last_admob_medium_ecpm_pre$unitId", ecpm)
    }

    @JvmStatic
    fun saveLastAdmobHighEcpm(unitId: String?, ecpm: Double) {
        PrefStore.putDouble("key_last_admob_high_ecpm_pre$unitId", ecpm)
    }

    @JvmStatic
    fun getCloudSmithBean(unitId: String?, admob: Int?, adType: Int?): CloudSmithBean? {
        // Uses the same key layout as saveCloudSmithBean, so a bean is found only when unitId,
        // admob and adType match the values it was saved with.
        return PrefStore.getObject("key_could_smith_instance_id_${unitId}_${admob}_${adType}", CloudSmithBean::class.java)
    }

    @JvmStatic
    fun saveCloudSmithBean(adid: String?, admob: Int?, adType: Int?, bean: CloudSmithBean?) {
        PrefStore.putObject("key_could_smith_instance_id_${adid}_${admob}_${adType}", bean)
    }

    @JvmStatic
    fun getCloudSmithV2Bean(unitId: String?, admob: Int?, adType: Int?): CloudSmithV2Bean? {
        return PrefStore.getObject("key_could_smith_v2_instance_id_${unitId}_${admob}_${adType}", CloudSmithV2Bean::class.java)
    }

    @JvmStatic
    fun saveCloudSmithV2Bean(adid: String?, admob: Int?, adType: Int?, bean: CloudSmithV2Bean?) {
        PrefStore.putObject("key_could_smith_v2_instance_id_${adid}_${admob}_${adType}", bean)
    }

    // An instance id has the form "app,v1,<projectId>".
    @JvmStatic
    fun isCurrentInstanceId(key: String?) : Boolean {
        return if(TextUtils.isEmpty(key)) {
            false
        } else {
            // With no user the id falls back to 0, which the check below rejects, so the result is
            // false.
            val currentProjectId = UserCenter.getUser()?.id ?: 0L
            key?.run {
                if(startsWith("app,v1,")) {
                    // Trailing empty parts are dropped, as String.split(",") does in Java.
                    val array = key.split(",").dropLastWhile { it.isEmpty() }
                    // For example app,v1,42 splits into three parts and counts as current only
                    // when the user id is 42.
                    if(array.size == 3) {
                        currentProjectId != 0L && currentProjectId == array[2].toLong()
                    } else {
                        false
                    }
                } else {
                    false
                }
            } ?: false
        }
    }

}
