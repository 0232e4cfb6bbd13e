/*
 * Adapts a Kotlin lambda to a LiveData Observer, forwarding each changed value.
 */
package app.comment.support

import androidx.lifecycle.Observer

inline class LiveDataObserver(val p: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(v: Any?) {
        p(v)
    }
}
