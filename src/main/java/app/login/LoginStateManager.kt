package app.login

import androidx.lifecycle.MutableLiveData

/**
 * Tells the screens that show the user that the login changed. While skipRefresh is set a refresh
 * is left out; a new user clears it first.
 */
object LoginStateManager {
    @JvmField
    var skipRefresh = false

    val loginChanged = MutableLiveData<Boolean>()

    fun refresh() {
        if (!skipRefresh) loginChanged.postValue(true)
    }
}
