/*
 * Handles a click in one of two modes set by the third argument. Mode 0 reports a top story click
 * through ForyouTopHolder. Any other mode treats the holder as a TemperatureSlider, raises its
 * value by one up to 15, retints the side icons and zooms its Google map to the new value.
 */
package app.newslist

import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import jh.TemperatureSlider
import com.google.android.gms.maps.CameraUpdateFactory
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

class SwitchClickListener(
    private val viewHolder: RecyclerView.ViewHolder,
    private val year: Any,
    private val builder: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (builder) {
            0 -> {
                val holder = viewHolder as ForyouTopHolder
                val item = year as News
                holder.onClickLister(v, item, NewsFeedTrackEvent.CLICK_FORYOU_TOP)
                return
            }
            else -> {
                val mapHolder = viewHolder as TemperatureSlider
                val fragmentActivity = year as FragmentActivity
                // Raise the level by one step, up to 15
                if (mapHolder.temperature < 15f) {
                    mapHolder.temperature = mapHolder.temperature + 1f
                    // On each step below the cap, both icons get the normal tint, which undoes a
                    // cap tint left by an earlier click.
                    mapHolder.binding.iconLeft.imageTintList = ColorStateList.valueOf(fragmentActivity.getColor(R.color.i1))
                    mapHolder.binding.iconRight.imageTintList = ColorStateList.valueOf(fragmentActivity.getColor(R.color.i1))
                    // A step that reaches the cap, such as 14 to 15, retints the left icon right
                    // after the reset above.
                    if (mapHolder.temperature >= 15f) {
                        mapHolder.binding.iconLeft.imageTintList = ColorStateList.valueOf(fragmentActivity.getColor(R.color.weather_txt_2))
                    }
                } else {
                    // At 15 or more the value stays the same and only the left icon is retinted.
                    mapHolder.binding.iconLeft.imageTintList = ColorStateList.valueOf(fragmentActivity.getColor(R.color.weather_txt_2))
                }
                val map = mapHolder.googleMap
                // The map zooms on every click, including at the cap, and the zoom is skipped only
                // when the holder has no map.
                if (map != null) {
                    map.animateCamera(CameraUpdateFactory.zoomTo(mapHolder.temperature))
                }
                return
            }
        }
    }
}
