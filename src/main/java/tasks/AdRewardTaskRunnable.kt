/*
 * Kind 1 fills a news card's cover view with a post's images, kind 2 starts a Google Ad Manager
 * rewarded ad load for the ad unit id, and any other kind tells an ad loader's listener that its
 * first ad loaded. Target and argument are cast to the types each kind expects.
 */
package tasks

import ad.loader.AdLoader2 as AdLoaderTask
import app.AppContext
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.widget.CoverImageView
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import app.ads.gam.GamRewardedAd as GamRewardedAdapter
import app.ads.gam.RewardedLoadCallback as GamRewardedLoadCallback
import app.newslist.NewsCardViewHolder as RoundedTransform

class AdRewardTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> bindCover(target as RoundedTransform, argument as PostContent)
            2 -> {
                val adapter = target as GamRewardedAdapter
                val adId = argument as String
                AdLog.d("third", "[GAM] [\u6fc0\u52b1] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId)
                RewardedAd.load(
                    AppContext.getInstance().getContext(),
                    adId,
                    AdManagerAdRequest.Builder().build(),
                    GamRewardedLoadCallback(adapter, adId)
                )
            }
            else -> {
                val loader = target as AdLoaderTask<*, *>
                val info = argument as OptAdInfo
                // The listener is nullable, and when it is unset nothing happens.
                loader.loadListener?.onAdLoadFirst(info)
            }
        }
    }

    private fun bindCover(view: RoundedTransform, postContent: PostContent) {
        val coverContent = view.binding.coverContent
        // Both URL lists are mapped from the same image list, so index i of each refers to the
        // same image; an empty image list gives two empty lists.
        val bigUrlList = postContent.imgList.map { it.bigUrl }
        val previewUrlList = postContent.imgList.map { it.thumbUrl }
        coverContent.setCovers(bigUrlList, previewUrlList, 4)
    }
}
