package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object NewsUtils {
    /** Observes [data] for the owner's lifetime, passing on only the values that are not null. */
    fun <T> observeNotNull(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T & Any>) {
        data.observe(owner) { value -> if (value != null) observer.onChanged(value) }
    }
}
