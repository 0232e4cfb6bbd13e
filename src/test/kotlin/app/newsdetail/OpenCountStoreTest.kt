/*
 * Two calls to RecordOpenCountCoroutine must leave 2 under last_open_news_count in the default
 * MMKV.
 */
package app.newsdetail

import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenCountStoreTest {

    @Test
    fun eachRecordedOpenIsCountedAndReadBackByANewMmkv() {
        MMKV.initialize(RuntimeEnvironment.getApplication())

        RecordOpenCountCoroutine().invokeSuspend()
        RecordOpenCountCoroutine().invokeSuspend()

        // Two calls giving 2 means each call adds one and nothing was stored before them.
        assertEquals(2L, MMKV.defaultMMKV().decodeLong("last_open_news_count"))
    }
}
