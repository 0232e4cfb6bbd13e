package app.newslist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsHeaderWeatherBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherInfo

/**
 * Weather row at the top of the local feed: the current weather with today's range (first day of
 * list); a tap reports LOCAL_WEATHER_CLICK, which opens the weather detail.
 */
class WeatherHolder(
    val binding: NewsHeaderWeatherBinding,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val icon: ImageView = binding.root.findViewById(R.id.weather_icon)
    private val temp: TextView = binding.root.findViewById(R.id.weather_temp)
    private val range: TextView = binding.root.findViewById(R.id.weather_range)

    fun bind(weatherInfo: WeatherInfo?, list: List<WeatherInfo>?) {
        if (weatherInfo == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        icon.setImageResource(weatherInfo.resId)
        temp.text = weatherInfo.tempStr
        val today = list?.firstOrNull()
        range.text = if (today != null) today.maxTempStr + today.minTempStr else ""
        binding.root.setOnClickListener {
            onClickLister.invoke(it, weatherInfo, NewsFeedTrackEvent.LOCAL_WEATHER_CLICK)
        }
    }
}
