/*
 * Waits one second, then simulates a tap on the activity's action view.
 */
package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ProcessPushActionCoroutine(
    private val  activity:NewsDetailActivity
) {

    suspend operator fun invoke(){
        delay(1000)
        // View clicks must run on the main thread, whatever dispatcher calls this.
        withContext(Dispatchers.Main){
            activity.binding.actionView.performClick()
        }
    }
}
