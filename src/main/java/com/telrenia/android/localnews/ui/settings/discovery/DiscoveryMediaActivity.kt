/*
 * Hosts a DiscoveryFragment in the fragment container, under a toolbar that shows the find title
 * and hides its right menu. start opens the screen, and init attaches the fragment so that a copy
 * the fragment manager already holds is reused rather than stacked.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ActivityDiscoveryMediaBinding
import app.discovery.DiscoveryFragment

class DiscoveryMediaActivity : BaseNotifyActivity<ActivityDiscoveryMediaBinding>() {

    companion object {
        /**
         * A null activity makes this a no-op, because the safe call skips startActivity.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, DiscoveryMediaActivity::class.java))
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityDiscoveryMediaBinding =
        ActivityDiscoveryMediaBinding.inflate(layoutInflater, root, false)

    override fun init() {
        try {
            // The tag is the class's toString text, so it is the same on every recreation and the
            // lookup below can find a fragment that was restored.
            val tag = DiscoveryMediaActivity::class.java.toString()
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            // A fragment that is found goes back in with replace rather than add, so the container
            // never holds two copies. commitAllowingStateLoss still commits after state is saved,
            // and any exception is only printed.
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, fragment)
                    .commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container_view,
                        DiscoveryFragment(),
                        tag
                    )
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        setToolbarTitle(getString(R.string.App_Me_Find))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }
}
