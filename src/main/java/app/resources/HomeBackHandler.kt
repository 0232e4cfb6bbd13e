/*
 * On a news and flag pair from the home screen, shows a recommend-news popup anchored to the root
 * layout. This happens only once back has been pressed more than once, the flag is true and news
 * is present. The popup is created lazily and given its news only once.
 */
package app.resources

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import kotlin.Pair
import app.popup.RecommendNewsPop

class HomeBackHandler(private val activity: MainActivity) : (Pair<News?, Boolean?>?) -> Unit {
    override fun invoke(pair: Pair<News?, Boolean?>?) {
        if(pair != null){
            val news = pair.first
            // A null pair or any unmet condition does nothing.
            if (activity.backPressCount > 1 && pair.second == true && news != null) {
                if (activity.secondaryPopup == null) {
                    activity.secondaryPopup = RecommendNewsPop(activity).apply { setFocusable(false) }
                }
                if (activity.secondaryPopup?.news == null) {
                    activity.secondaryPopup?.setNews(news, "HomeBack", NoOpBooleanHandler.instance)
                }
                if (activity.secondaryPopup != null) {
                    // The popup is shown only while the activity is neither finishing nor
                    // destroyed.
                    if(!activity.isFinishing && !activity.isDestroyed){
                        activity.secondaryPopup?.showAsDropDown(activity.requireBinding().rootLayout)
                    }
                } else {
                    activity.finish()
                }
            }
        }
    }
}
