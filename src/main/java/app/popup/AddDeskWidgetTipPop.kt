/*
 * Shows a full-screen tip popup, anchored to the bottom, that offers to add the news desk widget.
 * Its two buttons both store a handled flag in MMKV before acting. "Add" logs an analytics event
 * tagged with the shared pageName and asks to pin LongNewsDeskWidget. "More" opens the quick-add
 * widget screen. showAsDropDown stores a shown flag, starts AddDeskWidgetSetDataCoroutine, tints
 * the status bar and shows the window. Every close goes through closePop, and launchWhenPaused is
 * given a block that dismisses the popup.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dbnews.coroutines.NewsRepository
import app.ui.binding.CardItemBinding3
import app.util.Analytics
import app.util.Logger
import app.util.launchWhenPaused
import app.util.setStatusBarColor
import app.util.setThrottledClickListener
import app.widget.AppState
import app.widget.AppState.WidgetFromSource
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddDeskWidgetTipPop(private val activity: FragmentActivity) : BasePopup(activity) {

    /**
     * This is a Lazy holder, not the repository itself, so readers must use .value, and
     * NewsRepository.instance is only read on first access.
     */
    val newsRepository = lazy { NewsRepository.instance }

    /**
     * Assigned in init before any click listener can run, so the listeners can use it without a
     * check.
     */
    lateinit var binding: CardItemBinding3


    init {
        val cardItem = LayoutInflater.from(activity).inflate(R.layout.layout_add_desk_widget_tip_pop, null, false)
        binding = CardItemBinding3.bind(cardItem)
        setThrottledClickListener(binding.actionClose) {
            closePop(this)
        }
        setThrottledClickListener(binding.tvAdd) {
            // MMKV failures are swallowed so the click still goes on to log, pin and close.
            try{
                MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
            }catch (e1:Exception){
                e1.toString()
            }
            Analytics.logSubEvent("WidgetPop_Add_Click", "From", pageName)
            // Pinning is skipped if the activity is below STARTED, for example while it is in the
            // background, but the popup still closes.
            if(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
                AppState.requestPinWidget(activity, LongNewsDeskWidget::class.java, WidgetFromSource.WidgetPopNews)
            }
            closePop(this)
        }
        setThrottledClickListener(binding.tvMore) {
            try{
                MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
            }catch (e1:Exception){
                e1.toString()
            }
            AppState.openQuickAddWidget(activity,WidgetFromSource.WidgetPopNews)
            closePop(this)
        }
        // MATCH_PARENT in both directions plus a transparent background makes the window cover the
        // whole screen, and isFocusable lets it take key events such as back.
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        contentReady = true
        // The block given to launchWhenPaused calls dismiss() and runs in the activity's
        // lifecycleScope.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    override fun showAsDropDown(anchor: View?) {
        // Repeated calls while showing do nothing. The anchor only supplies the window for
        // showAtLocation, since placement comes from Gravity.BOTTOM with zero offsets.
        if (isShowing || anchor == null) {
            return
        }
        try {

            setTouchInterceptor(OutsideTouchListener(this, anchor))
            try{
                // Written before showAtLocation, so the flag is stored even if showing later
                // throws.
                MMKV.defaultMMKV().encode("has_show_add_desk_news_widget_tip_dialog", true)
            }catch (e1:Exception){
                e1.toString()
            }
            // Data loading runs in the activity's lifecycleScope, so it is cancelled with the
            // activity and may finish after the window appears.
            activity.lifecycleScope.launch {
                AddDeskWidgetSetDataCoroutine(this@AddDeskWidgetTipPop).run()
            }
            setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.translucent20))
            Logger.logInfo("AddDeskWidgetTipPop showAtLocation")
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a new event from MotionEvent.obtain, owned by the caller, with only y moved down by
     * the status bar height. With y = 100 and a 72 px bar, the copy has y = 172.
     */
    fun adjustEventForStatusBar(event: MotionEvent): MotionEvent {
        val y = event.y + getStatusBarHeight().toFloat()
        return MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            event.action,
            event.x,
            y,
            event.pressure,
            event.size,
            event.metaState,
            event.xPrecision,
            event.yPrecision,
            event.deviceId,
            event.edgeFlags
        )
    }

    /**
     * Looks up the platform status_bar_height dimen. If the identifier is not found (id 0), the
     * result is 0 and no shift is applied.
     */
    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId: Int =
            NewsApplication.INSTANCE.getResources().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = NewsApplication.INSTANCE.getResources().getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    companion object {
        /**
         * Shared by all instances and read only when "Add" is clicked, so the last value set wins.
         */
        var pageName = "NewsDetail"
        fun closePop(pop: AddDeskWidgetTipPop){
            // A new MainScope per call posts dismiss() to the main thread, so it runs after the
            // current click handler returns, whatever thread calls it.
            MainScope().launch {
                pop.dismiss()
            }
        }
    }
}
