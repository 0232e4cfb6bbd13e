/*
 * A one-argument callback that, given a News, launches DeepLinkNewsTask (imported as ActionMenu)
 * in the activity's lifecycleScope. It passes on the activity, the intent, the five strings and
 * the news. Because the launch uses lifecycleScope, the task is cancelled when the activity is
 * destroyed. The arity of 1 passed to Lambda matches the single News parameter.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.launch
import splashtask.DeepLinkNewsTask as ActionMenu

class OnNewsFullCallback(
    val activity: SplashActivity,
    val intent: Intent,
    val valueA: String,
    val valueB: String,
    val valueC: String,
    val valueD: String,
    val valueE: String
) : Lambda<Unit>(1), (News) -> Unit {
    override fun invoke(newsWithFull: News) {
        this.activity.lifecycleScope.launch(
            block = ActionMenu(
                this@OnNewsFullCallback.activity,
                this@OnNewsFullCallback.intent,
                this@OnNewsFullCallback.valueA,
                this@OnNewsFullCallback.valueB,
                this@OnNewsFullCallback.valueC,
                this@OnNewsFullCallback.valueD,
                this@OnNewsFullCallback.valueE,
                newsWithFull
            )
        )
    }
}
