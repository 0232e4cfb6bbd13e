/*
 * Shows the related-news screen inside a single fragment container. The Launcher companion builds
 * an explicit intent that carries the news id under "intent_ext_news_id" and starts the activity.
 * setupToolbar titles the toolbar and hides its right menu button. init puts one RelateFragment
 * into the container.
 */
package com.telrenia.android.localnews.ui.relate

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import pridanex.RelateFragment
import app.ui.binding.ActivityPridaNexBinding
import com.telrenia.android.localnews.jp.R

class PridaNexActivity : BaseNotifyActivity<ViewBinding>() {

    companion object Launcher {
        /**
         * Because this is an operator invoke on the companion, callers can write
         * PridaNexActivity(context, newsId) to open the screen.
         */
        operator fun invoke(context: Context, newsId: Long) {
            Intent(context, PridaNexActivity::class.java).apply {
                this.putExtra("intent_ext_news_id", newsId)
                context.startActivity(this)
            }
        }
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.App_Related_news))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun init() {
        try {
            // After the activity is recreated, the fragment manager may already hold the tagged
            // fragment. Reusing it stops a second copy from being stacked in the container.
            val newsFragment = supportFragmentManager.findFragmentByTag(RelateFragment::class.java.toString())
            if (newsFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, newsFragment)
                    .commitAllowingStateLoss()
            } else {
                RelateFragment().let {
                    // Tagged with the fragment class so the lookup above finds it again
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container_view, it, RelateFragment::class.java.toString())
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The binding is inflated for the root, which takes it below the toolbar.
     */
    override fun createBinding(root: ViewGroup?): ViewBinding = ActivityPridaNexBinding.inflate(layoutInflater, root, false)
}
