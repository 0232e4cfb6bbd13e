/*
 * Shows the coupon screen and, on init, tries to restore a forced-update notice stored as JSON in
 * MMKV, showing an update dialog only when it parses.
 */
package com.telrenia.android.localnews.ui.home.coupon

import app.news.list.BaseNotifyActivity
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityCouponBinding
import app.ui.dialog.UpdateDialog
import json.GsonProvider
import androidx.viewbinding.ViewBinding

class CouponActivity : BaseNotifyActivity<ViewBinding>() {
    override fun isBackEnabled() = false

    companion object {
        /**
         * With a null activity the intent is still built, but nothing starts.
         */
        fun start(activity: Activity?) {
            Intent(activity, CouponActivity::class.java).also {
                activity?.startActivity(it)
            }
        }
    }

    override fun init() {
        // Errors while reading MMKV are swallowed. The outer catch turns a parse failure into
        // null, so no dialog is shown.
        val version = try {
            var value = ""
            try {
                MMKV.defaultMMKV().decodeString("key_force_update_version")?.let { value = it }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.getGson().fromJson(value, UpdateVersion::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        version?.let {
            UpdateDialog.newInstance(it).showDefault(supportFragmentManager)
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivityCouponBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_coupon,
                parent,
                false
            )
        )

    override fun initData() {
    }
}
