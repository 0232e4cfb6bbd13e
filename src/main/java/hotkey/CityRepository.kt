/*
 * Holds the shared followed-city list and follow history, each guarded by locking on the list
 * itself. saveSettings edits the follow list locally on an IO coroutine and posts FollowCityEvent,
 * then sends the change to the server; on success it reloads both lists and posts the event again.
 * getFollowFromNet replaces both lists from one response and sets the fetched flag that
 * isUserFollowCity checks. Readers get sorted copies, newest followTime first.
 */
package hotkey

import app.bus.AppViewModelHolder
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import app.util.addDistinctFrom
import app.util.removeMatching
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CityRepository {

    /**
     * Set only after a successful fetch, so a failed load is retried on the next isUserFollowCity
     * call.
     */
    private var fetched = false

    private val followList = arrayListOf<FollowCityListItem>()

    // The followed cities; callers lock on it while reading
    val followCities: ArrayList<FollowCityListItem> get() = followList

    val historyList = arrayListOf<FollowCityListItem>()

    /**
     * An empty list skips its local edit but is still sent, as an empty list, in the request.
     */
    fun saveSettings(
        addList: List<FollowCityListItem> = listOf(),
        reduceList: List<FollowCityListItem> = listOf(),
        onDone: (() -> Unit)? = null,
        onResult: ((Boolean) -> Unit)? = null,
    ) {
        // Runs on a new IO scope with CoroutineErrorHandler in its context, so the call returns
        // before any work is done.
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            // Update the local list first, then send the change to the server
            if (addList.isNotEmpty()) {
                synchronized(followList) {
                    followList.addDistinctFrom(addList, AddItemEquality)
                }
            }
            if (reduceList.isNotEmpty()) {
                synchronized(followList) {
                    followList.removeMatching(reduceList, ReduceItemEquality)
                }
            }
            AppViewModelHolder.getEventViewModel()
                ?.post(false, FollowCityEvent::class.java.name, FollowCityEvent())
            // onDone fires after the local edit but before the server answers; only onResult
            // reports that outcome.
            onDone?.invoke()
            val req = FollowCityReq(addList.map { it.toFollowCityItemReq() },
                reduceList.map { it.toFollowCityItemReq() })
            // The retry predicate matches CancellationException; on error nothing reverts the
            // local edit and onResult gets false.
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow { followCity(req) },
                RetryPolicy(true, CancellationPredicate { e -> e is CancellationException }),
                onError = { onResult?.invoke(false) },
                onSuccess = {
                    getFollowFromNet()
                    getHistoryList()
                    // Listeners that refetched on the first event may have had the list before the server did.
                    AppViewModelHolder.getEventViewModel()
                        ?.post(false, FollowCityEvent::class.java.name, FollowCityEvent())
                    onResult?.invoke(true)
                })
        }
    }

    /**
     * Sorts a copy under the lock, so the returned list does not change when followList is later
     * edited.
     */
    fun getFollowList(): List<FollowCityListItem> {
        return synchronized(followList) {
            followList.sortedWith(FollowListComparator()).toList()
        }
    }

    /** The followed cities, sorted as getFollowList, in a list the caller may change (the city pickers add and filter). */
    fun getKeywordCityList(): ArrayList<FollowCityListItem> = ArrayList(getFollowList())

    /**
     * Returns the sorted follow list either way; on error or missing data it is the previous local
     * list.
     */
    suspend fun getFollowFromNet(): List<FollowCityListItem> {
        val ret = UserServiceProvider.request { getFollowCityList(hashMapOf("get_history" to 1)) }
        val response = ret.value?.data
        val e = ret.exception
        if (e == null && response != null) {
            val list = response.list
            val ll = response.historyList
            // historyList is locked only inside followList here, and no method takes the two locks
            // in the reverse order.
            synchronized(followList) {
                followList.clear()
                followList.addAll(list)
                synchronized(historyList) {
                    historyList.clear()
                    historyList.addAll(ll)
                }
            }
            fetched = true
        }
        e?.toString()
        return getFollowList()
    }

    fun getHistoryList(): List<FollowCityListItem> {
        return synchronized(historyList) {
            historyList.sortedWith(HistoryListComparator()).toList()
        }
    }

    /**
     * The fetch runs even when serviceCityId is null; a null id then yields false.
     */
    suspend fun isUserFollowCity(countryCode: String?, serviceCityId: String?): Boolean {
        // Load the follow list from the server once before the first lookup
        withContext(Dispatchers.IO) { if (!fetched) getFollowFromNet() }
        return serviceCityId?.let {
            synchronized(followList) {
                followList.any { it.isSameCity(countryCode, serviceCityId) }
            }
        } ?: false
    }

    /**
     * compareValues(o2, o1) reverses the natural order, so followTime 9 sorts before 5.
     */
    class HistoryListComparator : Comparator<FollowCityListItem> {
        override fun compare(o1: FollowCityListItem, o2: FollowCityListItem): Int =
            compareValues(o2.followTime, o1.followTime)
    }

    class FollowListComparator :
        Comparator<FollowCityListItem> {
        override fun compare(o1: FollowCityListItem, o2: FollowCityListItem): Int =
            compareValues(o2.followTime, o1.followTime)
    }
}
