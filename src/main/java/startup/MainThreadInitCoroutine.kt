package startup

import app.startup.AppShortcutInitJob
import app.startup.MainProcessInitJob
import com.telrenia.android.localnews.NewsApplication

/**
 * The main-thread end of the start, run by NewsApplication.initBackgroundTasks: analytics setup
 * for the main process and the pinned-shortcut update.
 */
fun mainThreadInitCoroutine(application: NewsApplication) {
    MainProcessInitJob.run(application)
    AppShortcutInitJob.run(application)
}
