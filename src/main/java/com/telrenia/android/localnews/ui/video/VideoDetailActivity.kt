/*
 * Shows one detail fragment whose class is named in the launching intent, under a back button that
 * finishes the activity. Both launcher functions build the same intent: the news id plus the
 * fragment's class name. `init` reads that name back, builds the fragment through its no-argument
 * constructor and places it in `fragment_content`.
 */
package com.telrenia.android.localnews.ui.video

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.news.list.BaseNotifyActivity
import app.ui.binding.ActivityVideoDetailBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import ui.videodetail.VideoDetailFragment

class VideoDetailActivity : BaseNotifyActivity<ActivityVideoDetailBinding>() {

    companion object Launcher {
        /**
         * Always opens `VideoDetailFragment` and passes an event source in place of a list token.
         */
        fun start(context: Context, newsId: Long, eventFrom: String) {
            val i = Intent(context, VideoDetailActivity::class.java)
            i.putExtra("intent_news_id", newsId)
            i.putExtra(
                "intent_detail_fragment",
                VideoDetailFragment::class.java.name
            )
            i.putExtra("intent_event_from", eventFrom)
            context.startActivity(i)
        }

        /** Opens [fragmentName] for one video; token is the page token of the list it came from. */
        fun launcher(
            context: Context,
            newsId: Long,
            token: String = "",
            fragmentName: String = VideoDetailFragment::class.java.name
        ) {
            val i = Intent(context, VideoDetailActivity::class.java)
            i.putExtra("intent_news_id", newsId)
            i.putExtra("intent_token", token)
            i.putExtra("intent_detail_fragment", fragmentName)
            context.startActivity(i)
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityVideoDetailBinding =
        ActivityVideoDetailBinding.inflate(layoutInflater, root, false)

    override fun hasToolbar(): Boolean = false

    override fun init() {
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        setLightStatusBar(true)
        // A missing extra becomes an empty name, so `Class.forName` throws below and the container
        // stays empty.
        val fragmentClassName = intent.getStringExtra("intent_detail_fragment") ?: ""
        try {
            // The class needs a public no-argument constructor and must be a `Fragment`. Otherwise
            // a reflection error or a `ClassCastException` is raised, and the catch below prints
            // it instead of crashing.
            val contentFragment = Class.forName(fragmentClassName).getDeclaredConstructor().newInstance() as Fragment
            // `replace` keeps at most one content fragment. Committing with state loss allowed
            // avoids an exception if the state was already saved.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_content, contentFragment)
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    override fun initData() {
        binding.ivBack.setThrottledClickListener {
            finish()
        }
    }


}
