/*
 * When the banner is tapped, opens ElectionActivity with the banner item's from value and 1, but
 * only if the banner view's context is a FragmentActivity.
 */
package app.newslist

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.election.ElectionActivity

class ElectionBannerClickAction(
    private val outer: ForyouElectionBannerHolder,
    private val item: NewsModel.ForyouElectionBannerItem
) : (View)-> Unit {
    override fun invoke(it: View) {
        if (outer.binding.contentView.context is FragmentActivity){
            ElectionActivity.start(
                outer.binding.root.context as FragmentActivity, item.from,1)
        }
    }
}
