package startup

import app.startup.AppShortcutInitJob
import com.telrenia.android.localnews.NewsApplication

/**
 * The main-thread end of NewsApplication.initBackgroundTasks: the pinned-shortcut update. (The
 * main-process analytics setup, MainProcessInitJob, is the last step of initOnMainProcessCoroutine.)
 */
fun mainThreadInitCoroutine(application: NewsApplication) {
    AppShortcutInitJob.run(application)
}
