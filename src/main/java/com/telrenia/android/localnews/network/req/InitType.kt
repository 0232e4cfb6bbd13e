/*
 * Builds the request body that tells the server how this install is signed in, with Gson writing
 * the snake_case keys. The Facebook and Google factories read the same stored third-party account
 * id and differ only in type, 2 or 3. The logout factory sets is_logout to 1 and carries the
 * current user's id.
 */
package com.telrenia.android.localnews.network.req

import com.tencent.mmkv.MMKV
import com.google.gson.annotations.SerializedName as SerializedKey
import app.network.api.UserCenter

data class InitType(
    val type: Int = 0,    //0正常 2facebook登录 3google登录
    @SerializedKey("is_logout")
    val isLogout: Int = 0,  //0正常 1 登出
    @SerializedKey("account_id")
    val accountId: String = "", //facebook或者google登录的accountId
    @SerializedKey("old_uin")
    val oldAccountId: Long = 0
) {
    companion object {
        fun createFacebook(): InitType {
            // Any exception from the MMKV read, and a missing value, both give an empty account
            // id.
            val accountId: String =
                 try { MMKV.defaultMMKV().decodeString("third_auth_account_id") ?: "" } catch (e: Exception) { e.toString(); "" }
            return InitType(type = 2, accountId = accountId)
        }

        fun createGoogle(): InitType {
            val accountId =
               try {  MMKV.defaultMMKV().decodeString("third_auth_account_id")?:""}catch (e:Exception){ e.toString(); "" }
            return InitType(type = 3, accountId = accountId)
        }

        fun createDef(): InitType {
            return InitType()
        }

        fun createLogout(): InitType {
            // With no current user, old_uin is sent as 0.
            return InitType(isLogout = 1, oldAccountId = UserCenter.getUser()?.id ?: 0)
        }
    }
}
