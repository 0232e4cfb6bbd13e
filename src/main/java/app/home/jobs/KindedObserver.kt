package app.home.jobs

import androidx.lifecycle.Observer

// kind marks the owner that created the observer; every kind forwards the value the same way.
class KindedObserver(val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        callback(it)
    }
}
