/*
 * For a given News, looks up its database row on the IO dispatcher. Then, back in the activity's
 * lifecycleScope, it writes a source code, newsId, the row's id and objType as extras on the held
 * intent. The lookup uses the News's own newsId, while the news_id extra uses the newsId passed to
 * the constructor.
 */
package app.splash

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveNewsCallback(
    val activity: SplashActivity,
    val intent: Intent,
    val newsId: Long,
    val objType: Int
) : Lambda<Unit>(1), (News) -> Unit {
    override fun invoke(newsWithFull: News) {
        this.activity.lifecycleScope.launch {
            val newsAutoId = withContext<Long>(Dispatchers.IO) {
                try {
                    val queryNewsById = activity.getRepository().getNewsById(newsWithFull.newsId)
                    Log.e("preShareNews", "数据库查询 : " + GsonProvider.toJson(queryNewsById))
                    // A missing row and a thrown exception both yield an auto id of 0.
                    queryNewsById?.id ?: 0
                } catch (th: Throwable) {
                    th.printStackTrace()
                    0
                }
            }
            try {
                // The activity may have finished during the IO lookup, so extras are written only
                // if it is still alive.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    intent.putExtra("intent_param_from", 100019)
                    intent.putExtra("news_id", newsId)
                    intent.putExtra("news_auto_id", newsAutoId)
                    intent.putExtra("obj_type", objType)
                    Log.e("preShareNews", "保存新闻到mmkv : " + newsId + " | " + newsAutoId)
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }
}
