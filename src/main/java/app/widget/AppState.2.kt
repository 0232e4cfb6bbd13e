package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.deskwidget.BigWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.jp.R.id as ViewIdRes
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlin.math.roundToInt
import city.location.CityLocator
import network.NetworkUtils
import app.news.repository.WeatherRepository
import app.dispatch.ScreenUtils

object AppState {
    suspend fun getBigWeatherDeskWidget(context: Context, appWidgetId: Int): RemoteViews {
        // The key includes the widget class name, so each widget type keeps its own last-update
        // time in MMKV.
        val key = "last_up_desk_widget_time_" + BigWeatherDeskWidget::class.java.name
        try {
            // A failed MMKV write is swallowed so the widget still renders; only the timestamp is
            // lost.
            MMKV.defaultMMKV().encode(key, System.currentTimeMillis())
        } catch (e: Exception) {
            e.toString()
        }
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.view_big_weather_desk_widget,
        )

        // The cast to ArrayList lets nextWeather be shortened with removeFirst below; a list of
        // another class would throw here.
        val weatherList =
            WeatherRepository.getTodayWeather(CityLocator.currentCity) as ArrayList<WeatherInfo>
        val nextWeather =
            WeatherRepository.getNextWeather(CityLocator.currentCity) as ArrayList<WeatherInfo>
        remoteViews.setTextViewText(
            ViewIdRes.tv_location,
            CityLocator.getDisplayCityName2(),
        )
        val weatherInfo = WeatherRepository.getCurrentWeatherLocal(CityLocator.currentCity)
        // With no current weather, only the no-data panel is built and the method returns early.
        // The hourly and daily slots are left as the layout defines them.
        if (weatherInfo == null) {
            remoteViews.setViewVisibility(ViewIdRes.rl_content, View.GONE)
            remoteViews.setViewVisibility(ViewIdRes.ll_no_data, View.VISIBLE)
            // The network check picks the message. Data may be missing because there is no
            // connection, or because the source had none.
            if (NetworkUtils.isNetworkAvailable(context)) {
                remoteViews.setImageViewResource(
                    ViewIdRes.iv_no_data,
                    R.drawable.ic_newspaper,
                )
                remoteViews.setTextViewText(
                    ViewIdRes.tv_no_data,
                    context.getString(R.string.App_NoData),
                )
            } else {
                remoteViews.setImageViewResource(
                    ViewIdRes.iv_no_data,
                    R.drawable.ic_no_network,
                )
                remoteViews.setTextViewText(
                    ViewIdRes.tv_no_data,
                    context.getString(R.string.App_Comment_Failed_Network),
                )
            }
            // Tapping the no-data panel asks DeskWidgetService to refresh this widget instead of
            // opening the app.
            val intent1 = Intent(context, DeskWidgetService::class.java).apply {
                setAction("REFRESH_WIDGET")
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 6)
            }
            remoteViews.setOnClickPendingIntent(
                ViewIdRes.rootView,
                PendingIntent.getService(
                    context,
                    appWidgetId,
                    intent1,
                    (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
            return remoteViews
        }
        remoteViews.setViewVisibility(ViewIdRes.rl_content, View.VISIBLE)
        remoteViews.setViewVisibility(ViewIdRes.ll_no_data, View.GONE)
        val icon = weatherInfo.bigResId
        // The icon is decoded as a bitmap sized to 104x105 dp.
        val mainBitmap = loadResBitmap(
            context,
            icon,
            ScreenUtils.dp2px(104f),
            ScreenUtils.dp2px(105f),
        )
        remoteViews.setImageViewBitmap(
            ViewIdRes.iv_weather, mainBitmap,
        )
        val main = weatherInfo.main
        // Without main data, the temperature views keep the layout's default text.
        if (main != null) {
            remoteViews.setTextViewText(
                ViewIdRes.tv_cur_tem_value,
                main.tempDes,
            )
            remoteViews.setTextViewText(
                ViewIdRes.tv_cur_tem_unit,
                WeatherConst.unit,
            )
            remoteViews.setTextViewText(
                ViewIdRes.tv_tem_rang_value,
                main.rangTempDesOneUnit,
            )
        }
        // An absent weather description shows as empty text rather than null.
        remoteViews.setTextViewText(
            ViewIdRes.tv_weather_desc,
            weatherInfo.weather?.getMainDesc(context) ?: "",
        )

        val weatherCount = weatherList.size
        // All seven hourly slots are bound on every call. Slots past the end of weatherList
        // receive null, so a list of 3 fills slots 1-3 and passes null to 4-7.
        for (i in 0..6) {
            val weather = if (i < weatherCount) {
                weatherList[i]
            } else {
                null
            }

            when (i) {
                0 -> {
                    bindHourlyWeather(
                        context,
                        remoteViews,
                        position = i,
                        weather,
                        ViewIdRes.ll_weather_1,
                        ViewIdRes.tv_time_1,
                        ViewIdRes.iv_weather_icon_1,
                        ViewIdRes.tv_tem_1,
                    )
                }

                1 -> {
                    bindHourlyWeather(
                        context,
                        remoteViews,
                        position = i,
                        weather,
                        ViewIdRes.ll_weather_2,
                        ViewIdRes.tv_time_2,
                        ViewIdRes.iv_weather_icon_2,
                        ViewIdRes.tv_tem_2,
                    )
                }

                2 -> {
                    bindHourlyWeather(
                        context,
                        remoteViews,
                        position = i,
                        weather,
                        ViewIdRes.ll_weather_3,
                        ViewIdRes.tv_time_3,
                        ViewIdRes.iv_weather_icon_3,
                        ViewIdRes.tv_tem_3,
                    )
                }

                3 -> {
                    bindHourlyWeather(
                        context,
                        remoteViews,
                        position = i,
                        weather,
                        ViewIdRes.ll_weather_4,
                        ViewIdRes.tv_time_4,
                        ViewIdRes.iv_weather_icon_4,
                        ViewIdRes.tv_tem_4,
                    )
                }

                4 -> {
                    bindHourlyWeather(
                        context,
                        remoteViews,
                        position = i,
                        weather,
                        ViewIdRes.ll_weather_5,
                        ViewIdRes.tv_time_5,
                        ViewIdRes.iv_weather_icon_5,
                        ViewIdRes.tv_tem_5,
                    )
                }

                5 -> {
                    bindHourlyWeather(
                        context,
                        remoteViews,
                        position = i,
                        weather,
                        ViewIdRes.ll_weather_6,
                        ViewIdRes.tv_time_6,
                        ViewIdRes.iv_weather_icon_6,
                        ViewIdRes.tv_tem_6,
                    )
                }

                6 -> {
                    bindHourlyWeather(
                        context,
                        remoteViews,
                        position = i,
                        weather,
                        ViewIdRes.ll_weather_7,
                        ViewIdRes.tv_time_7,
                        ViewIdRes.iv_weather_icon_7,
                        ViewIdRes.tv_tem_7,
                    )
                }
            }
        }
        // With more than four daily entries the first is dropped, so the four slots show the
        // following days. sublist is passed negated to bindWeatherTemp, so it also knows whether
        // the first entry was dropped.
        val sublist = nextWeather.size > 4
        if (sublist) {
            nextWeather.removeFirst()
        }
        val nextMax: Int
        val nextMin: Int
        // The count is taken after removeFirst, so it matches the list the slots index into.
        val nextWeatherCount = nextWeather.size
        run {
            // Both bounds start at 0, and an entry without main data counts as 0. The maximum is
            // only raised from 0. The minimum is seeded from index 0, then lowered.
            var nextMax1 = 0
            var nextMin1 = 0
            for (i in 0..3) {
                val weather = if (i < nextWeatherCount) {
                    nextWeather[i]
                } else {
                    null
                }

                // A missing entry is skipped, so with an empty list both bounds stay 0.
                if (weather == null) {
                    continue
                }

                // min
                val min = weather.main?.tempMin?.roundToInt() ?: 0
                val max = weather.main?.tempMax?.roundToInt() ?: 0
                if (max > nextMax1) {
                    nextMax1 = max
                }


                // min
                if (i == 0 || min < nextMin1) {
                    nextMin1 = min
                }
            }
            nextMax = nextMax1
            nextMin = nextMin1
        }
        for (i in 0..3) {
            val weather = if (i < nextWeatherCount) {
                nextWeather[i]
            } else {
                null
            }
            // Branch order does not matter; each index selects its own slot's view ids, including
            // 2 listed after 3.
            when (i) {
                0 -> {
                    bindWeatherTemp(
                        context,
                        remoteViews,
                        position = i,
                        !sublist,
                        weather,
                        nextMax,
                        nextMin,
                        ViewIdRes.tv_day_time_1,
                        ViewIdRes.iv_day_weather_icon_1,
                        ViewIdRes.tv_day_tem_min_1,
                        ViewIdRes.iv_day_tem_1,
                        ViewIdRes.tv_day_tem_max_1,
                    )
                }

                1 -> {
                    bindWeatherTemp(
                        context,
                        remoteViews,
                        position = i,
                        !sublist,
                        weather,
                        nextMax,
                        nextMin,
                        ViewIdRes.tv_day_time_2,
                        ViewIdRes.iv_day_weather_icon_2,
                        ViewIdRes.tv_day_tem_min_2,
                        ViewIdRes.iv_day_tem_2,
                        ViewIdRes.tv_day_tem_max_2,
                    )
                }

                3 -> {
                    bindWeatherTemp(
                        context,
                        remoteViews,
                        position = i,
                        !sublist,
                        weather,
                        nextMax,
                        nextMin,
                        ViewIdRes.tv_day_time_4,
                        ViewIdRes.iv_day_weather_icon_4,
                        ViewIdRes.tv_day_tem_min_4,
                        ViewIdRes.iv_day_tem_4,
                        ViewIdRes.tv_day_tem_max_4,
                    )
                }

                2 -> {
                    bindWeatherTemp(
                        context,
                        remoteViews,
                        position = i,
                        !sublist,
                        weather,
                        nextMax,
                        nextMin,
                        ViewIdRes.tv_day_time_3,
                        ViewIdRes.iv_day_weather_icon_3,
                        ViewIdRes.tv_day_tem_min_3,
                        ViewIdRes.iv_day_tem_3,
                        ViewIdRes.tv_day_tem_max_3,
                    )
                }
            }
        }

        // Once data is present, the root tap opens the app, replacing the refresh action used in
        // the no-data case.
        val intent = createSplashIntent(context)
        remoteViews.setOnClickPendingIntent(
            ViewIdRes.rootView,
            PendingIntent.getActivity(
                context,
                nextRequestCode(),
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )
        return remoteViews
    }

    suspend fun getLongNewsWidget(
        context: Context,
        appWidgetId: Int,
        main: News?,
        second: News?,
    ): RemoteViews {
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.view_long_news_desk_widget,
        )
        // Both images start hidden and are shown only when a bitmap actually loads.
        remoteViews.setViewVisibility(
            ViewIdRes.news_image1,
            View.GONE,
        )
        remoteViews.setViewVisibility(
            ViewIdRes.news_image2,
            View.GONE,
        )

        // A null main leaves the first slot's texts as the layout defines them.
        if (main != null) {
            remoteViews.setTextViewText(
                ViewIdRes.news_title1,
                main.getFullTitle(),
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_content1,
                main.filterSummary,
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_channel1,
                main.filterChannelTitle,
            )

            val content = LongNewsImage1Loader(context, main).invoke()
            if (content != null) {
                remoteViews.setImageViewBitmap(
                    ViewIdRes.news_image1,
                    content,
                )
                remoteViews.setViewVisibility(
                    ViewIdRes.news_image1,
                    View.VISIBLE,
                )
            }
        }
        // The whole second item is hidden when there is no second news.
        if (second == null) {
            remoteViews.setViewVisibility(
                ViewIdRes.ll_news_image2,
                View.GONE,
            )
        } else {
            remoteViews.setViewVisibility(
                ViewIdRes.ll_news_image2,
                View.VISIBLE,
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_title2,
                second.getFullTitle(),
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_content2,
                second.filterSummary,
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_channel2,
                second.filterChannelTitle,
            )
        }
        // The loader returns null for a null second, so news_image2 stays hidden in that case.
        val content = LongNewsImage2Loader(second, context).invoke()
        if (content != null) {
            remoteViews.setImageViewBitmap(
                ViewIdRes.news_image2,
                content
            )
            remoteViews.setViewVisibility(
                ViewIdRes.news_image2,
                View.VISIBLE,
            )
        }

        // 设置主布局点击Intent
        val intent2 = SplashActivity.initIntent(context).apply {
            // The launch comes from outside any activity, so NEW_TASK is required. CLEAR_TOP
            // reuses an existing SplashActivity instance.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The extra marks that the launch came from the widget.
            putExtra("NOTIFY_CLICK", "widget")
        }
        remoteViews.setOnClickPendingIntent(
            ViewIdRes.rootView,
            PendingIntent.getActivity(
                context,
                nextRequestCode(),
                intent2,
                0 or (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
            ),
        )
        return remoteViews
    }

    /**
     * This member extension can only be called within AppState's scope, such as inside the object
     * or under with(AppState).
     */
    suspend fun LongNewsWidgetUpdater.invoke() {
        appWidgetManager.updateAppWidget(
            appWidgetId,
            views,
        )
    }

    class LongNewsWidgetUpdater(
        val appWidgetManager: AppWidgetManager,
        val appWidgetId: Int,
        val views: RemoteViews,
    )

    /**
     * Both news images are requested with the same dp arguments, so the two slots render at one
     * size.
     */
    class LongNewsImage1Loader(private val context: Context, private val main: News) {
        suspend fun invoke(): Bitmap? {
            return loadNewsImage(
                context,
                main,
                ScreenUtils.dp2px(60f),
                ScreenUtils.dp2px(38f),
                ScreenUtils.dp2px(4f).toFloat(),
            )
        }
    }

    /**
     * The parameter order here is (news, context), the reverse of LongNewsImage1Loader.
     */
    class LongNewsImage2Loader(private val main: News?, private val context: Context) {
        suspend fun invoke(): Bitmap? {
            return if (main == null) {
                null
            } else {
                loadNewsImage(
                    context,
                    main,
                    ScreenUtils.dp2px(60f),
                    ScreenUtils.dp2px(38f),
                    ScreenUtils.dp2px(4f).toFloat(),
                )
            }
        }
    }
}
