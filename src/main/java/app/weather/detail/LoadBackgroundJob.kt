/*
 * Draws a remote image as the background of the hourly container, cropped to fill it, and loads a
 * city's stored weather background at start. loadBackgroundJob fetches the image with Glide,
 * caching it on disk. When the image arrives, it is scaled so it covers the container and
 * centered. The result is drawn onto a new bitmap exactly the container's size and set as its
 * background. LoadBackgroundJob reads the stored weather for the activity's city and hands it to
 * showWeatherBackground.
 */
package app.weather.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.home.weather.showWeatherBackground
import app.news.repository.WeatherRepository
import kotlinx.coroutines.CoroutineScope

fun loadBackgroundJob(url: String, activity: WeatherDetailActivity): CustomTarget<Bitmap> {
    val application = NewsApplication.appContext()
    // Glide is bound to the application context, not the activity, so the load is not tied to the
    // activity's lifecycle.
    return Glide.with(application).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                val hourlyWidth = activity.binding.hourlyContainer.width
                val hourlyHeight = activity.binding.hourlyContainer.height
                var bitmap: Bitmap? = null
                // A zero-sized image skips drawing, and the background becomes a BitmapDrawable
                // with a null bitmap.
                if (resource.width != 0 && resource.height != 0) {
                    // scale the image so it covers the target area, then center it
                    val scale =
                        (
                            hourlyWidth.toFloat() / resource.width.toFloat()
                        ).coerceAtLeast(hourlyHeight.toFloat() / resource.height.toFloat())
                    // Example: container 1080x600 and image 800x800 give scale max(1.35, 0.75) =
                    // 1.35, so the image becomes 1080x1080 with left 0 and top -240, and 240px is
                    // cut off the top and the bottom.
                    val tempWidth = resource.width * scale
                    val tempHeight = scale * resource.height
                    val left = (hourlyWidth - tempWidth) / 2
                    val top = (hourlyHeight - tempHeight) / 2
                    val destRect =
                        RectF(
                            left,
                            top,
                            tempWidth + left,
                            tempHeight + top
                        )
                    // The bitmap takes the container's current size, so the container must already
                    // be laid out. A zero width or height makes createBitmap throw, and the catch
                    // below only logs this, leaving the old background.
                    bitmap = Bitmap.createBitmap(hourlyWidth, hourlyHeight, resource.config)
                    val canvas = Canvas(bitmap)
                    canvas.drawBitmap(resource, null, destRect, null)
                }
                activity.binding.hourlyContainer.background = BitmapDrawable(activity.resources, bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    })
}

/** At start (on IO): the background of the city's stored weather, shown before the fresh weather arrives. */
class LoadBackgroundJob(private val activity: WeatherDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without changing anything when the activity has no city or no weather is stored
        // for it.
        val info = activity.city?.let { WeatherRepository.getCurrentWeatherLocal(it) } ?: return
        activity.showWeatherBackground(info)
    }
}
