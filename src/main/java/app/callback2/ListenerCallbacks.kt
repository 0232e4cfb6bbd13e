/*
 * Bundles callbacks for three screens behind one owner object. A purchase-history result updates
 * VipActivity's current product id. An activity result either removes a comment from
 * CommentNoticeFragment's list or finishes LocationActivity. A cancelled task runs a stored
 * function. Each method casts the owner itself, so a wrong owner type fails with
 * ClassCastException only when that callback fires.
 */
package app.callback2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.MutableLiveData
import app.callback.StringListCallback
import app.home.push.CommentNoticeFragment.CommentIdMatcher
import app.home.push.CommentNoticeFragment
import app.home.push.RemovePredicate
import com.google.android.gms.tasks.OnCanceledListener
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.vip.VipActivity

/**
 * kind selects behaviour only in onActivityResult (6 versus other).
 * Every other method fixes the owner's type by itself.
 */
class ListenerCallbacks(private val owner: Any, private val kind: Int) : OnCanceledListener, ActivityResultCallback<Any>, StringListCallback {
    override fun accept(productIds: List<String>) {
        // The purchased product ids of VipActivity's purchase-history query.
        run {
            val activity = owner as VipActivity
            val productList = productIds
            // For ids [a, b, c] the posted value is c. An empty list posts an empty string
            // instead.
            if (!productList.isEmpty()) {
                val title = productList.get(productList.size - 1)
                // The most recent product id becomes the current one
                (activity.viewModel.skuIdLiveData as MutableLiveData<Any?>).postValue(productList.get(productList.size - 1))
            } else {
                activity.viewModel.skuIdLiveData.postValue("")
            }
        }
    }

    override fun onActivityResult(result: Any) {
        if (kind == 6) {
            val fragment = owner as CommentNoticeFragment
            val activityResult = result as ActivityResult
            // -1 is Activity.RESULT_OK; any other result code leaves the list untouched.
            if (activityResult.resultCode == -1) {
                val data = activityResult.data
                // A comment is removed only when the returned screen reports itself empty and
                // supplies an id. A missing id defaults to -1 and is ignored.
                if (data != null && data.getBooleanExtra("result_key_is_empty", false)) {
                    val commentId = data.getLongExtra("result_key_comment_id", -1L)
                    if (commentId != -1L) {
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            // The adapter's items are copied, so the adapter sees the removal only
                            // through setItems below.
                            val items = adapter.items.toMutableList()
                            val list = items as java.util.ArrayList<Any?>
                            val predicate = RemovePredicate(CommentIdMatcher(commentId) as (Any?) -> Boolean)
                            val removeIf = (list as java.util.Collection<Any?>).removeIf(predicate)
                            if (removeIf) {
                                // Dividers are adjusted, the list is rebound and the empty state
                                // is refreshed only when at least one item matched the comment id.
                                fragment.removeEdgeDividers(items)
                                adapter.setItems(items)
                                fragment.updateEmptyState()
                            }
                        }
                    }
                }
            }
        } else {
            val activity = owner as LocationActivity
            val activityResult = result as ActivityResult
            activity.finish()
        }
    }

    override fun onCanceled() {
        // The owner must be a no-argument function; it runs once for each cancellation.
        val failDo = owner as () -> Unit
        failDo.invoke()
    }
}
