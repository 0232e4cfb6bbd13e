/*
 * Builds and refreshes the app's home-screen news and weather widgets, and holds the shared state
 * behind them. Refreshes enter through checkForUpDeskWidget or sendUpDeskWidget, which skip a
 * widget class refreshed recently, judged by a per-class timestamp in MMKV. updateDeskWidget then
 * finds every placed instance of that class and hands each one to the matching set…Layout method,
 * which builds RemoteViews on the IO dispatcher and pushes them on Main. Each builder first writes
 * that same timestamp key, then fills in news from requestNewsPage or weather from
 * WeatherRepository, or shows a no-data panel that refreshes on tap; click PendingIntents get
 * their request codes from nextRequestCode. Pinning entry points choose between the system pin
 * request and a guide screen, and NewsDeskWidgetCacheInfo keeps the top-news ids and last token,
 * saved to MMKV as JSON.
 */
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
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.receiver.AppWidgetConfiguredReceiver
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetGuidActivity
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.util.BlockUserHelper
import app.util.AppDispatchers.errorHandler as DefaultAppDispatcherErrorHandler
import app.dispatch.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min
import kotlin.math.roundToInt
import json.GsonProvider
import com.blankj.utilcode.util.RomUtils
import dbnews.coroutines.NewsRepository
import app.news.repository.WeatherRepository
import app.network.api2.NetworkChecker
import city.location.CityLocator
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.telrenia.android.localnews.jp.R.id as ViewIdRes
import app.util.dpToPx

/**
 * Kotlin object, so every field here is process-wide state shared by all widgets, receivers and
 * screens that touch it.
 */
@Suppress("SameParameterValue")
object AppState {

    @JvmField
    var syncing = false

    @JvmField
    var initialized = false

    /**
     * Where a pin or quick-add request started. The label differs from the constant name for the
     * two popup entries (WidgetPopNews against WidgetPop_News), and openQuickAddWidget passes
     * name, not label.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    enum class WidgetFromSource(val label: String) {
        Me("Me"),
        NewsDetail("NewsDetail"),
        Weather("Weather"),
        WidgetPopNews("WidgetPop_News"),
        WidgetPopWeather("WidgetPop_Weather")
    }

    /**
     * When the launcher can pin widgets, this opens the quick-add screen with the source's
     * constant name under EX_KEY_FROM. Otherwise it hands the source enum to the guide screen's
     * launcher.
     */
    fun openQuickAddWidget(context: Context, from: WidgetFromSource) {
        if (isRequestPinSupported(context)) {
            val intent = Intent(context, DeskWidgetQuickAddActivity::class.java)
            intent.putExtra("EX_KEY_FROM", from.name)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application, a service or a receiver; without it
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            DeskWidgetGuidActivity.launcher.launch(context, from)
        }
    }

    /** True while a widget tip popup is up. */
    @JvmField
    var isInFront = false

    /** When set, the weather screen offers no add-widget tip. */
    @JvmField
    var widgetTipDisabled = false

    /** Set once the add-widget tip has started filling its news preview. */
    @JvmField
    var dataReady = false

    /** A drawable scaled to width x height pixels, as the weather widget previews draw their icon. */
    fun loadBitmap(context: Context, resId: Int, width: Float, height: Float): Bitmap? =
        createRoundedBitmap(context, resId, width.toInt(), height.toInt())

    /**
     * Pinning needs API 26 or later, since requestPinAppWidget does not exist before that, and a
     * launcher that reports support. The four listed ROMs are excluded even when their launcher
     * reports support, so on them every pin path takes the guide-screen fallback.
     */
    fun isRequestPinSupported(context: Context): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                appWidgetManager.isRequestPinAppWidgetSupported &&
                !RomUtils.isVivo() &&
                !RomUtils.isOppo() &&
                !RomUtils.isXiaomi() &&
                !RomUtils.isOneplus()
    }

    /**
     * Asks the launcher to pin one widget class. The success callback is a broadcast to
     * AppWidgetConfiguredReceiver that carries the class name, so the receiver can tell which
     * widget was added.
     */
    fun <T> requestPinWidget(context: Context, widgetClass: Class<T>, from: WidgetFromSource) where T : BaseWidgetProvider {
        if (isRequestPinSupported(context)) {
            val intent = Intent(context, AppWidgetConfiguredReceiver::class.java)
            intent.action = AppWidgetConfiguredReceiver.actionName
            intent.putExtra(AppWidgetConfiguredReceiver.extraClassName, widgetClass.name)
            // The request code is always 0 and the intent differs only in its extras, which
            // PendingIntent matching ignores. FLAG_UPDATE_CURRENT therefore makes a later call
            // replace the class name held by an earlier callback that is still pending. The
            // immutable flag is added from API 31, where a mutability flag is required.
            val successCallback = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            // requestPinAppWidget only asks the user. The callback is sent only if the widget is
            // really pinned, so no code here may assume the widget exists after this call returns.
            AppWidgetManager.getInstance(context).requestPinAppWidget(
                ComponentName(context, widgetClass),
                null,
                successCallback
            )
        } else {
            DeskWidgetGuidActivity.launcher.launch(context, from)
        }
    }

    /**
     * Runs the throttled refresh for the six widget classes one after another: news classes use
     * the fixed 30-minute window, weather classes the randomized lazy window. Each call suspends
     * until that class's instances are rebuilt, so a slow class delays those after it.
     */
    suspend fun checkForUpDeskWidget(force: Boolean) {
        sendUpDeskWidget(MinNewsDeskWidget::class.java, force, false)
        sendUpDeskWidget(LongNewsDeskWidget::class.java, force, false)
        sendUpDeskWidget(BigNewsDeskWidget::class.java, force, false)
        sendUpDeskWidget(MinWeatherDeskWidget::class.java, force, true)
        sendUpDeskWidget(LongWeatherDeskWidget::class.java, force, true)
        sendUpDeskWidget(BigWeatherDeskWidget::class.java, force, true)
    }

    /**
     * Rebuilds all instances of one class unless it was rebuilt recently; force skips the time
     * check. Every exception, whether from MMKV or from the rebuild, is printed and swallowed, so
     * callers never see a failure.
     */
    suspend fun <T> sendUpDeskWidget(
        widgetClass: Class<T>,
        force: Boolean,
        effectLazy: Boolean
    ) where T : BaseWidgetProvider {
        try {
            val nowTimeMillis = System.currentTimeMillis()
            // This is the same key format the layout builders write at the start of a build, so
            // the stored value is the start time of this class's last build.
            val lastUpDeskWidgetTimeKey = "last_up_desk_widget_time_" + widgetClass.name
            // If the default MMKV is null (the !! throws) or the read fails, the time falls back
            // to 0. The elapsed time is then huge, which forces a refresh.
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
            // Example: the last build was 40 minutes ago. The non-lazy limit is 30 minutes, and 40
            // > 30, so it refreshes. A lazy class draws a limit between 30 and 60 minutes and
            // refreshes only when the draw is under 40 minutes; a new random limit is drawn on
            // every call and is not stored.
            val ignoreHence = force || ((nowTimeMillis - lastUpDeskWidgetTime) > limitTimeMillis)
            if (!ignoreHence) {
                return
            }
            updateDeskWidget(widgetClass)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Rebuilds every placed instance of the class, one id at a time in array order, using the
     * application context so that no Activity is retained. A null id array returns at once, an
     * empty array does nothing, and a class not named in the when is ignored.
     */
    suspend fun <T> updateDeskWidget(widgetClass: Class<T>) where T : BaseWidgetProvider {
        val context = NewsApplication.getApplication().applicationContext
        val appWidgetManager = AppWidgetManager.getInstance(context)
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

    /**
     * Builds the views on the IO dispatcher, since the builder reads storage and loads images,
     * then pushes them on Main. If the build throws, the exception leaves withContext and the push
     * never runs, so the widget keeps its previous views.
     */
    suspend fun setMinNewsDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            MinNewsLayoutCoroutine(context, appWidgetId)()
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Same IO-build then Main-push order as the min news widget, with views from
     * setLongNewsLayoutCoroutine.
     */
    suspend fun setLongNewsDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            setLongNewsLayoutCoroutine(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * bigNewsDeskWidgetLayout extends CoroutineScope, and the withContext block supplies that
     * scope. Its async cover loads are therefore children of this block, and all of them finish or
     * fail before the push step can run.
     */
    suspend fun setBigNewsDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            bigNewsDeskWidgetLayout(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Same build-then-push order, with views from minWeatherLayoutCoroutine.
     */
    suspend fun setMinWeatherDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            minWeatherLayoutCoroutine(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Same build-then-push order; the LongWeatherLayoutCoroutine instance is created and invoked
     * on IO.
     */
    suspend fun setLongWeatherDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            LongWeatherLayoutCoroutine(context, appWidgetId)()
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Same build-then-push order, with views from getBigWeatherDeskWidget.
     */
    suspend fun setBigWeatherDeskWidgetLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = withContext(Dispatchers.IO + DefaultAppDispatcherErrorHandler) {
            getBigWeatherDeskWidget(context, appWidgetId)
        }
        withContext(Dispatchers.Main + DefaultAppDispatcherErrorHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Decodes a drawable resource, scales it until it covers destWidth x destHeight, crops it to
     * exactly that size keeping the left and bottom edges, and rounds one corner. Returns null on
     * any failure, including a zero target size (integer division by zero) or a resource that
     * fails to decode.
     */
    fun createRoundedBitmap(
        context: Context,
        resId: Int,
        destWidth: Int,
        destHeight: Int
    ): Bitmap? {
        try {
            val res: Resources = context.resources//获取res资源对象
            val options = BitmapFactory.Options()
            // Integer division against 360. For a 100 x 120 px target, 360/100 = 3 and 360/120 =
            // 3, so the decode samples by 3. Any side above 180 px gives 1, meaning no sampling,
            // and the result is never below 1.
            val sampleSize =
                min(360 / destWidth, 360 / destHeight).coerceAtLeast(1)
            options.inSampleSize = sampleSize
            val tempSrc = BitmapFactory.decodeResource(res, resId, options)
            val resWidth = tempSrc.width//实际位图宽
            val resHeight = tempSrc.height//实际位图高
            val widthDpi = destWidth / resWidth.toFloat()//计算需要放大的倍数x
            val heightDpi = destHeight / resHeight.toFloat()//计算需要方法的倍数y
            // Taking the larger factor makes the scaled image cover the target in both directions.
            // Example: a 120 x 100 source with a 300 x 300 target gives factors 2.5 and 3, so the
            // image scales to 360 x 300, 60 px wider than needed.
            val maxScale = widthDpi.coerceAtLeast(heightDpi)
            val scaledWidth = (resWidth * maxScale).toInt()
            val scaledHeight = (resHeight * maxScale).toInt()
            val srcBitmap = Bitmap.createScaledBitmap(tempSrc, scaledWidth, scaledHeight, false)
            // Extra height is cut from the top: clipY is the surplus, so the window covers the
            // bottom destHeight rows. Extra width is cut from the right, because the window starts
            // at x = 0.
            val clipY = scaledHeight - destHeight
            val clipRect = Rect(0, clipY, destWidth, clipY + destHeight)
            val destBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(destBitmap)
            val paint = Paint()
            // CLAMP stretches edge pixels if the path reaches past the scaled bitmap, instead of
            // tiling the image.
            paint.shader = BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val r = ScreenUtils.dpToPx(20.0f).toFloat()
            // Only the bottom-right corner is rounded.
            val radii = floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
            val path = Path()
            path.addRoundRect(RectF(clipRect), radii, Path.Direction.CW)
            // Moves the canvas up by clipY so the window's top row lands on row 0 of the
            // destination. Without it the path would be drawn clipY px too low and clipped away.
            canvas.translate(0f, -clipY.toFloat())
            canvas.drawPath(path, paint)
            return destBitmap
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return null
        }
    }

    // The big news widget loads its four covers and the weather side by side.
    private suspend fun loadWeatherCover(): Bitmap? {
        // The weather loader's result is not returned, so this always yields null;
        // bigNewsDeskWidgetLayout discards the first awaitAll result anyway.
        WeatherLoader().invoke()
        return null
    }

    /**
     * Casts the loader's result to Bitmap?. This item is non-null, unlike the later three, because
     * bigNewsDeskWidgetLayout returns early when the list is empty.
     */
    private suspend fun loadFirstCover(context: Context, news: News): Bitmap? =
        FirstWidgetImageLoader(context, news).invoke() as Bitmap?

    private suspend fun loadSecondCover(context: Context, news: News?): Bitmap? =
        SecondWidgetImageLoader(news, context).invoke()

    private suspend fun loadThirdCover(context: Context, news: News?): Bitmap? =
        ThirdWidgetImageLoader(news, context).invoke()

    private suspend fun loadFourthCover(context: Context, news: News?): Bitmap? =
        FourthWidgetImageLoader(news, context).invoke()

    /**
     * Loads the news cover through Glide, center-cropped to exactly width x height px and then
     * rounded by radiusSize px, truncated to Int. get() blocks until the image is ready, which is
     * why it runs on IO. Any failure is printed and returns null, and callers pass that null
     * straight to setImageViewBitmap.
     */
    suspend fun loadNewsImage(
        context: Context,
        news: News,
        width: Int,
        height: Int,
        @Suppress("SameParameterValue") radiusSize: Float
    ): Bitmap? =
        withContext(Dispatchers.IO) {
            try {
                Glide.with(context).asBitmap().load(news.getCover())
                    .transform(CenterCrop(), RoundedCorners(radiusSize.toInt()))
                    .submit(width, height).get()
            } catch (err: Throwable) {
                err.printStackTrace()
                null
            }
        }

    /**
     * Tap target for a single news item: opens the splash screen with both the row id and the news
     * id, plus a from-code distinct from the one createSplashIntent sets.
     */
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

    /**
     * Last request code handed out. It starts at 100, so the first call to nextRequestCode returns
     * 101.
     */
    @JvmField
    var requestCode = 100
    /**
     * Gives each click PendingIntent its own request code. These intents share a component and
     * differ only in extras, which PendingIntent matching ignores, so under a shared code
     * FLAG_UPDATE_CURRENT would make every row open the last news built. At Int.MAX_VALUE the code
     * wraps to 101.
     */
    fun nextRequestCode(): Int {
        requestCode = if (requestCode == Int.MAX_VALUE) 101 else requestCode + 1
        return requestCode
    }

    /**
     * Tap target for the filled weather widgets: opens the splash screen with its own from-code
     * and no news ids.
     */
    fun createSplashIntent(context: Context): Intent {
        val newsIntent = Intent(context, SplashActivity::class.java)
        newsIntent.putExtra("intent_param_from", 100018)
        return newsIntent
    }

    /**
     * Fills one daily-forecast row: day label, icon, min and max text, and a bar showing where
     * this day's range sits within rangeMin..rangeMax. Every row must get the same rangeMin and
     * rangeMax for the bars to line up.
     */
    suspend fun bindWeatherTemp(
        context: Context,
        views: RemoteViews,
        position: Int,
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
        // A missing day shows dashes, clears the icon with resource 0, hides the bar and skips
        // drawing it.
        if (info == null) {
            views.setTextViewText(dayTextId, "--")
            views.setImageViewResource(iconId, 0)
            views.setTextViewText(minTempTextId, "--")
            views.setViewVisibility(tempBarId, View.GONE)
            views.setTextViewText(maxTempTextId, "--")
            return
        }
        // Labels depend on startsToday. When true, positions read Today, Tomorrow, then weekdays;
        // when false, Tomorrow, then weekdays from position 1 on.
        val dayText = when (position) {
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
        // A missing main block counts as 0 degrees for the bar only; the text views use the
        // WeatherInfo's own formatted strings.
        val minTemp = info.main?.tempMin?.roundToInt() ?: 0
        val maxTemp = info.main?.tempMax?.roundToInt() ?: 0
        views.setTextViewText(dayTextId, dayText)
        views.setImageViewResource(iconId, info.resId)
        views.setTextViewText(minTempTextId, info.minDeskWidgetTempStr)
        views.setViewVisibility(tempBarId, View.VISIBLE)
        // Pixels per degree on the 80dp temperature bar.
        val scale = ScreenUtils.dpToPx(80.0f) * 1.0f / (rangeMax - rangeMin)
        // Example at 3x density: the bar is 240 px. With range 10..30 the scale is 12 px per
        // degree, so a day of 15..25 starts at (15 - 10) * 12 = 60 px and is (25 - 15) * 12 = 120
        // px long.
        val barStart = (minTemp - rangeMin) * scale
        val barLength = (maxTemp - minTemp) * scale
        // The bar is drawn into a fresh 80 x 4 dp bitmap off the main thread. Only the white
        // segment is painted; the rest of the bitmap stays transparent.
        val bitmap = withContext(Dispatchers.IO) {
            val barWidth = ScreenUtils.dpToPx(80.0f)
            val barHeight = ScreenUtils.dpToPx(4.0f).toFloat()
            val bar = Bitmap.createBitmap(barWidth.toInt(), barHeight.toInt(), Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            // A corner radius of half the height gives fully rounded ends, for example 6 px on a
            // 12 px bar.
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

    /**
     * Fills one hourly slot, or hides the whole slot when there is no entry, so fewer than seven
     * hours leave the trailing slots hidden. Position 0 always reads Now; later slots show the
     * entry's hour as H:00.
     */
    fun bindHourlyWeather(
        context: Context,
        views: RemoteViews,
        position: Int,
        info: WeatherInfo?,
        itemLayoutId: Int,
        timeTextId: Int,
        iconId: Int,
        tempTextId: Int
    ) {
        if (info == null) {
            views.setViewVisibility(itemLayoutId, View.GONE)
        } else {
            val timeText = if (position == 0) {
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
         * Guards the Gson serialization in save and the topNewsIds merge in loadTopNews, so a JSON
         * snapshot is never taken while that set is being changed.
         */
        val lock: Any = Any()

        /**
         * Every construction writes the object to MMKV at once, so creating a default instance
         * overwrites whatever is stored under the key.
         */
        init {
            save()
        }

        /**
         * Serializes the whole object to JSON and stores it under key_news_desk_widget_cache_info.
         * MMKV failures, including a null default instance, are swallowed by the inner catch and
         * serialization failures by the outer one, so save never throws.
         */
        fun save() {
            try {
                synchronized(lock) {
                    val jsonString = GsonProvider.toJson(this)
                    try {
                        MMKV.defaultMMKV()!!.encode("key_news_desk_widget_cache_info", jsonString)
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
     * Created on the first getCacheInfo call. Kotlin's lazy is synchronized by default, so all
     * callers share one instance for the life of the process.
     */
    private val cacheInfoHolder by lazy {
        CacheInfoLoader()
    }

    fun getCacheInfo(): NewsDeskWidgetCacheInfo = cacheInfoHolder

    /**
     * Repository instance fetched on first use and reused for every news item loadTopNews saves.
     */
    internal val newsRepository by lazy { NewsRepository.instance }

    /**
     * Runs showNewsListCoroutine on IO. The layout builders test the result for empty and index
     * into it, asking for 1 or 4 items.
     */
    suspend fun requestNewsPage(
        pageSize: Int
    ) = withContext(Dispatchers.IO) {
        return@withContext showNewsListCoroutine(pageSize)
    }

    /**
     * Fetches the widget top-news list and stores it. Returns false only when the request failed
     * or gave no response body; an empty list still returns true.
     */
    suspend fun loadTopNews(): Boolean {
        val result = UserServiceProvider.request {
            forWidgetRequestCoroutine()
        }
        val baseResponse = result.value
        if (result.exception != null || baseResponse == null) {
            return false
        }
        val topNewsResp = baseResponse.data
        val newsList = topNewsResp?.list
        // Token and fetch time are saved before the list is checked, so an empty reply still
        // counts as a successful fetch. A missing token is stored as an empty string.
        getCacheInfo().apply {
            lastToken = topNewsResp?.token ?: ""
            lastGetNetNewsTime = System.currentTimeMillis()
            save()
        }
        if (newsList == null || newsList.isEmpty()) {
            return true
        }
        val topNewsIds = linkedSetOf<Long>()
        // Blocked news is dropped before anything is saved, so its id never enters topNewsIds.
        val tempNewsList = newsList.filter {
            if (BlockUserHelper.isNewsBlocked(it)) {
                false
            } else {
                true
            }
        }
        // Each kept item is tagged as top news, with newsType set to its media id as text, then
        // saved through the repository, and its id collected. map is used only for these side
        // effects, and its result is dropped.
        tempNewsList.map {
            it.newsType = it.mediaId.toString()
            it.type = NewsModel.TYPE_TOP
            topNewsIds.add(it.newsId)
            newsRepository.saveNews(
                news = it
            )
        }
        val cacheInfo = getCacheInfo()
        // New ids are merged, not replaced: ids from earlier fetches stay in the set, and a
        // repeated id is kept once.
        synchronized(cacheInfo.lock) {
            cacheInfo.topNewsIds.addAll(topNewsIds)
        }
        // Called outside the synchronized block because save takes the same lock itself.
        cacheInfo.save()
        return true
    }

    @Suppress("ConvertArgumentToSet")
    fun hasAnyNewsWidget(): Boolean {
        val context = NewsApplication.getApplication().applicationContext
        val mgr = AppWidgetManager.getInstance(context)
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
        val context = NewsApplication.getApplication().applicationContext
        val mgr = AppWidgetManager.getInstance(context)
        return listOf(
            MinWeatherDeskWidget::class.java,
            LongWeatherDeskWidget::class.java,
            BigWeatherDeskWidget::class.java,
        ).any {
            mgr.getAppWidgetIds(ComponentName(context, it)).isNotEmpty()
        }
    }

    /**
     * Builds the four-row news widget with a weather header. Up to four news items fill the rows,
     * and their covers load at the same time as children of the receiver scope.
     */
    suspend fun CoroutineScope.bigNewsDeskWidgetLayout(context: Context, appWidgetId: Int): RemoteViews {
        // The refresh time is written before the build starts, so sendUpDeskWidget's window counts
        // from this point even if the build later fails.
        val lastUpdateKey = "last_up_desk_widget_time_${BigNewsDeskWidget::class.java.name}"
        val currentTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode(lastUpdateKey, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        // 1. 准备基础布局
        val views = RemoteViews(context.packageName, R.layout.view_big_news_desk_widget)
        // 设置app名称
        views.setTextViewText(R.id.tv_app_name, context.getString(R.string.App_Name))

        // All four titles start as the loading text. A row with no item keeps that text, with no
        // cover and no click action of its own.
        val loading = context.getString(R.string.App_Loading_News)
        views.setTextViewText(R.id.tv_news_title_1, loading)
        views.setTextViewText(R.id.tv_news_title_2, loading)
        views.setTextViewText(R.id.tv_news_title_3, loading)
        views.setTextViewText(R.id.tv_news_title_4, loading)

        // Asks for one page of four. Fewer items leave the trailing rows unfilled; zero items
        // switches to the no-data panel.
        val newsList = requestNewsPage(4)

        if (newsList.isEmpty()) {
            // 设置异常展示
            views.setViewVisibility(R.id.rl_content, View.GONE)
            views.setViewVisibility(R.id.ll_no_data, View.VISIBLE)

            // The no-data panel tells a missing network apart from an empty result by checking
            // connectivity while the widget is built.
            val available = NetworkChecker.isNetworkAvailable(context)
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
            // A tap anywhere asks DeskWidgetService to rebuild this instance. The request code is
            // the widget id, so each placed widget keeps its own PendingIntent. The type extra is
            // 3 here; each builder passes its own value.
            val pendingIntent = PendingIntent.getService(
                context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)
            return views;
        }
        views.setViewVisibility(R.id.rl_content, View.VISIBLE)
        views.setViewVisibility(R.id.ll_no_data, View.GONE)

        // Index 0 always exists because the empty case returned above; the other three may be
        // null.
        val item1 = newsList[0]
        val item2 = newsList.getOrNull(1)
        val item3 = newsList.getOrNull(2)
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
        // Weather comes only from local storage. With nothing stored, the icon and temperature
        // keep the layout's defaults, while the city name above is still set.
        val city = CityLocator.getCurrentCity()
        // 温度
        val weather = WeatherRepository.getCurrentWeatherLocal(city);
        // 设置天气
        weather?.let {
            views.setImageViewResource(R.id.iv_weather, it.resId)
            it.main?.let {
                views.setTextViewText(R.id.tv_tem_value, it.tempDes)
                views.setTextViewText(R.id.tv_tem_unit, WeatherConst.unit)
            }
        }
        // 更新 UI 内容
        val pendingFlags = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT

        //1.设置标题
        views.setImageViewBitmap(R.id.iv_news_cover_1, bitmap1)
        views.setTextViewText(R.id.tv_news_title_1, item1.title)
        // Voice is checked before video, so an item flagged as both shows the audio badge; plain
        // items hide the badge.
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
        val clickIntent1 = createNewsIntent(context, item1.id, item1.newsId)
        // Each row's click takes a fresh request code, so the four PendingIntents stay distinct
        // and each opens its own news.
        views.setOnClickPendingIntent(
            R.id.ll_news_1,
            PendingIntent.getActivity(context, nextRequestCode(), clickIntent1, pendingFlags)
        )

        //2.设置标题
        views.setImageViewBitmap(R.id.iv_news_cover_2, bitmap2)
        // Rows 2 to 4 repeat row 1's title, badge and click logic, each only when its item exists.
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
            val clickIntent2 = createNewsIntent(context, it.id, it.newsId)
            views.setOnClickPendingIntent(
                R.id.ll_news_2,
                PendingIntent.getActivity(context, nextRequestCode(), clickIntent2, pendingFlags)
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
            val clickIntent3 = createNewsIntent(context, it.id, it.newsId)
            views.setOnClickPendingIntent(
                R.id.ll_news_3,
                PendingIntent.getActivity(context, nextRequestCode(), clickIntent3, pendingFlags)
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
            val clickIntent4 = createNewsIntent(context, it.id, it.newsId)
            views.setOnClickPendingIntent(
                R.id.ll_news_4,
                PendingIntent.getActivity(context, nextRequestCode(), clickIntent4, pendingFlags)
            )
        }

        return views;
    }

    /**
     * Pushes the views on the caller's thread; unlike the set…Layout methods, it does not switch
     * dispatchers.
     */
    suspend fun weatherDeskWidgetUpdate(manager: AppWidgetManager, appWidgetId: Int, views: RemoteViews) {
        // 推送更新
        manager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Builds the large weather widget: current conditions, seven hourly slots and four daily rows.
     * It reads only locally stored weather, writes the refresh time first, and falls back to the
     * no-data panel when there is no current weather.
     */
    suspend fun getBigWeatherDeskWidget(context: Context, appWidgetId: Int): RemoteViews {
        val key = "last_up_desk_widget_time_" + BigWeatherDeskWidget::class.java.name
        try {
            MMKV.defaultMMKV().encode(key, System.currentTimeMillis())
        } catch (e: Exception) {
            e.toString()
        }
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.view_big_weather_desk_widget,
        )

        // Both lists are cast to ArrayList, and the daily list is then trimmed in place below.
        val weatherList =
            WeatherRepository.getTodayWeather(CityLocator.getCurrentCity()) as ArrayList<WeatherInfo>
        val nextWeather =
            WeatherRepository.getNextWeather(CityLocator.getCurrentCity()) as ArrayList<WeatherInfo>
        remoteViews.setTextViewText(
            ViewIdRes.tv_location,
            CityLocator.getDisplayCityName2(),
        )
        val weatherInfo = WeatherRepository.getCurrentWeatherLocal(CityLocator.getCurrentCity())
        // Without current weather the whole content area is hidden, whatever the hourly and daily
        // lists hold.
        if (weatherInfo == null) {
            remoteViews.setViewVisibility(ViewIdRes.rl_content, View.GONE)
            remoteViews.setViewVisibility(ViewIdRes.ll_no_data, View.VISIBLE)
            if (NetworkChecker.isNetworkAvailable(context)) {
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
            // Same tap-to-refresh setup as the news widgets, with type 6 and the widget id as
            // request code.
            val refreshIntent = Intent(context, DeskWidgetService::class.java).apply {
                setAction("REFRESH_WIDGET")
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 6)
            }
            remoteViews.setOnClickPendingIntent(
                ViewIdRes.rootView,
                PendingIntent.getService(
                    context,
                    appWidgetId,
                    refreshIntent,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
            return remoteViews
        }
        remoteViews.setViewVisibility(ViewIdRes.rl_content, View.VISIBLE)
        remoteViews.setViewVisibility(ViewIdRes.ll_no_data, View.GONE)
        // The large icon is cropped to 104 x 105 dp, with its bottom-right corner rounded, by
        // createRoundedBitmap.
        val icon = weatherInfo.bigResId
        val mainBitmap = createRoundedBitmap(
            context,
            icon,
            ScreenUtils.dp2px(104f),
            ScreenUtils.dp2px(105f),
        )
        remoteViews.setImageViewBitmap(
            ViewIdRes.iv_weather, mainBitmap,
        )
        val main = weatherInfo.main
        // Without a main block the three temperature texts keep the layout's defaults. The
        // description below is still set, and it is empty when the weather block is null.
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
        remoteViews.setTextViewText(
            ViewIdRes.tv_weather_desc,
            weatherInfo.weather?.getMainDesc(context) ?: "",
        )

        val weatherCount = weatherList.size
        // All seven slots are always bound; indexes past the end of the list pass null, which
        // hides that slot.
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
        // With more than four daily entries the first is dropped and the rows start from tomorrow
        // (startsToday is false). Example: five entries give Tomorrow, weekday, weekday, weekday;
        // four entries give Today, Tomorrow, weekday, weekday.
        val sublist = nextWeather.size > 4
        if (sublist) {
            nextWeather.removeFirst()
        }
        val nextMax: Int
        val nextMin: Int
        val nextWeatherCount = nextWeather.size
        // Finds the shared bar range over the first four days. highest starts at 0, so the top is
        // never below 0; lowest is seeded from index 0's minimum and then lowered. Example: maxima
        // 25, 28, 22, 30 and minima 14, 12, 15, 16 give the range 12..30.
        run {
            var highest = 0
            var lowest = 0
            for (i in 0..3) {
                val weather = if (i < nextWeatherCount) {
                    nextWeather[i]
                } else {
                    null
                }

                if (weather == null) {
                    continue
                }

                // min
                val min = weather.main?.tempMin?.roundToInt() ?: 0
                val max = weather.main?.tempMax?.roundToInt() ?: 0
                if (max > highest) {
                    highest = max
                }


                // min
                if (i == 0 || min < lowest) {
                    lowest = min
                }
            }
            nextMax = highest
            nextMin = lowest
        }
        // Each branch is matched by index, so writing branch 3 before branch 2 changes nothing;
        // every row 0 to 3 is bound once.
        for (i in 0..3) {
            val weather = if (i < nextWeatherCount) {
                nextWeather[i]
            } else {
                null
            }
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

        // A tap on the filled widget opens the splash screen; the refresh service is wired up only
        // on the no-data path.
        val intent = createSplashIntent(context)
        remoteViews.setOnClickPendingIntent(
            ViewIdRes.rootView,
            PendingIntent.getActivity(
                context,
                nextRequestCode(),
                intent,
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )
        return remoteViews
    }

    /**
     * Builds the two-item long news widget from items already chosen by the caller. A null second
     * item hides its whole row, while a null main item leaves its texts as the layout defines
     * them.
     */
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
        // Both images start hidden and are shown only when their load returns a bitmap, so a
        // failed or skipped load never leaves an empty image view showing.
        remoteViews.setViewVisibility(
            ViewIdRes.news_image1,
            View.GONE,
        )
        remoteViews.setViewVisibility(
            ViewIdRes.news_image2,
            View.GONE,
        )

        if (main != null) {
            remoteViews.setTextViewText(
                ViewIdRes.news_title1,
                main.showTitle,
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_content1,
                main.summary,
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_channel1,
                main.getShowMediaName(),
            )

            // The main cover loads only when main exists, and this call is awaited before the
            // second row is built, so the two images load one after the other.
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
                second.showTitle,
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_content2,
                second.summary,
            )
            remoteViews.setTextViewText(
                ViewIdRes.news_channel2,
                second.getShowMediaName(),
            )
        }
        // Called even when second is null; that loader then returns null at once, so the second
        // image stays hidden.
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
        val launchIntent = Intent(context, SplashActivity::class.java).apply {
            // The whole widget opens the splash screen with NOTIFY_CLICK set to widget. CLEAR_TOP
            // removes any activities above an existing splash instance in the task.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("NOTIFY_CLICK", "widget")
        }
        // Unlike the other builders, this one applies the immutable flag without a version check.
        remoteViews.setOnClickPendingIntent(
            ViewIdRes.rootView,
            PendingIntent.getActivity(
                context,
                nextRequestCode(),
                launchIntent,
                0 or (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
            ),
        )
        return remoteViews
    }

    /**
     * Extension form of the updater: pushes the holder's views to its widget id on the caller's
     * thread.
     */
    suspend fun LongNewsWidgetUpdater.invoke() {
        appWidgetManager.updateAppWidget(
            appWidgetId,
            views,
        )
    }

    /**
     * Bundles what one push needs, so the invoke extension can apply it later.
     */
    class LongNewsWidgetUpdater(
        val appWidgetManager: AppWidgetManager,
        val appWidgetId: Int,
        val views: RemoteViews,
    )

    /**
     * Loads the first long-widget cover at 60 x 38 dp with 4 dp corners through loadNewsImage.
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
     * Same size and corners as the first loader, but it takes a nullable item and returns null for
     * it without loading anything.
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


    /**
     * Calling the instance pushes the stored views to its widget id. It does not switch
     * dispatchers, so the caller chooses the thread.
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
     * Same push-on-invoke shape as MinWeatherWidgetUpdater, for a news widget id.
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

    /**
     * Builds the single-item news widget when the instance is called. The order matches the big
     * news builder: write the refresh time, show loading, fetch one item, then either show the
     * no-data panel or fill in the item's cover, badge and tap action.
     */
    class MinNewsLayoutCoroutine(
        private val appContext: Context,
        private val appWidgetId: Int
    ) {
        suspend operator fun invoke(): RemoteViews {
            val keepAliveKey = "last_up_desk_widget_time_" + MinNewsDeskWidget::class.java.name
            try {
                // Here a null default MMKV skips the write through ?. instead of throwing into the
                // catch.
                MMKV.defaultMMKV()?.encode(keepAliveKey, System.currentTimeMillis())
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

            val newsList = requestNewsPage(1)
            if (newsList.isEmpty()) {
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
                // Each builder passes its own type value to the refresh service: 1 here, 3 and 6
                // for the big widgets, 5 for the long weather widget.
                refreshIntent.putExtra("EXTRA_KEY_WIDGET_TYPE", 1)
                remoteViews.setOnClickPendingIntent(
                    R.id.rootView,
                    PendingIntent.getService(
                        appContext,
                        appWidgetId,
                        refreshIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                    )
                )
                return remoteViews
            }
            val news = newsList[0]

            // Square 144 dp cover with 20 dp corners, center-cropped by Glide. A failed load gives
            // null, which is still passed as the image.
            val imageBitmap = loadNewsImage(appContext, news, 144f.dpToPx().toInt(), 144f.dpToPx().toInt(), 20f.dpToPx())
            remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
            remoteViews.setImageViewBitmap(R.id.iv_news_cover, imageBitmap)
            remoteViews.setTextViewText(R.id.tv_news_title, news.title)

            // Voice wins over video, as in the big news widget; plain items hide the badge.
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

            // The whole widget opens this news item. A fresh request code keeps this PendingIntent
            // from replacing one held by another widget.
            val intent = createNewsIntent(appContext, news.id, news.newsId)
            val pending = PendingIntent.getActivity(
                appContext,
                nextRequestCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            remoteViews.setOnClickPendingIntent(R.id.rootView, pending)
            return remoteViews
        }
    }

    /**
     * Builds the long weather widget when the instance is called: current conditions plus seven
     * hourly slots, without the daily rows of the big weather widget. It reads only locally stored
     * weather and writes its refresh time first.
     */
    class LongWeatherLayoutCoroutine(
        private val appContext: Context,
        private val appWidgetId: Int
    ) {
        suspend operator fun invoke(): RemoteViews {
            val keepAliveKey =
                "last_up_desk_widget_time_" + LongWeatherDeskWidget::class.java.name
            try {
                MMKV.defaultMMKV()?.encode(keepAliveKey, System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }

            val remoteViews = RemoteViews(
                appContext.packageName,
                R.layout.view_long_weather_desk_widget
            )

            val cityName = CityLocator.getCurrentCity()
            // Hourly data is read for the stored city before the current-weather check, so it is
            // fetched even on the no-data path.
            val hourly = WeatherRepository.getTodayWeather(cityName) as ArrayList<WeatherInfo>
            remoteViews.setTextViewText(R.id.tv_location, CityLocator.getDisplayCityName2())

            val current = WeatherRepository.getCurrentWeatherLocal(CityLocator.getCurrentCity())
            // With no current weather it shows the no-data panel, with a tap that asks the service
            // to refresh this widget using type 5.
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
                        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                    )
                )
                return remoteViews
            }

            remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)

            // Uses the same 104 x 105 dp icon with a rounded bottom-right corner as the big
            // weather widget.
            remoteViews.setImageViewBitmap(
                R.id.iv_weather,
                createRoundedBitmap(
                    appContext,
                    current.bigResId,
                    104f.dpToPx().toInt(),
                    105f.dpToPx().toInt()
                )
            )

            current.main?.let { main ->
                remoteViews.setTextViewText(R.id.tv_cur_tem_value, main.tempDes)
                remoteViews.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.unit)
                remoteViews.setTextViewText(R.id.tv_tem_rang_value, main.rangTempDesOneUnit)
            }

            // A null weather block or description becomes an empty string, which clears the text
            // view.
            val desc = current.weather?.getMainDesc(appContext).orEmpty()
            remoteViews.setTextViewText(R.id.tv_weather_desc, desc)

            val hours = hourly.size
            repeat(7) { index ->
                val hour = if (index < hours) hourly[index] else null
                // repeat(7) binds all seven slots; indexes past the end of the list pass null and
                // hide their slot.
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

            // A tap on the filled widget opens the splash screen, with a fresh request code from
            // nextRequestCode.
            val intent = createSplashIntent(appContext)
            val pending = PendingIntent.getActivity(
                appContext,
                nextRequestCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            remoteViews.setOnClickPendingIntent(R.id.rootView, pending)
            return remoteViews
        }
    }
}
