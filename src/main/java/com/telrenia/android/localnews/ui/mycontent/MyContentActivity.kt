/*
 * Hosts the own-content screen. It sets the toolbar title, logs a show event, hides the right menu
 * and the toolbar shadow, then adds a MyContentFeedFragment whose user id is 0, the value the list
 * fragment treats as the own-content case.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.viewbinding.ViewBinding
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.news.list.BaseNotifyActivity
import androidx.core.os.bundleOf
import com.telrenia.android.localnews.jp.R
import app.ui.binding.DoubleFrameBinding
import app.util.Analytics

class MyContentActivity : BaseNotifyActivity<ViewBinding>() {

    /**
     * The inflated FrameLayout fills both slots of DoubleFrameBinding.
     */
    override fun createBinding(parent: ViewGroup?) = (layoutInflater.inflate(R.layout.activity_my_content, parent, false) as FrameLayout).let { DoubleFrameBinding(it, it) }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Mycontent))
        Analytics.logEvent("Me_MyContent_Show")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        mToolbarBinding.toolbarLayout.elevation = 0F
        // commitAllowingStateLoss lets the add run even after state was saved, though the
        // transaction may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.main_content, MyContentFeedFragment().apply { arguments = bundleOf("EX_KEY_USER_ID" to 0L) })
            .commitAllowingStateLoss()
    }

    override fun initData() {
    }

}
