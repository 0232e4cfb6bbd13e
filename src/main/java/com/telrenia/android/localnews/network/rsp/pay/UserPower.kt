/*
 * Carries the user's subscription state. isVip counts elapsed seconds from syncTime, which must be
 * set when the data arrives; left at 0, almost all the remaining time looks used up.
 */
package com.telrenia.android.localnews.network.rsp.pay

import com.google.gson.annotations.SerializedName

data class UserPower(
    @SerializedName("subscription_status") val status: Int, // 状态
    @SerializedName("is_vip") var vip: Int,  // 用户是vip
    @SerializedName("vip_expire_time") val expireTime: Long, // vip过期时间
    @SerializedName("vip_left_second") var expireDuration: Long, // vip剩余过期秒数,根据得到数据后的时间点清0
    val tried: Int,
    @SerializedName("life_time_flag") val lifeTimeVip: Int,  // 终生会员权益 0否 1是
) {

    var syncTime: Long = 0  //同步数据时的系统时间

    fun isVip(): Boolean {
        // For example, 600 seconds left and a sync 200 seconds ago leaves 400, so the user is
        // still VIP.
        val tp = (System.currentTimeMillis() - syncTime) / 1000
        return vip == 1 && expireDuration - tp > 0
    }
}
