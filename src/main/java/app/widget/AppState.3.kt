package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.MinNewsDeskWidget
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import city.location.CityLocator
import app.network.api2.NetworkChecker
import app.util.dpToPx
import app.news.repository.WeatherRepository

object AppState {

    /**
     * Pushes the prebuilt views to a single widget instance. Nothing here suspends, so the call
     * finishes before invoke returns.
     */
    class MinWeatherWidgetUpdater(
        private val manager: AppWidgetManager,
        private val widgetId: Int,
        private val views: RemoteViews
    ) {
        suspend operator fun invoke() {
            manager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Pushes the prebuilt views to a single widget instance. Nothing here suspends, so the call
     * finishes before invoke returns.
     */
    class MinNewsWidgetUpdater(
        private val manager: AppWidgetManager,
        private val widgetId: Int,
        private val views: RemoteViews
    ) {
        suspend operator fun invoke() {
            manager.updateAppWidget(widgetId, views)
        }
    }

    class MinNewsLayoutCoroutine(
        private val appContext: Context,
        private val appWidgetId: Int
    ) {
        /**
         * Builds the news widget from the first item of page 1. An empty page gives a no-data
         * layout whose tap asks the service to refresh.
         */
        suspend operator fun invoke(): RemoteViews {
            val keepAliveKey = "last_up_desk_widget_time_" + MinNewsDeskWidget::class.java.name
            try {
                // Keyed by widget class name, so each widget type keeps its own entry. Any
                // exception is swallowed so a storage failure never blocks rendering.
                MMKV.defaultMMKV()?.o(keepAliveKey, System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }

            val remoteViews = RemoteViews(
                appContext.packageName,
                R.layout.view_min_news_desk_widget
            )

            remoteViews.setTextViewText(
                R.id.tv_news_title,
                appContext.getString(R.string.App_Loading_News)
            )

            // Only the first item of the page is shown.
            val newsList = requestNewsPage(1)
            if (newsList.isEmpty()) {
                remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
                remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
                // The no-data message depends on connectivity, so an empty list while offline
                // shows the network error instead.
                if (NetworkChecker.isNetworkAvailable(appContext)) {
                    remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                    remoteViews.setTextViewText(R.id.tv_no_data, appContext.getString(R.string.App_NoData))
                } else {
                    remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                    remoteViews.setTextViewText(R.id.tv_no_data, appContext.getString(R.string.App_Comment_Failed_Network))
                }
                // Tapping the empty widget asks the service to refresh it
                val refreshIntent = Intent(appContext, DeskWidgetService::class.java)
                refreshIntent.action = "REFRESH_WIDGET"
                refreshIntent.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                // The news widget sends 1 here and the weather widget sends 5, so the service can
                // tell the two apart.
                refreshIntent.putExtra("EXTRA_KEY_WIDGET_TYPE", 1)
                // Request code is appWidgetId. Intents that differ only in extras match under
                // FLAG_UPDATE_CURRENT, so a shared code would let one widget overwrite another's
                // extras. Android 12 (API 31) and later require an explicit mutability flag.
                remoteViews.setOnClickPendingIntent(
                    R.id.rootView,
                    PendingIntent.getService(
                        appContext,
                        appWidgetId,
                        refreshIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
                    )
                )
                return remoteViews
            }
            val news = newsList[0]

            val imageBitmap = loadNewsImage(appContext, news, 144f.dpToPx(), 144f.dpToPx(), 20f.dpToPx().toFloat())
            remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
            remoteViews.setImageViewBitmap(R.id.iv_news_cover, imageBitmap)
            remoteViews.setTextViewText(R.id.tv_news_title, news.title)

            // Voice is checked first, so an item flagged as both voice and video shows the audio
            // icon.
            when {
                news.isVoiceNews -> {
                    remoteViews.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                    remoteViews.setImageViewResource(R.id.iv_flg, R.drawable.ic_audio_frequency_list)
                }

                news.isVideoNews -> {
                    remoteViews.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                    remoteViews.setImageViewResource(R.id.iv_flg, R.drawable.icon_video)
                }

                else -> remoteViews.setViewVisibility(R.id.iv_flg, View.GONE)
            }

            val intent = createNewsIntent(appContext, news.id, news.newsId)
            // nextRequestCode() sets which earlier activity pending intent, if any,
            // FLAG_UPDATE_CURRENT updates with this news id.
            val pending = PendingIntent.getActivity(
                appContext,
                nextRequestCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            remoteViews.setOnClickPendingIntent(R.id.rootView, pending)
            return remoteViews
        }
    }

    class LongWeatherLayoutCoroutine(
        private val appContext: Context,
        private val appWidgetId: Int
    ) {
        /**
         * Builds the weather widget. With no local current weather it shows the no-data layout,
         * whose tap asks the service to refresh.
         */
        suspend operator fun invoke(): RemoteViews {
            val keepAliveKey =
                "last_up_desk_widget_time_" + LongWeatherDeskWidget::class.java.name
            try {
                MMKV.defaultMMKV()?.o(keepAliveKey, System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }

            val remoteViews = RemoteViews(
                appContext.packageName,
                R.layout.view_long_weather_desk_widget
            )

            val cityName = CityLocator.currentCity
            // The result must be an ArrayList<WeatherInfo>. Otherwise this cast throws before any
            // view is set.
            val hourly = WeatherRepository.getTodayWeather(cityName) as ArrayList<WeatherInfo>
            // Set before the null check, so the location also appears on the no-data layout.
            remoteViews.setTextViewText(R.id.tv_location, CityLocator.displayCityName2)

            val current = WeatherRepository.getCurrentWeatherLocal(CityLocator.currentCity)
            if (current == null) {
                remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
                remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
                if (NetworkChecker.isNetworkAvailable(appContext)) {
                    remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                    remoteViews.setTextViewText(R.id.tv_no_data, appContext.getString(R.string.App_NoData))
                } else {
                    remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                    remoteViews.setTextViewText(R.id.tv_no_data, appContext.getString(R.string.App_Comment_Failed_Network))
                }
                // Tapping the empty widget asks the service to refresh it
                val refreshIntent = Intent(appContext, DeskWidgetService::class.java)
                refreshIntent.action = "REFRESH_WIDGET"
                refreshIntent.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                refreshIntent.putExtra("EXTRA_KEY_WIDGET_TYPE", 5)
                remoteViews.setOnClickPendingIntent(
                    R.id.rootView,
                    PendingIntent.getService(
                        appContext,
                        appWidgetId,
                        refreshIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
                    )
                )
                return remoteViews
            }

            remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)

            remoteViews.setImageViewBitmap(
                R.id.iv_weather,
                createRoundedBitmap(
                    appContext,
                    current.bigResId,
                    104f.dpToPx(),
                    105f.dpToPx()
                )
            )

            // When main is null, the three temperature texts keep their layout defaults.
            current.main?.let { main ->
                remoteViews.setTextViewText(R.id.tv_cur_tem_value, main.tempDes)
                remoteViews.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.unit)
                remoteViews.setTextViewText(R.id.tv_tem_rang_value, main.rangTempDesOneUnit)
            }

            // A null weather gives an empty description rather than a stale one.
            val desc = current.weather?.getMainDesc(appContext).orEmpty()
            remoteViews.setTextViewText(R.id.tv_weather_desc, desc)

            val hours = hourly.size
            // Always fills exactly seven slots. With 4 hourly entries, indexes 4 to 6 get null.
            // Entries past the seventh are ignored.
            repeat(7) { index ->
                val hour = if (index < hours) hourly[index] else null
                // Each index maps to its own fixed set of view ids, so adding a slot needs new ids
                // in the layout.
                when (index) {
                    0 -> bindHourlyWeather(appContext, remoteViews, index, hour, R.id.ll_weather_1, R.id.tv_time_1, R.id.iv_weather_icon_1, R.id.tv_tem_1)
                    1 -> bindHourlyWeather(appContext, remoteViews, index, hour, R.id.ll_weather_2, R.id.tv_time_2, R.id.iv_weather_icon_2, R.id.tv_tem_2)
                    2 -> bindHourlyWeather(appContext, remoteViews, index, hour, R.id.ll_weather_3, R.id.tv_time_3, R.id.iv_weather_icon_3, R.id.tv_tem_3)
                    3 -> bindHourlyWeather(appContext, remoteViews, index, hour, R.id.ll_weather_4, R.id.tv_time_4, R.id.iv_weather_icon_4, R.id.tv_tem_4)
                    4 -> bindHourlyWeather(appContext, remoteViews, index, hour, R.id.ll_weather_5, R.id.tv_time_5, R.id.iv_weather_icon_5, R.id.tv_tem_5)
                    5 -> bindHourlyWeather(appContext, remoteViews, index, hour, R.id.ll_weather_6, R.id.tv_time_6, R.id.iv_weather_icon_6, R.id.tv_tem_6)
                    6 -> bindHourlyWeather(appContext, remoteViews, index, hour, R.id.ll_weather_7, R.id.tv_time_7, R.id.iv_weather_icon_7, R.id.tv_tem_7)
                }
            }

            val intent = createSplashIntent(appContext)
            val pending = PendingIntent.getActivity(
                appContext,
                nextRequestCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            remoteViews.setOnClickPendingIntent(R.id.rootView, pending)
            return remoteViews
        }
    }
}
