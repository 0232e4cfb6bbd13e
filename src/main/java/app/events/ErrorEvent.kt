/*
 * Lets one object serve three callback interfaces, each casting owner and extra to the types its
 * path expects. A city-locator error is forwarded with code -2, an analytics event is passed to a
 * listener, and a track group becomes a list of video track infos. The track path first finds the
 * smallest video area that still nearly fills the viewport. It then marks each track as within
 * constraints when its pixel count does not exceed that area.
 */
package app.events

import app.popup.BasePopup
import android.graphics.Point
import app.collect.PriceConverter
import app.data.store.TrackGroup
import app.errors.ErrorCode
import app.errors.ErrorListener
import city.location.CityLocator
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import java.util.Arrays

class ErrorEvent(@JvmField val owner: Any?, @JvmField val extra: Any?) :
  BasePopup.TrackInfo.ImageEvent, ListenerSet.Event<AnalyticsListener>, ErrorListener {

  override fun onErrorCode(errorCode: ErrorCode) {
    val locator = owner as CityLocator
    val callback = extra as CityLocator.CityLocatorCallback
    locator.notifyError(callback, -2, errorCode.toString())
  }

  override fun createAdaptiveTracks(
    groupIndex: Int, group: TrackGroup, tracksCount: IntArray
  ): List<*> {
    val parameters = owner as BasePopup.Parameters
    val trackCount = (extra as IntArray)[groupIndex]
    val maxVideoWidth = parameters.viewportWidth
    val maxVideoHeight = parameters.viewportHeight
    val allowNonSeamlessAdaptiveness = parameters.viewportOrientationMayChange
    // Stays Int.MAX_VALUE when the viewport is unbounded or no format qualifies, and then every
    // track is marked within constraints below.
    var areaOfMaxVideoSize = Int.MAX_VALUE
    if (maxVideoWidth != Int.MAX_VALUE && maxVideoHeight != Int.MAX_VALUE) {
      // Compute the size of the video after scaling it so that it fits within the max sizes.
      for (i in 0 until group.length) {
        val format = group.formats[i]
        if (format.width > 0 && format.height > 0) {
          val fitWidth: Int
          val fitHeight: Int
          // Swap the bounds when the video and the bounds differ in orientation.
          if (allowNonSeamlessAdaptiveness &&
            (format.width > format.height) != (maxVideoWidth > maxVideoHeight)
          ) {
            fitWidth = maxVideoHeight
            fitHeight = maxVideoWidth
          } else {
            fitWidth = maxVideoWidth
            fitHeight = maxVideoHeight
          }
          // Cross-multiplying compares aspect ratios without division. For example, a 1920x1080
          // format in a 1280x720 viewport gives 1920*720 = 1382400, equal to 1080*1280, so the
          // width is fitted to 1280 and the height rounds up to 720.
          val widthProduct = format.width * fitHeight
          val heightProduct = format.height * fitWidth
          val maxVideoSizeInViewport =
            if (widthProduct >= heightProduct) {
              Point(fitWidth, (heightProduct + format.width - 1) / format.width)
            } else {
              Point((widthProduct + format.height - 1) / format.height, fitHeight)
            }
          val videoArea = format.width * format.height
          // A format qualifies when both sides reach 98% of the fitted size, so near matches still
          // count, and the smallest qualifying area is kept.
          if (format.width >= (maxVideoSizeInViewport.x * 0.98f).toInt() &&
            format.height >= (maxVideoSizeInViewport.y * 0.98f).toInt() &&
            videoArea < areaOfMaxVideoSize
          ) {
            areaOfMaxVideoSize = videoArea
          }
        }
      }
    }

    // Collects the track infos into a growing array and wraps it as an immutable list.
    PriceConverter.checkNonnegative(4, "initialCapacity")
    var elements = arrayOfNulls<Any>(4)
    var count = 0
    for (i in 0 until group.length) {
      val pixelCount = group.formats[i].getPixelCount()
      // When a bound exists, a pixel count of -1 puts the track outside the constraints.
      val isWithinConstraints =
        areaOfMaxVideoSize == Int.MAX_VALUE ||
          (pixelCount != -1 && pixelCount <= areaOfMaxVideoSize)
      val info =
        BasePopup.VideoTrackInfo(
          groupIndex,
          group,
          i,
          parameters,
          tracksCount[i],
          trackCount,
          isWithinConstraints
        )
      val next = count + 1
      // Grows the backing array only when it is full, starting from a capacity of 4.
      if (elements.size < next) {
        elements = Arrays.copyOf(elements, com.google.common.collect.t_2.b_2.b(elements.size, next))
      }
      elements[count] = info
      count = next
    }
    return com.google.common.collect.v_2.q(elements, count)
  }

  override fun invoke(listener: AnalyticsListener) {
    AnalyticsCollector.g(owner as AnalyticsListener.EventTime, extra as Exception, listener)
  }
}
