/*
 * Base for push popup screens that appear over the lock screen as a full-width strip at the top,
 * leaving touches outside it to the windows behind. onCreate prepares the window and sends the
 * launch intent through onNewIntent. There the subclass handles the intent, its content is set,
 * and runEnterAnimation's callback slides constraintLayout in. Each new screen broadcasts a close
 * request carrying its class name and app id. It also listens for close events and for
 * system-dialog closes, which end the screen.
 */
package app.push

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import app.bus.AppViewModelHolder
import app.language.LanguageManager
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.ClosePushActivityEvent
import com.telrenia.android.localnews.ui.push.ClosePushActivityReceiver
import kotlinx.coroutines.Dispatchers

abstract class PushBaseActivity : AppCompatActivity() {

    /**
     * Empty until assigned; SystemDialogReceiver sends it as the From analytics property, and
     * "CrimeMap" adds an extra event.
     */
    @JvmField
    var sourcePage: String = ""

    public companion object {
        public const val DEFAULT_FLAGS: Int = 0
    }

    /**
     * Filled from the display metrics in onCreate before super.onCreate, so they are set before
     * handleIntent first runs.
     */
    @JvmField
    var screenHeight: Int = 0

    @JvmField
    var screenWidth: Int = 0

    @JvmField
    val closePushReceiver: ClosePushActivityReceiver = ClosePushActivityReceiver()

    /**
     * If still null when runEnterAnimation's callback runs, no slide-in animation happens.
     */
    @JvmField
    var constraintLayout: ConstraintLayout? = null
    /**
     * A non-null binding's root becomes the content view; null falls back to getLayoutResId.
     */
    open fun createBinding(): androidx.viewbinding.ViewBinding? {
        return null
    }

    /**
     * Runs on every intent after the content view is set; the slide-in only happens if the
     * implementation calls onEnd.
     */
    abstract fun runEnterAnimation(onEnd: () -> Unit)

    /**
     * AnimationEndListener and SystemDialogReceiver both close the screen through this, so
     * overriding it changes both paths.
     */
    open fun finishActivity() {
        finish()
    }

    abstract fun getLayoutResId(): Int
    abstract fun handleIntent(intent: Intent?)
    /**
     * If wrapping or attaching throws, the exception is only printed.
     */
    final override fun attachBaseContext(base: Context?) {
        try {
            super.attachBaseContext(LanguageManager.instance.wrapContext(base))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("RestrictedApi", "ResourceType")
    final override fun onCreate(savedInstanceState: Bundle?) {

        WindowCompat.setDecorFitsSystemWindows(window, false)
        // These flags let the popup show over the lock screen and switch the display on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels

        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.RED
        actionBar?.hide()
        // Must come before any setContentView, which first happens inside onNewIntent on the next
        // line.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        // The launch intent takes the same path as later intents, so handling, layout and
        // animation run the same way on creation and on reuse.
        onNewIntent(intent)
        AppViewModelHolder.getEventViewModel()?.observe<ClosePushActivityEvent>(this@PushBaseActivity,
            ClosePushActivityEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Close unless the event was sent by this same screen of this app
            if (it.name != javaClass.name) {
                finish()
            } else if (it.appId != "com.telrenia.android.localnews.jp") {
                finish()
            }
        }
        // Unregistered in onDestroy; on API 26+ RECEIVER_EXPORTED lets broadcasts from other apps
        // reach it.
        val filter = IntentFilter("com.news.base.push.close")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(closePushReceiver, filter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(closePushReceiver, filter)
        }
        // Sent after registering, so this screen's own receiver also gets it, as do receivers of
        // the same action in other apps.
        val closeIntent = Intent("com.news.base.push.close").apply {
            putExtra("name", this@PushBaseActivity.javaClass.name)
            putExtra("appId", "com.telrenia.android.localnews.jp")
        }
        sendBroadcast(closeIntent)
        // The system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS when, for example, Home is pressed;
        // SystemDialogReceiver then closes this screen, and it is unregistered in onStop.
        val systemDialogFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(systemDialogReceiver, systemDialogFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(systemDialogReceiver, systemDialogFilter)
        }

    }

    final override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(closePushReceiver)
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Top gravity, full width and wrapped height make the window a banner instead of a full
        // screen.
        val params = window.attributes
        params.gravity = Gravity.TOP
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.attributes = params
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        // The content view is replaced on every intent, so views from an earlier intent are
        // dropped.
        createBinding()?.let { setContentView(it.root) } ?: setContentView(getLayoutResId())
        runEnterAnimation {
            constraintLayout?.apply {
                visibility = View.INVISIBLE
                // Y moves from -1.0 to 0 of the layout's own height. A 400 px layout starts 400 px
                // above its place and slides down into it, fading from alpha 0 to 1 over 300 ms.
                // fillAfter keeps the final state.
                val translateAnimation =
                    TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.0f,
                        Animation.RELATIVE_TO_SELF,
                        -1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.0f
                    )
                val alphaAnimation = AlphaAnimation(0f, 1f)
                val animationSet = AnimationSet(true)
                animationSet.fillAfter = true
                animationSet.duration = 300L
                animationSet.addAnimation(translateAnimation)
                animationSet.addAnimation(alphaAnimation)
                animation = animationSet
                startAnimation(animationSet)
            }
        }
    }

    @JvmField
    var systemDialogReceiver = SystemDialogReceiver()

    final override fun onStop() {
        super.onStop()
        // Unregistering throws when the receiver is not registered at that moment, for example on
        // a second onStop, so the error is caught and printed.
        try {
            systemDialogReceiver?.apply {
                unregisterReceiver(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    inner class SystemDialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The CrimeMap event is logged only for that source page, while the FullScreen event
            // is logged for every source with sourcePage as From.
            if (sourcePage == "CrimeMap") {
                Analytics.track(
                    "CrimeMap_AC_Close_Click",
                    "location",
                    "Home"
                )
            }
            Analytics.track(
                "FullScreen_AC_Close_Click",
                "location",
                "Home",
                "From",
                sourcePage
            )
            finishActivity()
        }
    }

    /**
     * Asks the system to dismiss the keyguard only on API 26+, with no callback for the outcome;
     * older versions do nothing, and any failure is printed.
     */
    @SuppressLint("NewApi")
    fun dismissKeyguard() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (getSystemService(KEYGUARD_SERVICE) as KeyguardManager).apply {
                    requestDismissKeyguard(this@PushBaseActivity, null)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    final override fun onPause() {
        super.onPause()
    }

}
