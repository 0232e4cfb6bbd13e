/*
 * Hosts the keyword news list for one LocalContentTag. The launcher puts the tag and a source
 * string into the Intent extras "tag" and "from", and LocalizationContentTagNewsFragment reads
 * them back. On setup, the screen sets the keyword title and hides the toolbar's right menu
 * action.
 */
package com.telrenia.android.localnews.ui.localization

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import app.ui.binding.ActivityLocalizationContentTagNewsBinding

class LocalizationContentTagNewsActivity : BaseNotifyActivity<ViewBinding>() {

    companion object {
        @JvmField
        val LAUNCHER = LaunchHelper()

        /**
         * Delegates to the shared LAUNCHER, so the companion function and direct LAUNCHER calls
         * build the same Intent.
         */
        fun start(tag: LocalContentTag, context: Context, from: String) = LAUNCHER.start(tag, context, from)
    }

    class LaunchHelper {
        fun start(tag: LocalContentTag, context: Context, from: String) {
            val intent = Intent(context, LocalizationContentTagNewsActivity::class.java)
            // These extra keys must match the names the fragment reads in setupList, or the
            // fragment finds no tag and loads nothing.
            intent.putExtra("tag", tag)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun createBinding(root: ViewGroup?): ViewBinding {
        return ActivityLocalizationContentTagNewsBinding.inflate(layoutInflater, root, false)
    }

    override fun initData() {
        setToolbarTitle(getString(R.string.App_JPKR_KeywordTitle))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun init() {

    }
}
