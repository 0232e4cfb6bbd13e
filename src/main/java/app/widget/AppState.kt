package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.news.repository.WeatherRepository
import app.network.api2.NetworkChecker
import city.location.CityLocator
import com.telrenia.android.localnews.deskwidget.BigNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

object AppState {
    /**
     * Builds the big news widget for one id. It always returns views: either the news list or a
     * no-data panel. The CoroutineScope receiver lets the covers load concurrently.
     */
    suspend fun CoroutineScope.bigNewsDeskWidgetLayout(context: Context, appWidgetId: Int): RemoteViews {
        val lastUpdateKey = "last_up_desk_widget_time_${BigNewsDeskWidget::class.java.name}"
        val currentTime = System.currentTimeMillis()
        try {
            // The build time is recorded before the layout is built, under a key derived from the
            // widget class name. A storage failure is caught so the widget still renders.
            MMKV.defaultMMKV().encode(lastUpdateKey, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        // 1. 准备基础布局
        val views = RemoteViews(context.packageName, R.layout.view_big_news_desk_widget)
        // 设置app名称
        views.setTextViewText(R.id.tv_app_name, context.getString(R.string.App_Name))

        // The placeholders stay visible for any slot without an item. With two items, titles 3 and
        // 4 keep the loading text and get no click handler.
        val loading = context.getString(R.string.App_Loading_News)
        views.setTextViewText(R.id.tv_news_title_1, loading)
        views.setTextViewText(R.id.tv_news_title_2, loading)
        views.setTextViewText(R.id.tv_news_title_3, loading)
        views.setTextViewText(R.id.tv_news_title_4, loading)

        val newsList = requestNewsPage(4)

        // With no news, the content area is swapped for the no-data panel. Its icon and message
        // depend on whether the network is available, and tapping the root asks the service to
        // refresh this widget.
        if (newsList.isEmpty()) {
            // 设置异常展示
            views.setViewVisibility(R.id.rl_content, View.GONE)
            views.setViewVisibility(R.id.ll_no_data, View.VISIBLE)

            val available = NetworkChecker.isAvailable(context)
            if (available) {
                views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                views.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                views.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
            }
            // 刷新数据
            val intent = Intent(context, DeskWidgetService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 3)
            }
            // The widget id is the request code, so each widget instance keeps its own refresh
            // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras on every rebuild. API 31+
            // requires a mutability flag, hence FLAG_IMMUTABLE.
            val pendingIntent = PendingIntent.getService(
                context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)
            return views;
        }
        views.setViewVisibility(R.id.rl_content, View.VISIBLE)
        views.setViewVisibility(R.id.ll_no_data, View.GONE)

        // Indexing is safe here because the empty list already returned above. Items 2 to 4 are
        // null when fewer than four arrive.
        val item1 = newsList[0]
        val item2 = newsList.getOrNull(1)
        val item3 = newsList.getOrNull(2)
        // The awaitAll below returns results in the order the async blocks are listed, so the
        // weather cover result is dropped and the next four map to slots 1 to 4. It resumes only
        // after all five finish on the IO dispatcher, and it fails if any one of them throws.
        val item4 = newsList.getOrNull(3)
        // 并发加载所有资源
        val (_, bitmap1, bitmap2, bitmap3, bitmap4) = awaitAll(
            async(Dispatchers.IO) { loadWeatherCover() },
            async(Dispatchers.IO) { loadFirstCover(context, item1) },
            async(Dispatchers.IO) { loadSecondCover(context, item2) },
            async(Dispatchers.IO) { loadThirdCover(context, item3) },
            async(Dispatchers.IO) { loadFourthCover(context, item4) }
        )
        // 城市
        views.setTextViewText(R.id.tv_location, CityLocator.getDisplayCityName2())
        val city = CityLocator.currentCity
        // 温度
        val weather = WeatherRepository.getCurrentWeatherLocal(city);
        // 设置天气
        weather?.let {
            views.setImageViewResource(R.id.iv_weather, it.resId)
            // Temperature and unit are set only when main data exists; otherwise the layout
            // defaults remain.
            it.main?.let {
                views.setTextViewText(R.id.tv_tem_value, it.tempDes)
                views.setTextViewText(R.id.tv_tem_unit, WeatherConst.getUnit())
            }
        }
        // 更新 UI 内容
        val pendingFlags = (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT

        //1.设置标题
        views.setImageViewBitmap(R.id.iv_news_cover_1, bitmap1)
        views.setTextViewText(R.id.tv_news_title_1, item1.title)
        // Voice is checked before video, so an item flagged as both shows the audio icon.
        if (item1.isVoiceNews) {
            views.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
            views.setImageViewResource(R.id.iv_flg_1, R.drawable.ic_audio_frequency_list)
        } else if (item1.isVideoNews) {
            views.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
            views.setImageViewResource(R.id.iv_flg_1, R.drawable.icon_video)
        } else {
            views.setViewVisibility(R.id.iv_flg_1, View.GONE)
        }
        // 设置点击事件
        val clickIntent1 = getSkipIntent(context, item1.id, item1.newsId)
        // Intents that differ only in extras resolve to the same PendingIntent, so distinct
        // request codes are what keep the four links apart.
        views.setOnClickPendingIntent(
            R.id.ll_news_1,
            PendingIntent.getActivity(context, getRequestCode(), clickIntent1, pendingFlags)
        )

        //2.设置标题
        views.setImageViewBitmap(R.id.iv_news_cover_2, bitmap2)
        item2?.let {
            views.setTextViewText(R.id.tv_news_title_2, it.title)
            if (it.isVoiceNews) {
                views.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg_2, R.drawable.ic_audio_frequency_list)
            } else if (it.isVideoNews) {
                views.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg_2, R.drawable.icon_video)
            } else {
                views.setViewVisibility(R.id.iv_flg_2, View.GONE)
            }
            // 设置点击事件
            val clickIntent2 = getSkipIntent(context, it.id, it.newsId)
            views.setOnClickPendingIntent(
                R.id.ll_news_2,
                PendingIntent.getActivity(context, getRequestCode(), clickIntent2, pendingFlags)
            )
        }
        //3.设置标题
        views.setImageViewBitmap(R.id.iv_news_cover_3, bitmap3)
        item3?.let {
            views.setTextViewText(R.id.tv_news_title_3, it.title)
            if (it.isVoiceNews) {
                views.setViewVisibility(R.id.iv_flg_3, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg_3, R.drawable.ic_audio_frequency_list)
            } else if (it.isVideoNews) {
                views.setViewVisibility(R.id.iv_flg_3, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg_3, R.drawable.icon_video)
            } else {
                views.setViewVisibility(R.id.iv_flg_3, View.GONE)
            }
            // 设置点击事件
            val clickIntent3 = getSkipIntent(context, it.id, it.newsId)
            views.setOnClickPendingIntent(
                R.id.ll_news_3,
                PendingIntent.getActivity(context, getRequestCode(), clickIntent3, pendingFlags)
            )
        }
        //4.设置标题
        views.setImageViewBitmap(R.id.iv_news_cover_4, bitmap4)
        item4?.let {
            views.setTextViewText(R.id.tv_news_title_4, it.title)
            if (it.isVoiceNews) {
                views.setViewVisibility(R.id.iv_flg_4, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg_4, R.drawable.ic_audio_frequency_list)
            } else if (it.isVideoNews) {
                views.setViewVisibility(R.id.iv_flg_4, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg_4, R.drawable.icon_video)
            } else {
                views.setViewVisibility(R.id.iv_flg_4, View.GONE)
            }
            // 设置点击事件
            val clickIntent4 = getSkipIntent(context, it.id, it.newsId)
            views.setOnClickPendingIntent(
                R.id.ll_news_4,
                PendingIntent.getActivity(context, getRequestCode(), clickIntent4, pendingFlags)
            )
        }

        return views;
    }

    suspend fun weatherDeskWidgetUpdate(manager: AppWidgetManager, appWidgetId: Int, views: RemoteViews) {
        // 推送更新
        manager.updateAppWidget(appWidgetId, views)
    }
}
