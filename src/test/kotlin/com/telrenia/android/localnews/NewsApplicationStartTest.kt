/*
 * Checks what NewsApplication's start leaves behind once the runner creates it. INSTANCE must be
 * the running app, and MMKV must hold a first-boot stamp in epoch seconds. There must be exactly
 * one unfinished periodic job tagged BackgroundWorker and one tagged PushWorker. Because a
 * background coroutine enqueues these jobs, the test polls WorkManager for up to 20 seconds while
 * running the main looper.
 */
package com.telrenia.android.localnews

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import start.DeviceTestRunner
import start.StubBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The start path: the manifest's NewsApplication is created (attachBaseContext, then onCreate). */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class NewsApplicationStartTest {

    companion object {
        // The start builds the app's ApiClient, which reads the backend's address once per run: the backend comes first.
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /**
     * Blocks up to 10 seconds on the query and drops finished infos (succeeded, failed,
     * cancelled), so only pending or running work counts.
     */
    private fun scheduled(workManager: WorkManager, tag: String): List<WorkInfo> =
        workManager.getWorkInfosByTag(tag).get(10, TimeUnit.SECONDS).filter { !it.state.isFinished }

    @Test
    fun startStampsTheFirstBootAndSchedulesBothPeriodicWorkers() {
        val app = RuntimeEnvironment.getApplication() as NewsApplication
        assertTrue(NewsApplication.INSTANCE === app)
        // Milliseconds are divided by 1000 to compare with the stamp in seconds; the stamp must be
        // positive and not in the future.
        val now = System.currentTimeMillis() / 1000
        val stamp = MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
        assertTrue("first boot stamp $stamp", stamp > 0 && stamp <= now)

        // The workers are enqueued by the start's background coroutine; its main-thread part needs the looper.
        val workManager = WorkManager.getInstance(app)
        val deadline = System.currentTimeMillis() + 20_000
        var background = scheduled(workManager, "BackgroundWorker")
        var push = scheduled(workManager, "PushWorker")
        // Stops once both tags have exactly one job or the deadline passes; the asserts below then
        // report the counts.
        while (System.currentTimeMillis() < deadline && (background.size != 1 || push.size != 1)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            background = scheduled(workManager, "BackgroundWorker")
            push = scheduled(workManager, "PushWorker")
        }
        assertEquals(1, background.size)
        assertEquals(1, push.size)
        // The intervals are 29 and 15 minutes, and 15 minutes is WorkManager's shortest periodic
        // interval.
        assertEquals(TimeUnit.MINUTES.toMillis(29), background[0].periodicityInfo!!.repeatIntervalMillis)
        assertEquals(TimeUnit.MINUTES.toMillis(15), push[0].periodicityInfo!!.repeatIntervalMillis)
    }
}
