/*
 * Runnable that, by kind, forwards a DRM keys loaded event built from a Pair of an Int and a
 * period id to a listener, hands a frame argument to g_2.a_2.h together with its dispatcher, or
 * shows the keyboard for the comment field. Target and argument must match the casts of the chosen
 * kind.
 */
package app.callback2

import android.util.Pair
import app.ui.binding.NewsCommentBinding
import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.c.e_2
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import j2.MediaPeriodSource

class DispatchRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as RateDialogFragment.Callback
                argument as Pair<*, *>
                target.`this$0`.listener.onDrmKeysLoaded(argument.first as Int?, argument.second as MediaPeriodSource.PeriodId?)
            }
            1 -> {
                val dispatcher = target as g_2.a_2
                val frameInformation = argument as e_2
                g_2.a_2.h(dispatcher, frameInformation)
            }
            else -> {
                target as NewsCommentActivity
                argument as NewsCommentBinding
                target.showKeyboard(argument.etComment)
            }
        }
    }
}
