package app.home.jobs

import androidx.lifecycle.Observer

// kind marks the owner that created the observer; every kind forwards the value the same way.
class KindedObserver<T>(val callback: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(it: T) {
        callback(it)
    }
}
