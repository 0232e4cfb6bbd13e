/*
 * Builds the About screen and its delete-account flow. init() fills a paragraph with three
 * clickable link spans, sets the version and UID labels, and shows the delete entry only when a
 * third-party auth record parses from MMKV. initData() logs a show event, opens a confirmation
 * dialog when the entry is tapped, and observes viewModel.deleteResult to update the screen.
 */
package com.telrenia.android.localnews.ui.settings

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.network.api.UserCenter
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityAboutBinding
import app.ui.dialog.AppealViewModel
import app.ui.dialog.CommonTitleBtnDialog
import json.GsonProvider
import app.util.Analytics
import app.util.GuidelinesClickAction as GuideClick
import app.util.PrivacyClickHandler as PrivacyPolicyClick
import app.util.TermsClickHandler as TermsClick
import app.util.createLinkSpan
import app.util.setThrottledClickListener
import app.util.showLoadingMessage
import app.util.showLoadingView
import androidx.viewbinding.ViewBinding
import app.home.jobs.MeViewModel

class AboutActivity : BaseNotifyActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    internal val viewModel by viewModels<MeViewModel>()

    var loadingDialog: AppealViewModel? = null

    /**
     * The binding is typed as plain ViewBinding, so each later use casts it to
     * ActivityAboutBinding; those casts hold because that is the type inflated here.
     */
    override fun createBinding(root: ViewGroup?): ViewBinding =
        ActivityAboutBinding.inflate(layoutInflater, root, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_MediaSource_AboutUs))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        val privacyService = (binding as ActivityAboutBinding).privacyService
        val privacyPolicyString = getString(R.string.App_WelcomePrivatePolicy)
        val termsString = getString(R.string.App_WelcomeTermsOfService)
        val guideString = getString(R.string.App_Comment_Guide)
        // The three labels are formatted into the App_About text and then located by text search,
        // not by their format position.
        val aboutString = getString(R.string.App_About, privacyPolicyString, termsString, guideString)
        val sp = SpannableString(aboutString)

        val repostIndex = aboutString.indexOf(privacyPolicyString)
        val repostTermsIndex = aboutString.indexOf(termsString)
        val repostGuideIndex = aboutString.indexOf(guideString)
        // Without this movement method the spans would be drawn, but their clicks would not be
        // delivered.
        privacyService.movementMethod = LinkMovementMethod.getInstance()
        // Links are added only if all three labels are found; otherwise the paragraph is shown as
        // plain text. For example, a label at index 10 with length 14 gets a span covering 10 up
        // to 24.
        if (repostIndex >= 0 && repostTermsIndex >= 0 && repostGuideIndex >= 0) {
            sp.setSpan(this.createLinkSpan(PrivacyPolicyClick(this, true)), repostIndex, repostIndex + privacyPolicyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(this.createLinkSpan(TermsClick(this, true)), repostTermsIndex, repostTermsIndex + termsString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(this.createLinkSpan(GuideClick(this)), repostGuideIndex, repostGuideIndex + guideString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            privacyService.text = sp
        } else {
            privacyService.text = aboutString
        }

        (binding as ActivityAboutBinding).version.text = "Version 1.19.0"
        val user = UserCenter.getUser()
        // The UID label is set only when a user is logged in.
        user?.let { (binding as ActivityAboutBinding).userId.text = "UID ${it.id}" }

        // A read error or a missing key becomes an empty string, which Gson parses to null.
        // Invalid JSON throws and also becomes null, so each of these cases hides the delete
        // entry.
        val thirdAuthModel: ThirdAuthModel? = try {
            val key = "third_auth_key"
            val thirdAuthString = try {
                MMKV.defaultMMKV().decodeString(key) ?: ""
            } catch (e: Exception) {
                "$e"
                ""
            }
            GsonProvider.getGson().fromJson(thirdAuthString, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            "$e"
            null
        }

        if (thirdAuthModel == null) {
            (binding as ActivityAboutBinding).tvDelAccount.visibility = View.GONE
        } else {
            (binding as ActivityAboutBinding).tvDelAccount.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        Analytics.logEvent("Me_About_Show")

        // delete account
        (binding as ActivityAboutBinding).tvDelAccount.setThrottledClickListener {
            CommonTitleBtnDialog(R.string.App_Delete_Account2, R.string.App_Delete_Account3, DEFAULT_VALUE, DeleteAccountListener(this@AboutActivity)).show(supportFragmentManager)
        }

        // A null result is ignored. True hides the delete entry and shows the App_Delete_Account4
        // loading view; false shows a failure message. Both branches dismiss loadingDialog when it
        // is set.
        viewModel.deleteResult.observe(this) {
            it?.apply {
                if (this) {
                    showLoadingView(R.string.App_Delete_Account4)
                    (binding as ActivityAboutBinding).tvDelAccount.visibility = View.GONE
                    loadingDialog?.dismissDialog()
                } else {
                    loadingDialog?.dismissDialog()
                    showLoadingMessage(getString(R.string.App_Login_Sign_Out_Fail))
                }
            }
        }

    }
}
