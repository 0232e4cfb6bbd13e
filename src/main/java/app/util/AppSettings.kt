package app.util

import app.storage.PrefStore

/** The app's settings kept in its preferences (PrefStore), beside the MMKV copies some have. */
object AppSettings {
    private const val KEY_REWARD_BLOCK_ADS_BENEFIT_TIME = "reward_block_ads_benefit_time"

    /** When the user last earned the reward's ad-free time (ms). */
    @JvmStatic
    fun setRewardBlockAdsBenefitTime(time: Long) = PrefStore.putLong(KEY_REWARD_BLOCK_ADS_BENEFIT_TIME, time)
}
