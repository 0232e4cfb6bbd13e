/*
 * Turns the current Facebook profile into a stored third-party auth record and a login request.
 * With no current profile nothing happens; otherwise the name, an 80 dp square picture URI and the
 * FACEBOOK source are saved as JSON.
 */
package com.telrenia.android.localnews.ui.login

import com.facebook.Profile
import com.telrenia.android.localnews.model.FACEBOOK
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import json.GsonProvider.getGson
import app.util.dpToPx

internal fun LoginActivity.thirdAuthSaveCoroutine(token: String) {
    val user = Profile.getCurrentProfile()
    user?.apply {
        val pic = getProfilePictureUri(
            80.dpToPx().toInt(),
            80.dpToPx().toInt()
        ).toString()
        val model = ThirdAuthModel(name, pic, FACEBOOK)
        // Persist the serialized auth info under "third_auth_key"
        try {
            MMKV.defaultMMKV()
            val json = getGson().toJson(model)
            try {
                MMKV.defaultMMKV().encode("third_auth_key", json)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.toString()
        }
        // Storage failures above are caught, so the login request still goes out, but only when
        // the profile has a non-null id.
        id?.apply {
            viewModel.thirdLogin(2, this, token)
        }
    }
}
