/*
 * Supplies the two pages of the media home ViewPager2. Position 1 is a MediaVideoFragment, and any
 * other position is a MediaHomeFragment; both are built from the activity's media id and type.
 * getTabTitle in the companion uses the same position mapping, so tab labels stay matched to
 * pages.
 */
package app.media.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

import android.content.Context
import com.telrenia.android.localnews.jp.R

class MediaHomePagerAdapter(
    private val activity: MediaHomeActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(i: Int): Fragment {
        return if (i == 1) {
            val mediaId: Int = activity.mediaId
            // The media type falls back to 0 while the activity has no media object.
            val mediaType: Int = activity.media?.mediaType ?: 0
            val fragment = MediaVideoFragment()
            val bundle = Bundle()
            // The video fragment reads its ids back through these argument keys.
            bundle.putInt("ex_media_id", mediaId)
            bundle.putInt("ex_media_type", mediaType)
            fragment.arguments = bundle
            fragment
        } else {
            val mediaId: Int = activity.mediaId
            val mediaType: Int = activity.media?.mediaType ?: 0
            MediaHomeFragment.Companion.newInstance(mediaId, mediaType)
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

    companion object {
        /** Tab titles in step with createFragment: the news page, then the video page. */
        fun getTabTitle(context: Context, position: Int): String =
            context.getString(if (position == 1) R.string.App_Video else R.string.App_Me_Favor_News)
    }
}
