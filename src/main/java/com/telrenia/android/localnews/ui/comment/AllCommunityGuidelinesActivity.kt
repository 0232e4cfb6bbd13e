/*
 * Shows the community guidelines page in a web view under a toolbar titled with the comment
 * guideline string, and can also show an agree button. Callers go through Launcher.start, whose
 * boolean extra init reads back to decide whether the button appears; tapping it stores an
 * agreement flag in the default MMKV store and closes the screen.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import app.ui.binding.WebContentBinding
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import app.util.applyWebViewDarkMode
import app.util.setThrottledClickListener

class AllCommunityGuidelinesActivity : BaseNotifyActivity<WebContentBinding>() {

    companion object Launcher {
        fun start(context: Context,showAgreeBtn: Boolean) {
            val intent = Intent(context, AllCommunityGuidelinesActivity::class.java)
            // Starting from a non-activity context, such as the application, needs a new task, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("extra_key_is_show_agree_btn",showAgreeBtn)
            context.startActivity(intent)
        }
    }

    override fun createBinding(container: ViewGroup?): WebContentBinding {
        return WebContentBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {

    }

    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        applyWebViewDarkMode(this, binding.webView)
        // A missing intent or a missing extra both count as false, so the button stays hidden by
        // default.
        if (intent?.getBooleanExtra("extra_key_is_show_agree_btn",false) == true) {
            binding.tvAgree.visibility = View.VISIBLE
            binding.tvAgree.setThrottledClickListener {
                // Remember that the user accepted the guidelines
                try {
                    MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                finish()
            }

        } else {
            binding.tvAgree.visibility = View.GONE
        }

        setToolbarTitle(getString(R.string.App_Comment_Guideline))
        binding.webView.loadUrl("https://www.portal.example/community-standards.html")
    }
}
