/*
 * Requests special topic info and posts each result with a non-empty name to the view model's
 * topic info LiveData. The parameters always hold an empty token; deep link data saved in MMKV is
 * parsed with Gson, and when it holds a positive specialId, the id, link, channel and a deep link
 * marker of 1 are added. A failed read or parse leaves the parameters without the deep link
 * entries. Any error from the request or collection is printed, not rethrown.
 */
package app.home.jobs

import home.NewsViewModel as FollowNewsViewModel
import android.text.TextUtils
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import json.GsonProvider
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

class TopicNameJob(
    private val viewModel: FollowNewsViewModel
) {
    suspend fun run() {
        try {
            val service = UserServiceProvider
            val flow = service.requestFlow {
                val params = HashMap<String, Any>()
                var json = ""
                params["token"] = ""
                var d: DeepLinkData? = null
                try {
                    try {
                        json = MMKV.defaultMMKV().decodeString("deeplink_intent_data") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // An empty string makes Gson return null, so d stays null and no deep link
                    // entries are added.
                    d = GsonProvider.getGson().fromJson(json, DeepLinkData::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                if (d != null) {
                    val sid = d.parameterMap["specialId"] as String?
                    if (!TextUtils.isEmpty(sid)) {
                        // A non-numeric id becomes 0 and adds nothing; e.g. "12" gives special_id
                        // 12, "abc" gives 0.
                        val specialId: Int = sid?.toIntOrNull() ?: 0
                        if (specialId > 0) {
                            params["special_id"] = specialId
                            params["deep_link"] = d.deepLink
                            params["is_deeplink"] = 1
                            params["channel"] = d.apiType()
                        }
                    }
                }
                this.getSpecialTopicInfo(params)
            }
            // The retry policy's predicate is true only for CancellationException.
            service.collect(flow, RetryPolicy(true, { it is CancellationException }), {}) {
                if (!it.name.isNullOrEmpty()) {
                    it.name
                    viewModel.topicInfoLiveData.postValue(it)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
