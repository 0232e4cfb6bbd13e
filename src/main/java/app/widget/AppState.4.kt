package app.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import app.network.api.UserServiceProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.deskwidget.BigNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.BigWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.MinNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.receiver.AppWidgetConfiguredReceiver
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetGuidActivity
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo

import com.tencent.mmkv.MMKV

import common.BlockUserHelper
import common.DefaultAppDispatcherErrorHandler

import app.dispatch.ScreenUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.math.min
import kotlin.math.roundToInt

import m6.d_2
import m6.e_2

import net.requestApi

import dbnews.coroutines.NewsRepository

@Suppress("SameParameterValue")
object AppState {

    @JvmField
    var syncing = false

    @JvmField
    var initialized = false

    @Suppress("MemberVisibilityCanBePrivate")
    enum class WidgetFromSource(val label: String) {
        Me("Me"),
        NewsDetail("NewsDetail"),
        Weather("Weather"),
        WidgetPopNews("WidgetPop_News"),
        WidgetPopWeather("WidgetPop_Weather")
    }

    fun openQuickAddWidget(context: Context, from: WidgetFromSource) {
        if (isRequestPinSupported(context)) {
            val intent = Intent(context, DeskWidgetQuickAddActivity::class.java)
            intent.putExtra("EX_KEY_FROM", from.name)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            DeskWidgetGuidActivity.launcher.launch(context, from)
        }
    }

    fun isRequestPinSupported(context: Context): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The SDK check comes first so isRequestPinAppWidgetSupported, which needs API 26, is
        // never read on older systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                appWidgetManager.isRequestPinAppWidgetSupported &&
                (e_2.b[0] != e_2.a().a) &&
                (e_2.d[0] != e_2.a().a) &&
                (e_2.c[0] != e_2.a().a) &&
                (e_2.h[0] != e_2.a().a)
    }

    fun <T> requestPinWidget(context: Context, widgetClass: Class<T>, from: WidgetFromSource) where T : BaseWidgetProvider {
        if (isRequestPinSupported(context)) {
            val intent = Intent(context, AppWidgetConfiguredReceiver::class.java)
            intent.action = AppWidgetConfiguredReceiver.actionName
            intent.putExtra(AppWidgetConfiguredReceiver.extraClassName, widgetClass.name)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every pin request reuse one
            // PendingIntent, so its extras always name the most recently requested widget class.
            // FLAG_IMMUTABLE is required from Android 12 on.
            val successCallback = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            AppWidgetManager.getInstance(context).requestPinAppWidget(
                ComponentName(context, widgetClass),
                null,
                successCallback
            )
        } else {
            DeskWidgetGuidActivity.launcher.launch(context, from)
        }
    }

    suspend fun checkForUpDeskWidget(force: Boolean) {
        sendUpDeskWidget(MinNewsDeskWidget::class.java, force, false)
        sendUpDeskWidget(LongNewsDeskWidget::class.java, force, false)
        sendUpDeskWidget(BigNewsDeskWidget::class.java, force, false)
        sendUpDeskWidget(MinWeatherDeskWidget::class.java, force, true)
        sendUpDeskWidget(LongWeatherDeskWidget::class.java, force, true)
        sendUpDeskWidget(BigWeatherDeskWidget::class.java, force, true)
    }

    suspend fun <T> sendUpDeskWidget(
        widgetClass: Class<T>,
        force: Boolean,
        effectLazy: Boolean
    ) where T : BaseWidgetProvider {
        try {
            val nowTimeMillis = System.currentTimeMillis()
            val lastUpDeskWidgetTimeKey = "last_up_desk_widget_time_" + widgetClass.name
            // A missing key decodes as 0, so a widget class with no stored time passes the age
            // check on its first run.
            val lastUpDeskWidgetTime = try {
                MMKV.defaultMMKV()!!.decodeLong(lastUpDeskWidgetTimeKey)
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // Lazy widgets wait an extra random delay so they don't all refresh at once.
            val limitTimeMillis =
                if (effectLazy) (30 * 60 * 1000L) + (0..30 * 60 * 1000L).random()
                else 30 * 60 * 1000L
            // Non-lazy classes refresh once 30 minutes have passed. Lazy ones wait 30 to 60
            // minutes, with the extra time drawn again on every call. Force skips the check.
            val ignoreHence = force || ((nowTimeMillis - lastUpDeskWidgetTime) > limitTimeMillis)
            if (!ignoreHence) {
                return
            }
            updateDeskWidget(widgetClass)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    suspend fun <T> updateDeskWidget(widgetClass: Class<T>) where T : BaseWidgetProvider {
        val context = NewsApplication.appState.app().applicationContext
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Widget classes not listed below are ignored, and each placed instance is refreshed in
        // turn.
        val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, widgetClass)) ?: return
        widgetIds.forEach { appWidgetId ->
            when (widgetClass) {
                MinNewsDeskWidget::class.java -> setMinNewsDeskWidgetLayout(
                    context,
                    appWidgetManager,
                    appWidgetId
                )

                LongNewsDeskWidget::class.java -> setLongNewsDeskWidgetLayout(
                    context,
                    appWidgetManager,
                    appWidgetId
                )

                BigNewsDeskWidget::class.java -> setBigNewsDeskWidgetLayout(
                    context,
                    appWidgetManager,
                    appWidgetId
                )

                MinWeatherDeskWidget::class.java -> setMinWeatherDeskWidgetLayout(
                    context,
                    appWidgetManager,
                    appWidgetId
                )

                LongWeatherDeskWidget::class.java -> setLongWeatherDeskWidgetLayout(
                    context,
                    appWidgetManager,
                    appWidgetId
                )

                BigWeatherDeskWidget::class.java -> setBigWeatherDeskWidgetLayout(
                    context,
                    appWidgetManager,
                    appWidgetId
                )
            }
        }
    }

    suspend fun setMinNewsDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // The RemoteViews are built on IO and handed to AppWidgetManager on Main.
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            MinNewsDeskWidget.onUpdate(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setLongNewsDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            LongNewsDeskWidget.onUpdate(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setBigNewsDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            BigNewsDeskWidget.onUpdate(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setMinWeatherDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            MinWeatherDeskWidget.onUpdate(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setLongWeatherDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            LongWeatherDeskWidget.onUpdate(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setBigWeatherDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            BigWeatherDeskWidget.onUpdate(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    fun createRoundedBitmap(
        context: Context,
        resId: Int,
        destWidth: Int,
        destHeight: Int
    ): Bitmap? {
        try {
            val res: Resources = context.resources//获取res资源对象
            val options = BitmapFactory.Options()
            // Integer division picks a decode subsample. For a 90x120 target it is min(4, 3) = 3.
            // A target larger than 360 gives 0, which is raised to 1. A zero size throws, and the
            // catch below turns that into null.
            val sampleSize =
                min(360 / destWidth, 360 / destHeight).coerceAtLeast(1)
            options.inSampleSize = sampleSize
            val tempSrc = BitmapFactory.decodeResource(res, resId, options)
            val resWidth = tempSrc.width//实际位图宽
            val resHeight = tempSrc.height//实际位图高
            val widthDpi = destWidth / resWidth.toFloat()//计算需要放大的倍数x
            val heightDpi = destHeight / resHeight.toFloat()//计算需要方法的倍数y
            // The larger factor makes the scaled image cover the target in both directions. For
            // example, 120x80 to 90x90 gives factors 0.75 and 1.125, so the image becomes 135x90.
            val maxScale = widthDpi.coerceAtLeast(heightDpi)
            val scaledWidth = (resWidth * maxScale).toInt()
            val scaledHeight = (resHeight * maxScale).toInt()
            val srcBitmap = Bitmap.createScaledBitmap(tempSrc, scaledWidth, scaledHeight, false)
            val clipY = scaledHeight - destHeight
            val clipRect = Rect(0, clipY, destWidth, clipY + destHeight)
            val destBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(destBitmap)
            val paint = Paint()
            paint.shader = BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val r = ScreenUtils.dpToPx(20.0f)
            // Only the bottom-right corner is rounded.
            val radii = floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
            val path = Path()
            path.addRoundRect(RectF(clipRect), radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
            return destBitmap
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return null
        }
    }

    suspend fun loadNewsImage(
        context: Context,
        news: News,
        imageWidth: Int,
        imageHeight: Int,
        @Suppress("SameParameterValue") radius: Float
    ): Bitmap? =
        withContext(Dispatchers.IO) {
            try {
                // submit().get() blocks until Glide finishes, which is why this runs on IO. Any
                // load failure returns null.
                Glide.with(context).asBitmap().load(news.img)
                    .transform(CenterCrop(), RoundedCorners(radius.toInt()))
                    .submit(imageWidth, imageHeight).get()
            } catch (err: Throwable) {
                err.printStackTrace()
                null
            }
        }

    fun createNewsIntent(
        context: Context,
        newsAutoId: Long,
        newsId: Long
    ): Intent {
        val newsIntent = Intent(context, SplashActivity::class.java)
        newsIntent.putExtra("intent_param_from", 100017)
        newsIntent.putExtra("news_auto_id", newsAutoId)
        newsIntent.putExtra("news_id", newsId)
        return newsIntent
    }

    @JvmField
    var requestCode = 100
    fun nextRequestCode(): Int {
        // Wraps to 101 instead of overflowing, so the codes handed out always stay above the
        // starting value of 100.
        requestCode = if (requestCode == Int.MAX_VALUE) 101 else requestCode + 1
        return requestCode
    }

    fun createSplashIntent(context: Context): Intent {
        val newsIntent = Intent(context, SplashActivity::class.java)
        newsIntent.putExtra("intent_param_from", 100018)
        return newsIntent
    }

    suspend fun setDayWeatherViews(
        context: Context,
        views: RemoteViews,
        index: Int,
        startsToday: Boolean,
        info: WeatherInfo?,
        rangeMax: Int,
        rangeMin: Int,
        dayTextId: Int,
        iconId: Int,
        minTempTextId: Int,
        tempBarId: Int,
        maxTempTextId: Int
    ) {
        // With no data, the row shows dashes and the bar is hidden, so the row's layout keeps its
        // place.
        if (info == null) {
            views.setTextViewText(dayTextId, "--")
            views.setImageViewResource(iconId, 0)
            views.setTextViewText(minTempTextId, "--")
            views.setViewVisibility(tempBarId, View.GONE)
            views.setTextViewText(maxTempTextId, "--")
            return
        }
        // Index 0 is labelled today or tomorrow, depending on whether the list starts today. Index
        // 1 is tomorrow only when the list starts today. Every later row shows its weekday.
        val dayText = when (index) {
            0 -> if (startsToday) {
                context.getString(R.string.App_Date_Today)
            } else {
                context.getString(R.string.App_Date_Tomorrow)
            }

            1 -> if (startsToday) {
                context.getString(R.string.App_Date_Tomorrow)
            } else {
                context.getString(info.showWeekDayResId)
            }

            else -> context.getString(info.showWeekDayResId)
        }
        // A missing min or max counts as 0 for the bar only. The text uses the WeatherInfo
        // strings.
        val minTemp = info.main?.tempMin?.roundToInt() ?: 0
        val maxTemp = info.main?.tempMax?.roundToInt() ?: 0
        views.setTextViewText(dayTextId, dayText)
        views.setImageViewResource(iconId, info.resId)
        views.setTextViewText(minTempTextId, info.minDeskWidgetTempStr)
        views.setViewVisibility(tempBarId, View.VISIBLE)
        // Pixels per degree on the 80dp temperature bar.
        val scale = ScreenUtils.dpToPx(80.0f) * 1.0f / (rangeMax - rangeMin)
        // For example, with a 10 to 30 range on a 160 px bar (80dp at density 2) there are 8 px
        // per degree, so a 15 to 25 day starts at 40 px and is 80 px long.
        val barStart = (minTemp - rangeMin) * scale
        val barLength = (maxTemp - minTemp) * scale
        val bitmap = withContext(Dispatchers.IO) {
            val barWidth = ScreenUtils.dpToPx(80.0f)
            val barHeight = ScreenUtils.dpToPx(4.0f)
            val bar = Bitmap.createBitmap(barWidth.toInt(), barHeight.toInt(), Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            Canvas(bar).drawRoundRect(
                RectF(barStart, 0f, barStart + barLength, barHeight),
                barHeight / 2,
                barHeight / 2,
                paint
            )
            bar
        }
        views.setImageViewBitmap(tempBarId, bitmap)
        views.setTextViewText(maxTempTextId, info.maxDeskWidgetTempStr)
    }

    fun setHourWeatherViews(
        context: Context,
        views: RemoteViews,
        index: Int,
        info: WeatherInfo?,
        itemLayoutId: Int,
        timeTextId: Int,
        iconId: Int,
        tempTextId: Int
    ) {
        if (info == null) {
            // Without data the whole hourly item is hidden, not filled with placeholders.
            views.setViewVisibility(itemLayoutId, View.GONE)
        } else {
            // The first hour is labelled as now. The others show the whole hour, as in "14:00".
            val timeText = if (index == 0) {
                context.getString(R.string.App_Date_Now)
            } else {
                "${info.showHour}:00"
            }
            views.setViewVisibility(itemLayoutId, View.VISIBLE)
            views.setTextViewText(timeTextId, timeText)
            views.setImageViewResource(iconId, info.resId)
            views.setTextViewText(tempTextId, info.tempDeskWidget)
        }
    }

    // Desk widget state, saved to MMKV as JSON on every change.
    data class NewsDeskWidgetCacheInfo(
        val appVersionCode: Int = 10119000,
        var lastToken: String = "",
        var lastGetNetNewsTime: Long = System.currentTimeMillis(),
        val topNewsIds: MutableSet<Long> = mutableSetOf(),
        val hasShowNewsIds: LinkedHashSet<Long> = linkedSetOf()
    ) {
        /**
         * Declared in the body, not the constructor, so it stays out of the data-class equals,
         * hashCode, toString and copy.
         */
        val lock: Any = Any()

        /**
         * Building an instance writes it to storage at once, so the first getCacheInfo call stores
         * the default values.
         */
        init {
            save()
        }

        fun save() {
            try {
                // Serialising and writing under the same lock that guards topNewsIds keeps the set
                // from changing while it is turned into JSON.
                synchronized(lock) {
                    val jsonString = d_2.c(this)
                    try {
                        MMKV.defaultMMKV()!!.p("key_news_desk_widget_cache_info", jsonString)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * One instance per process, created on first use.
     */
    private val cacheInfoHolder by lazy {
        NewsDeskWidgetCacheInfo()
    }

    fun getCacheInfo(): NewsDeskWidgetCacheInfo = cacheInfoHolder

    private val newsRepository by lazy { NewsRepository.instance }

    suspend fun requestNewsPage(
        pageSize: Int
    ) = withContext(Dispatchers.IO) {
        return@withContext newsRepository.getTopNews(pageSize)
    }

    suspend fun loadTopNews(): Boolean {
        val result = UserServiceProvider.requestApi {
            getWidgetTopNews()
        }
        val baseResponse = result.value
        // False only when the request itself fails or returns no body. An empty news list still
        // counts as success.
        if (result.exception != null || baseResponse == null) {
            return false
        }
        val topNewsResp = baseResponse.data
        val newsList = topNewsResp?.list
        getCacheInfo().apply {
            // A response without a token clears the stored one. Time and token are saved even when
            // the list is empty or missing.
            lastToken = topNewsResp?.token ?: ""
            lastGetNetNewsTime = System.currentTimeMillis()
            save()
        }
        if (newsList == null || newsList.isEmpty()) {
            return true
        }
        val topNewsIds = linkedSetOf<Long>()
        // News from blocked sources is dropped before anything is stored or counted.
        val tempNewsList = newsList.filter {
            if (BlockUserHelper.isNewsBlocked(it)) {
                false
            } else {
                true
            }
        }
        // Each kept item is tagged as top news and saved without its media or news type. Its id is
        // gathered for the cache.
        tempNewsList.map {
            it.newsType = it.mediaId.toString()
            it.type = "top"
            topNewsIds.add(it.newsId)
            newsRepository.saveNews(
                newsInfo = it,
                saveMedia = false,
                saveNewsType = false
            )
        }
        val cacheInfo = getCacheInfo()
        // The set is changed under the lock that save also takes, so a concurrent save never
        // serialises it halfway through an addAll.
        synchronized(cacheInfo.lock) {
            cacheInfo.topNewsIds.addAll(topNewsIds)
        }
        cacheInfo.save()
        return true
    }

    @Suppress("ConvertArgumentToSet")
    fun hasAnyNewsWidget(): Boolean {
        val context = NewsApplication.appState.app().applicationContext
        val mgr = AppWidgetManager.getInstance(context)
        // True when at least one instance of any news widget size is placed.
        return listOf(
            MinNewsDeskWidget::class.java,
            LongNewsDeskWidget::class.java,
            BigNewsDeskWidget::class.java,
        ).any {
            mgr.getAppWidgetIds(ComponentName(context, it)).isNotEmpty()
        }
    }

    @Suppress("ConvertArgumentToSet")
    fun hasAnyWeatherWidget(): Boolean {
        val context = NewsApplication.appState.app().applicationContext
        val mgr = AppWidgetManager.getInstance(context)
        // True when at least one instance of any weather widget size is placed.
        return listOf(
            MinWeatherDeskWidget::class.java,
            LongWeatherDeskWidget::class.java,
            BigWeatherDeskWidget::class.java,
        ).any {
            mgr.getAppWidgetIds(ComponentName(context, it)).isNotEmpty()
        }
    }
}
