/*
 * Click handler that toggles following a news category tag. It logs the click, forwards it to the
 * holder's listener, flips the shared follow flag and shows a followed message when the flag
 * becomes true. It then rewrites the preferred categories of the auth model stored in MMKV, clears
 * the cached user, syncs categories in the background and updates the holder's follow state.
 */
package app.newslist

import android.view.View
import app.network.api.UserCenter
import json.GsonProvider.getGson
import app.news.list.NewsFeedTrackEvent
import app.settings.PreferenceViewModel
import app.util.Analytics
import app.util.AppDispatchers
import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TagToggleClickAction(
    val binding: TagViewHolder,
    val event: Boolean,
    val tag: Ref.BooleanRef,
    val tagName: String,
    val categoryId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEventWithArgs("NewsTag_Click",
            "Type", "Category",
            "From", binding.event)
        binding.onClickLister.apply {
            this(view, event, NewsFeedTrackEvent.DETAIL_CLICK_TAG_OTHERS)
        }
        // The BooleanRef is shared by reference, so the flip is visible to every holder of it;
        // each click alternates between followed and unfollowed.
        tag.element = tag.element.not()
        if (tag.element) {
            showLoadingMessage(binding.binding.root.context.getString(R.string.App_Followed, tagName))
        }
        // Any read or parse failure yields null, which skips the stored-preference update and the
        // sync, while setFollowed at the end still runs.
        val savedModel: AuthModel? = try {
            var json = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (stored != null) {
                    json = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        savedModel?.let { authModel ->
            authModel.user.preferenceCategories?.apply {
                // Add or remove follows the flag's new value; if preferenceCategories is null,
                // nothing is saved and the cached user is kept, yet the background sync still
                // launches.
                if (tag.element) {
                    add(categoryId)
                } else {
                    remove(categoryId)
                }
                try {
                    MMKV.defaultMMKV()
                    val json = getGson().toJson(authModel)
                    try {
                        MMKV.defaultMMKV().encode("key_auth_model", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }

                UserCenter.clearCachedUser()
            }
            CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
                PreferenceViewModel.syncCategory(null)
            }
        }
        binding.setFollowed(tag.element)
    }
}
