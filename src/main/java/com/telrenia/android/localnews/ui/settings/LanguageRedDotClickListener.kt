/*
 * Handles clicks on the language settings row. On the first tap, judged by an MMKV flag that
 * defaults to false, it stores the flag, hides the row's badge and refreshes the tab badge. Every
 * tap then opens SelectLanguageActivity.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Intent
import android.view.View
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivitySettingBinding

class LanguageRedDotClickListener(
    private val binding: ActivitySettingBinding,
    private val activity: AppSettingActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        // A read error counts as not yet clicked, so the badge-clearing steps run again.
        val lastShowRedDot = try {
            MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
        } catch (e: Exception) {
            "$e"
            false
        }
        if (!lastShowRedDot) {
            try {
                MMKV.defaultMMKV().encode("languag_red_brade_click", true)
            } catch (e: Exception) {
                "$e"
            }
            binding.languageItem.setBadgeVisible(false)
            AppSettingActivity.refreshTabBadge(activity)
        }
        activity.startActivity(Intent(activity, SelectLanguageActivity::class.java))
    }
}
