/*
 * Reacts to a news lookup result. With no news it shows a failure message, using a separate text
 * for code -5007. Otherwise videos open in VideoDetailActivity and other types through
 * NewsDetailLauncher. Both are tagged Me_Reaction when the fragment's userId is 0 and UserProfile
 * otherwise.
 */
package app.mycontent.fullnews

import app.newsdetail.NewsDetailLauncher
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.video.VideoDetailActivity

class NewsOpenAction(private val fragment: UserReactionAndPostFragment) : (Int?, News?) -> Unit{
    override fun invoke(code: Int?, news: News?) {
        if (news == null) {
            if (code == -5007)
                showLoadingView(R.string.App_RemovedShorts)
            else
                showLoadingView(R.string.App_Content_loadingfailed)
        } else {
            // A news id of 0 opens nothing and shows no message.
            if(news.newsId == 0L)  return
            if(news.objType == ObjTypeEnum.Video.type){
                if(fragment.userId == 0L){
                    VideoDetailActivity.start(fragment.requireActivity(), news.newsId, "Me_Reaction")
                }else{
                    VideoDetailActivity.start(fragment.requireActivity(), news.newsId, "UserProfile")
                }
            }else{
                val newsFrom = if (fragment.userId == 0L) "Me_Reaction" else "UserProfile"
                NewsDetailLauncher.openWithEventFrom(
                    fragment.requireActivity(),
                    news,
                    newsFrom
                )
            }
        }
    }
}
