/*
 * Acts as a process-wide ViewModelStoreOwner, so callers share one EventViewModel, handed out only
 * after AdCache is initialized.
 */
package app.bus

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object AppViewModelHolder : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    // The provider only exists once AdCache has been initialized with an Application.
    private val factoryLazy = lazy {
        if (AdCache.initialized) {
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(AdCache.application)
            ViewModelProvider(this, factory)
        } else {
            null
        }
    }

    /**
     * The separate JVM name avoids a clash with getEventViewModel().
     */
    @get:JvmName("eventViewModelProperty")
    val eventViewModel: EventViewModel?
        get() = getEventViewModel()

    fun getEventViewModel(): EventViewModel? {
        // Checked before the lazy is read, so it is never evaluated, and null never cached, before
        // initialization.
        if (!AdCache.initialized) return null
        return factoryLazy.value?.get(EventViewModel::class.java)
    }

}
