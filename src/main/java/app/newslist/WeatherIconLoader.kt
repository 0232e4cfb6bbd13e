/*
 * Loads a weather background image into an image view. load asks WeatherRepository for a
 * background that matches the weather description and night flag. It then hands the result to
 * WeatherIconSetter on the main scope. The invoke operator lets callers use an instance directly
 * as a suspend function.
 */
package app.newslist

import androidx.appcompat.widget.AppCompatImageView
import app.news.repository.WeatherRepository
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WeatherIconLoader(
    private val weatherInfo: WeatherInfo,
    private val imageView: AppCompatImageView,
) {
    suspend operator fun invoke() = load()

    suspend fun load() {
        // Without weather or a description nothing is loaded, and the view keeps its current
        // image.
        val weather = weatherInfo.weather ?: return
        val description = weather.description ?: return

        val weatherBackground = WeatherRepository.getWeatherBackground(
            description, weatherInfo.isNightBackgroundFromNet
        )

        MainScope().launch {
            WeatherIconSetter(weatherBackground, imageView).set()
        }
    }

    // 内部类 WeatherIconSetter，用于统一处理逻辑
    private class WeatherIconSetter(private val background: String?, private val imageView: AppCompatImageView) {
        /**
         * A non-empty background is loaded through Glide with the default drawable as placeholder.
         * A null or empty one shows the default drawable directly.
         */
        fun set() {
            if (!background.isNullOrEmpty()) {
                Glide.with(imageView)
                    .load(background)
                    .placeholder(R.drawable.bg_realistic_weather_1)
                    .into(imageView)
            } else {
                // Clearing any pending Glide request keeps it from later replacing the default
                // drawable.
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.bg_realistic_weather_1)
            }
        }
    }
}
