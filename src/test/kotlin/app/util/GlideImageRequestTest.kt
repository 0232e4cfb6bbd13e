package app.util

import android.graphics.Bitmap
import android.os.Looper
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GlideImageRequestTest {

    @Test
    fun localImageRequestRunsThroughTheAppTransformWithoutNetwork() {
        val context = RuntimeEnvironment.getApplication()
        val source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        val request = Glide.with(context).asBitmap().load(source)
            .transform(RoundedCornersTransform(context, 8f))
            .submit(20, 10)
        // Glide finishes on the main thread, so the looper runs while a worker waits for the result.
        val result = Executors.newSingleThreadExecutor().submit<Bitmap> { request.get(10, TimeUnit.SECONDS) }
        while (!result.isDone) shadowOf(Looper.getMainLooper()).idle()
        val bitmap = result.get()
        // The wide 20x10 output keeps the source width and crops the height to the same ratio.
        assertEquals(40, bitmap.width)
        assertEquals(20, bitmap.height)
    }
}
