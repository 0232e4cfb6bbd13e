package app.callbacks2

import app.callbacks2.b_2
import android.view.Display
import app.home.jobs.MeFragment

/**
 * Sets the tab titles of [MeFragment] and forwards display changes.
 */
class TabConfigStrategy(
    val fragment: Any,
) : v1.j_2.a_2<Any>,
    com.google.android.material.tabs.c_2.b_2, com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener {

    override fun d(tab: com.google.android.material.tabs.TabLayout.g_2, position: Int) {
        fragment as MeFragment
        tab.c(
            when (position) {
                0 -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Top_News1)
                1 -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Me_Reaction)
                2 -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Post_24)
                else -> fragment.getString(com.telrenia.android.localnews.jp.R.string.App_Topnews)
            }
        )
    }

    override fun invoke(param: Any) {
        (param as b_2).d0()
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        // Display changes are forwarded with fragment cast to the release helper, so that
        // constructor argument must be one.
        com.google.android.exoplayer2.video.VideoFrameReleaseHelper.a(fragment as com.google.android.exoplayer2.video.VideoFrameReleaseHelper, display)
    }
}
