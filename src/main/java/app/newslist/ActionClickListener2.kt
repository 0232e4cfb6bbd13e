/*
 * Handles a click in one of two ways chosen by kind. Kind 0 passes the view and the payload, as
 * News, to the NewsHolder's onClickListener with CLICK_NEW. Any other kind treats the owner as
 * TemperatureSlider and the payload as FragmentActivity, lowers the temperature and zooms the map.
 */
package app.newslist

import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import jh.TemperatureSlider
import com.google.android.gms.maps.CameraUpdateFactory
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import app.news.list.NewsFeedTrackEvent

class ActionClickListener2(
    private val owner: RecyclerView.ViewHolder,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            (owner as NewsHolder).apply {
                onClickListener.invoke(
                    view, payload as News, NewsFeedTrackEvent.CLICK_NEW
                )
            }
        } else {
            val slider = owner as TemperatureSlider
            val activity = payload as FragmentActivity
            val t = slider
            val it = activity
            // Only a value above 5 is lowered, by 1. For example, 6.5 becomes 5.5 and both icons
            // keep color i1, while 5.5 becomes 4.5 and the minus icon turns weather_txt_2.
            if (t.temperature > 5.0f) {
                t.temperature -= 1.0f
                t.views.ivMinus.imageTintList = ColorStateList.valueOf(it.getColor(R.color.i1))
                t.views.ivPlus.imageTintList = ColorStateList.valueOf(it.getColor(R.color.i1))
                if (t.temperature <= 5.0f) {
                    t.views.ivMinus.imageTintList = ColorStateList.valueOf(it.getColor(R.color.weather_txt_2))
                }
            } else {
                t.views.ivMinus.imageTintList = ColorStateList.valueOf(it.getColor(R.color.weather_txt_2))
            }
            // The zoom level is the current temperature. The zoom runs even when nothing was
            // lowered, and it is skipped while map is null.
            t.map?.animateCamera(CameraUpdateFactory.zoomTo(t.temperature))
        }
    }
}
