/*
 * Puts a 50,000-byte file in the cache, opens the settings screen, and checks the clear-cache
 * item's subtitle before and after a tap. The expected size is that file plus whatever the image
 * disk cache already holds, formatted the way Formatter formats sizes, so the test does not depend
 * on that folder being empty. waitFor moves both the main looper's clock and real time, because
 * the results arrive through delayed main-thread work while the test thread waits.
 */
package com.telrenia.android.localnews.ui.settings

import android.os.Looper
import android.text.format.Formatter
import app.ui.binding.ActivitySettingBinding
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner

/** Job 25: the settings screen's clear-cache item shows the cache size, empties the cache and shows the new size. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class SettingsClearCacheTest {

    private fun sizeText(binding: ActivitySettingBinding) = binding.rightTextItem.binding.subtitle.text.toString()

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 20 seconds without failing; the asserts after each wait then report the
        // condition that never came true.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Main-thread delays (the clean-up's one-second wait) need the looper's clock moved on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun clearCacheItemEmptiesTheCacheAndShowsTheNewSize() {
        val app = NewsApplication.appContext()
        // The file sits in a subfolder of cacheDir, so the clearing has to reach nested files.
        val shareImage = File(app.cacheDir, "temp_share_image/shared.jpg")
        shareImage.parentFile!!.mkdirs()
        shareImage.writeBytes(ByteArray(50_000))
        val glideDir = File(app.cacheDir, "image_manager_disk_cache")
        fun glideSize() = glideDir.walk().filter { it.isFile }.sumOf { it.length() }

        val activity = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        val binding = activity.binding as ActivitySettingBinding
        // For example, with an empty image cache this is formatFileSize of 50,000, the test file
        // alone.
        val before = Formatter.formatFileSize(app, 50_000 + glideSize())
        waitFor { sizeText(binding) == before }
        assertEquals(before, sizeText(binding))

        binding.rightTextItem.performClick()
        // Waits for all three: the file gone, the subtitle changed, and the clean-up dialog no
        // longer showing.
        waitFor { !shareImage.exists() && sizeText(binding) != before && activity.clearCacheDialog?.isShowing != true }

        assertFalse(shareImage.exists())
        // The image cache is measured again after the clean-up, so whatever it still holds is the
        // expected remainder.
        assertEquals(Formatter.formatFileSize(app, glideSize()), sizeText(binding))
        assertFalse(activity.clearCacheDialog?.isShowing == true)
    }
}
