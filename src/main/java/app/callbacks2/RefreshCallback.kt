/*
 * Combines three callbacks in one class: a provider fan-out, a search-list refresh and a listener
 * dispatch chosen by callbackId. callback1 and callback2 are cast to the types each callback
 * needs.
 */
package app.callbacks2

import app.callbacks2.b_2
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.search.SearchPostFragment
import app.ui.binding.NewsListBinding
import app.data.store.k1_2

/**
 * Callback shared by several call sites; [callbackId] selects the listener call made in [invoke].
 */
class RefreshCallback(
    val callback1: Any, val callback2: Any, val callbackId: Int,
) : v1.j_2.a_2<Any>, le.a_2.a_3<Any>,
    SwipeRefreshLayout.h_2 {

    // Passes the provider on to both wrapped handlers.
    override fun a(provider: le.b_2<Any>) {
        // Both casts happen before either call. If callback2 has the wrong type, the cast throws
        // before first receives the provider.
        val first = callback1 as le.a_2.a_3<Any>
        val second = callback2 as le.a_2.a_3<Any>
        first.a(provider)
        second.a(provider)
    }

    override fun c() {
        callback1 as NewsListBinding
        callback2 as SearchPostFragment
        callback1.actionTop.run {
            // GONE frees the action's layout space, and alpha is also set to 0.
            visibility = View.GONE
            alpha = 0f
        }
        (callback2.viewModel).reset()
        callback2.reloadSearch()
    }

    override fun invoke(param: Any) {
        with(callbackId) {
            when (this) {
                // Id 0 calls i0 on the parameter. Any other id passes callback2 to the listener's
                // a and then calls p, in that order.
                0 -> {
                    (param as b_2).i0()
                }

                else -> {
                    val videoSize = callback2 as k1_2
                    val listener = param as b_2
                    listener.a(videoSize)
                    listener.p()
                }
            }
        }
    }
}
