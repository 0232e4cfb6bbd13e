/*
 * Builds the special-news request for the home feed. The view model's lastQuery is sent as the
 * token, and a positive numeric specialId read from the deep-link JSON stored in MMKV is added as
 * special_id. Once that stored entry has been parsed, it is deleted.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

import home.NewsViewModel
import android.text.TextUtils
import json.GsonProvider
import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.tencent.mmkv.MMKV

internal class DeepLinkRequestBuilder(
    private val viewModel: NewsViewModel,
) : Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(requestFlow: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        val map = HashMap<String, Any>()
        map["token"] = viewModel.lastQuery
        var data = ""
        try {
            // An MMKV failure leaves data empty, and a JSON parse failure leaves dataBean null, so
            // the request still goes out with just the token.
            data = MMKV.defaultMMKV().decodeString("deeplink_intent_data").orEmpty()
        } catch (ex: Exception) {
            ex.toString()
        }
        var dataBean = try {
            GsonProvider.getGson().fromJson<DeepLinkData>(data, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (dataBean != null) {
            val specialId = dataBean.parameterMap["specialId"] as? String
            if (!TextUtils.isEmpty(specialId)) {
                // A specialId such as "abc" or "0" becomes 0 here, so special_id is left out of
                // the map.
                val specialIdInt = specialId?.toIntOrNull() ?: 0
                if (specialIdInt > 0) {
                    map["special_id"] = specialIdInt
                }
            }

            // The deep link data is consumed only once
            try {
                MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
            } catch (ex: java.lang.Exception) {
                ex.toString()
            }
        }
        return requestFlow.getSpecialNews(map)
    }
}
