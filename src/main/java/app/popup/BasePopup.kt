/*
 * Wraps PopupWindow so that showing or updating a popup cannot crash its host activity, and so
 * that the status bar color present when the popup appeared is put back when it closes. Each show
 * override first checks that the activity is neither finishing nor destroyed, records the current
 * status bar color, then calls the platform method and logs any exception instead of throwing it.
 * The dismiss listener set in the constructor reads that saved color and the optional
 * backgroundDim queue.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.util.DialogQueueManager
import app.util.Logger
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

abstract class BasePopup(private val activity: FragmentActivity) : PopupWindow(activity) {

    init {
        // PopupWindow holds a single dismiss listener, so a subclass calling setOnDismissListener
        // again would replace this one and lose both the color restore and the queue hand-off.
        setOnDismissListener(PopupDismissListener(this))
    }

    open fun getActivity() = activity

    /**
     * Stays zero until a show method runs, and the dismiss listener skips the restore while it is
     * zero.
     */
    var savedStatusBarColor: Int = 0
    var contentReady: Boolean = false
    var dismissed = false
    /**
     * Null unless set from outside; when set, dismissing the popup clears its showing state and
     * current dialog and then calls showNext on it.
     */
    var backgroundDim: DialogQueueManager? = null

    // A translucent status bar is restored as c1, except on the weather detail screen
    fun saveStatusBarColor() {
        savedStatusBarColor = getActivity().window.statusBarColor
        if (savedStatusBarColor == getActivity().getColor(R.color.translucent20) && getActivity() !is WeatherDetailActivity) {
            savedStatusBarColor = getActivity().getColor(R.color.c1)
        }
    }

    fun markDismissed() {
        dismissed = true
    }

    /**
     * Not final, unlike the other show overloads, so a subclass may override it. A call made while
     * the activity is finishing does nothing and leaves savedStatusBarColor unchanged.
     */
    override fun showAsDropDown(anchor: View?) {
        runCatching {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                saveStatusBarColor()
                super.showAsDropDown(anchor)
            }
        }.onFailure { e ->
            Logger.d("showAsDropDown:", e)
        }
    }

    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        runCatching {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                saveStatusBarColor()
                super.showAsDropDown(anchor, xoff, yoff)
            }
        }.onFailure { e ->
            Logger.d("showAsDropDown:", e)
        }
    }

    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        runCatching {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                saveStatusBarColor()
                super.showAsDropDown(anchor, xoff, yoff, gravity)
            }
        }.onFailure { e ->
            Logger.d("showAsDropDown:", e)
        }
    }

    final override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        runCatching {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                saveStatusBarColor()
                super.showAtLocation(parent, gravity, x, y)
            }
        }.onFailure { e ->
            Logger.d("showAtLocation:", e)
        }
    }

    /**
     * Each update overload catches and logs only IllegalArgumentException; any other exception
     * still reaches the caller.
     */
    final override fun update() {
        try {
            super.update()
        } catch (e: IllegalArgumentException) {
            Logger.d("update:", e)
        }
    }

    final override fun update(width: Int, height: Int) {
        try {
            super.update(width, height)
        } catch (e: IllegalArgumentException) {
            Logger.d("update:", e)
        }
    }

    final override fun update(anchor: View?, width: Int, height: Int) {
        try {
            super.update(anchor, width, height)
        } catch (e: IllegalArgumentException) {
            Logger.d("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int) {
        try {
            super.update(x, y, width, height)
        } catch (e: IllegalArgumentException) {
            Logger.d("update:", e)
        }
    }

    final override fun update(anchor: View?, xoff: Int, yoff: Int, width: Int, height: Int) {
        try {
            super.update(anchor, xoff, yoff, width, height)
        } catch (e: IllegalArgumentException) {
            Logger.d("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int, force: Boolean) {
        try {
            super.update(x, y, width, height, force)
        } catch (e: IllegalArgumentException) {
            Logger.d("update:", e)
        }
    }

}
