/*
 * Shows one of three legal web pages in a web view, chosen by a string extra. The companion
 * start() stores a LegalDocument's name in that extra and launches the activity. init matches the
 * string against PRIVACY, TERMS and AI_PRIVACY to pick the toolbar title and URL.
 */
package com.telrenia.android.localnews.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import app.ui.binding.WebViewBinding
import com.telrenia.android.localnews.jp.R
import legal.LegalDocument
import app.util.applyWebViewDarkMode

/**
 * PrivacyTermsActivity will load a web page
 */
class PrivacyTermsActivity : BaseNotifyActivity<WebViewBinding>() {

    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Any other value, including a missing extra, matches no branch, so the title stays unset
        // and the web view loads nothing.
        val isPrivacy = this.intent.getStringExtra("intent_is_privacy") ?: ""
        applyWebViewDarkMode(this, binding.webView)
        when (isPrivacy) {
            "PRIVACY" -> {
                setToolbarTitle(getString(R.string.App_WelcomePrivatePolicy))
                binding.webView.loadUrl("https://www.app-site.example/privacy-policy.html")
            }
            "TERMS" -> {
                setToolbarTitle(getString(R.string.App_WelcomeTermsOfService))
                binding.webView.loadUrl("https://www.app-site.example/terms-service.html")
            }
            "AI_PRIVACY" -> {
                setToolbarTitle(getString(R.string.App_Ai_Dis))
                binding.webView.loadUrl("https://www.app-site.example/disclaimer.html")
            }
        }
    }

    override fun createBinding(root: ViewGroup?) = WebViewBinding.inflate(layoutInflater, root, false)

    override fun initData() {
    }

    companion object Launcher {
        /** Callers reach start() as PrivacyTermsActivity.launcher.start(...). */
        val launcher: Launcher get() = this

        fun start(context: Context, isPrivacy: LegalDocument) {
            Intent(context, PrivacyTermsActivity::class.java).also {
                // Stores the enum constant's name, so init shows a page only for constants spelled
                // exactly PRIVACY, TERMS or AI_PRIVACY.
                it.putExtra("intent_is_privacy", isPrivacy.name)
                // NEW_TASK lets a non-Activity context, such as an application context, start this
                // screen.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(it)
            }
        }
    }
}
