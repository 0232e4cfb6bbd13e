/*
 * Builds the RemoteViews for the long news desk widget. It records the update time and then
 * requests a news page. An empty page produces a no-data view, and tapping it sends a refresh
 * request to DeskWidgetService. Otherwise, weather and both cover bitmaps load concurrently in the
 * receiver scope, and the views are filled with the location, the weather and up to two news
 * items.
 */
package app.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import city.location.CityLocator
import app.network.api2.NetworkChecker
import app.widget.AppState.createNewsIntent
import app.widget.AppState.nextRequestCode
import app.widget.AppState.requestNewsPage
import app.news.repository.WeatherRepository

/**
 * 长形新闻Widget 布局
 */
internal suspend fun CoroutineScope.setLongNewsLayoutCoroutine(
    context: Context, appWidgetId: Int
): RemoteViews {
    // 记录Widget更新时间
    try {
        // Stores the current time in milliseconds under a key built from LongNewsDeskWidget's
        // class name. Any exception is caught, so the layout still gets built.
        MMKV.defaultMMKV().encode(
            "last_up_desk_widget_time_" + LongNewsDeskWidget::class.java.name,
            System.currentTimeMillis()
        )
    } catch (e: Exception) {
        e.toString()
    }
    val views = RemoteViews(context.packageName, R.layout.view_long_news_desk_widget)
    // 长形新闻 默认显示app title
    views.setTextViewText(R.id.tv_app_name, context.getString(R.string.App_Name))
    // UI默认显示数据
    views.setTextViewText(R.id.tv_news_title_1, context.getString(R.string.App_Loading_News))
    views.setTextViewText(R.id.tv_news_title_2, context.getString(R.string.App_Loading_News))

    // Only the first two entries of this result are read below.
    val news = requestNewsPage(2)
    if (news.isEmpty()) {
        // 加载网络数据，没数据显示暂无数据
        views.setViewVisibility(R.id.rl_content, View.GONE)
        views.setViewVisibility(R.id.ll_no_data, View.VISIBLE)

        // The empty-state icon and text depend on connectivity: with a network it shows no-data,
        // and without one it shows a network-failure message.
        if (NetworkChecker.isNetworkAvailable(context)) {
            views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            views.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
        } else {
            views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            views.setTextViewText(
                R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network)
            )
        }

        // 点击刷新Widget
        val deskWidgetIntent =
            Intent(context, DeskWidgetService::class.java)
        // The service receives this action, this widget's id and type 2, so a tap asks it to
        // refresh this widget.
        deskWidgetIntent.action = "REFRESH_WIDGET"
        deskWidgetIntent.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
        deskWidgetIntent.putExtra(
            "EXTRA_KEY_WIDGET_TYPE", 2
        )
        // Using appWidgetId as the request code gives each widget instance its own PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces an existing one's extras. FLAG_IMMUTABLE is added only
        // from API 31, where a mutability flag is required.
        views.setOnClickPendingIntent(
            R.id.rootView, PendingIntent.getService(
                context, appWidgetId, deskWidgetIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        )

        return views
    }
    // 有数据
    // 显示新闻
    views.setViewVisibility(R.id.rl_content, View.VISIBLE)
    views.setViewVisibility(R.id.ll_no_data, View.GONE)

    val news1 = news[0]
    // news2 is null when the page holds a single item, and the second image loader still receives
    // that null.
    val news2 = if (news.size > 1) news[1] else null

    // The three loads run concurrently on the IO dispatcher as children of the receiver scope, and
    // each await rethrows its load's failure.
    val weatherDeferred = async(Dispatchers.IO) {
        awaitWeather()
    }
    val bitmap1Deferred = async(Dispatchers.IO) {
        AppState.LongNewsImage1Loader(context, news1).invoke()
    }
    val bitmap2Deferred = async(Dispatchers.IO) {
        AppState.LongNewsImage2Loader(news2, context).invoke()
    }
    val bitmap1 = bitmap1Deferred.await()
    val bitmap2 = bitmap2Deferred.await()
    // The weather result is discarded, and this await only ensures the fetch has finished before
    // getCurrentWeatherLocal is read.
    weatherDeferred.await()

    // 地理位置
    views.setTextViewText(R.id.tv_location, CityLocator.getDisplayCityName2())
    // 天气
    val currentWeather =
        WeatherRepository.getCurrentWeatherLocal(CityLocator.getCurrentCity())
    // Without local weather, or without its main part, the icon and temperature views keep their
    // layout defaults.
    if (currentWeather != null) {
        views.setImageViewResource(R.id.iv_weather, currentWeather.resId)
        val weatherMain = currentWeather.main
        if (weatherMain != null) {
            views.setTextViewText(R.id.tv_tem_value, weatherMain.tempDes)
            views.setTextViewText(R.id.tv_tem_unit, WeatherConst.unit)
        }
    }


    // 第一条新闻
    views.setImageViewBitmap(R.id.iv_news_cover_1, bitmap1)
    views.setTextViewText(R.id.tv_news_title_1, news1.title)
    // Voice takes precedence over video when an item reports both, and otherwise the flag icon is
    // hidden.
    if (news1.isVoiceNews()) {
        views.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
        views.setImageViewResource(R.id.iv_flg_1, R.drawable.ic_audio_frequency_list)
    } else if (news1.isVideoNews()) {
        views.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
        views.setImageViewResource(R.id.iv_flg_1, R.drawable.icon_video)
    } else {
        views.setViewVisibility(R.id.iv_flg_1, View.GONE)
    }
    val intent1 = createNewsIntent(
        context, news1.id, news1.newsId
    )
    // The tap opens an activity with the item's id and newsId, and its request code comes from
    // nextRequestCode, not the widget id.
    views.setOnClickPendingIntent(
        R.id.ll_news_1, PendingIntent.getActivity(
            context, nextRequestCode(), intent1,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
    )
    // 第二条新闻
    views.setImageViewBitmap(R.id.iv_news_cover_2, bitmap2)
    // With no second item, its title keeps the loading text set earlier and its row gets no click
    // handler.
    if (news2 != null) {
        views.setTextViewText(R.id.tv_news_title_2, news2.title)
        if (news2.isVoiceNews()) {
            views.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
            views.setImageViewResource(R.id.iv_flg_2, R.drawable.ic_audio_frequency_list)
        } else if (news2.isVideoNews()) {
            views.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
            views.setImageViewResource(R.id.iv_flg_2, R.drawable.icon_video)
        } else {
            views.setViewVisibility(R.id.iv_flg_2, View.GONE)
        }

        val intent = createNewsIntent(
            context, news2.id, news2.newsId
        )

        views.setOnClickPendingIntent(
            R.id.ll_news_2, PendingIntent.getActivity(
                context, nextRequestCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        )
    }
    return views
}
