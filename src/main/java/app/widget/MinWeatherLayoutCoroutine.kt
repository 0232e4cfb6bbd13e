/*
 * Builds the RemoteViews for the small weather desktop widget from the locally cached weather of
 * the current city. It first stores the update time in MMKV and calls
 * WeatherRepository.getWeatherForCity, discarding its result. It then reads the local cache. With
 * no cached item it shows a no-data panel whose icon and text depend on network availability, and
 * a tap sends a refresh request to DeskWidgetService. With an item it fills in the image,
 * temperature, range and description, and a tap opens the splash activity.
 */
package app.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.dispatch.ScreenUtils
import app.network.api2.NetworkChecker
import app.news.repository.WeatherRepository
import city.location.CityLocator
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV

suspend fun minWeatherLayoutCoroutine(
    context: Context,
    appWidgetId: Int
): RemoteViews {
    // The key includes the widget class name, so this widget type keeps its own last-update
    // timestamp.
    val curTimeDeskWidgetKey = "last_up_desk_widget_time_${MinWeatherDeskWidget::class.java.name}"
    val curTime = System.currentTimeMillis()
    try {
        // A failing MMKV write is swallowed, so the layout is still built.
        MMKV.defaultMMKV().encode(curTimeDeskWidgetKey, curTime)
    } catch (e: Exception) {
        e.toString()
    }

    val view = RemoteViews(context.packageName, R.layout.view_min_weather_desk_widget)
    val curCity = CityLocator.getCurrentCity()
    WeatherRepository.getWeatherForCity(curCity, "Local")
    view.setTextViewText(R.id.tv_location, CityLocator.getDisplayCityName2())

    val cacheItem =
        WeatherRepository.getCurrentWeatherLocal(CityLocator.getCurrentCity())
    // 无数据状态UI
    if (cacheItem == null) {
        view.setViewVisibility(R.id.rl_content, View.GONE)
        view.setViewVisibility(R.id.ll_no_data, View.VISIBLE)

        if (NetworkChecker.isNetworkAvailable(context)) {
            view.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            view.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
        } else {
            view.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            view.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
        }
        // The extras carry this widget's id and the type value 4 along with the REFRESH_WIDGET
        // action, for DeskWidgetService to read.
        val itent = Intent(context, DeskWidgetService::class.java).apply {
            action = "REFRESH_WIDGET"
            putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
            putExtra(
                "EXTRA_KEY_WIDGET_TYPE",
                4
            )
        }
        // With appWidgetId as the request code, each widget instance has its own PendingIntent, so
        // FLAG_UPDATE_CURRENT only replaces that widget's extras. From Android 12 (S) a mutability
        // flag is required, so FLAG_IMMUTABLE is added there.
        val pendingIntent = PendingIntent.getService(
            context,
            appWidgetId,
            itent,
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE)
        )
        view.setOnClickPendingIntent(R.id.rootView, pendingIntent)
    }
    // 有数据状态UI
    else {
        view.setViewVisibility(R.id.rl_content, View.VISIBLE)
        view.setViewVisibility(R.id.ll_no_data, View.GONE)

        // The image is set as a bitmap built by AppState.createRoundedBitmap at 81dp by 95dp, not
        // as a resource id.
        view.setImageViewBitmap(
            R.id.iv_weather,
            AppState.createRoundedBitmap(
                context,
                cacheItem.bigResId,
                ScreenUtils.dp(81f),
                ScreenUtils.dp(95f)
            )
        )
        // With no main block, the temperature and range texts keep the layout's defaults.
        cacheItem.main?.let {
            view.setTextViewText(R.id.tv_cur_tem_value, it.tempDes)
            view.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.unit)
            view.setTextViewText(R.id.tv_tem_rang_value, it.rangTempDesOneUnit)
        }

        // A missing weather block shows an empty description.
        val main = cacheItem.weather?.getMainDesc(context)?:""
        view.setTextViewText(R.id.tv_weather_desc, main)

        // Here the request code comes from AppState.nextRequestCode() instead of the widget id
        // used in the no-data branch.
        val intent = AppState.createSplashIntent(context)
        view.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context,
                AppState.nextRequestCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE)
            )
        )
    }
    return view
}
