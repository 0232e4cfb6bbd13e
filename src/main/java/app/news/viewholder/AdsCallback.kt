/*
 * Takes the string result of the page's _LN.getAds script, run from
 * HtmlParagraphViewHolder.requestAds, and reads it as a list of ad slots, each with an id and a
 * top offset. With append set, each slot gets a new AdCardView added to the holder's web view at
 * that offset. Without it, cards already present are only moved to their new offsets. A parse or
 * JSON error is sent to Crashlytics with the user, the news id and the raw string, and the
 * remaining entries are skipped.
 */
package app.news.viewholder

import android.text.TextUtils
import android.webkit.ValueCallback
import app.comment2.AdCardView
import app.util.Logger as CrashLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api.UserCenter
import app.util.dpToPx
import org.json.JSONArray

class AdsCallback(
    private val holder: HtmlParagraphViewHolder,
    private val append: Boolean
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        val json = value ?: return

        if (!TextUtils.isEmpty(json)) {
            // A value of two characters or fewer holds nothing beyond the surrounding quotes, for
            // example a returned empty string "" of length 2, so it is skipped.
            if (json.length > 2) {
                if (!json.trim().equals("null", ignoreCase = true)
                    && !json.trim().equals("undefined", ignoreCase = true)
                ) {
                    try {
                        // The script returns a quoted, escaped JSON array of ad slots
                        val content = json.subSequence(1, json.length - 1)
                            .toString().replace("\\", "")
                        val jsonArray = JSONArray(content)
                        val length = jsonArray.length()
                        var index = 0
                        while (index < length) {
                            val jsonObject = jsonArray.getJSONObject(index)
                            // getString and getInt throw when a key is missing or cannot be
                            // converted; entries handled before the failing one keep their
                            // changes.
                            val slot = jsonObject.getString("id")
                            val top = jsonObject.getInt("top")

                            if (append) {
                                val adCardView = AdCardView(holder.activity, slot)
                                // top goes through dpToPx before it becomes the offset, and the
                                // update branch below converts it the same way so the comparison
                                // matches.
                                adCardView.translationY = dpToPx(top.toFloat()).toFloat()
                                holder.binding.webView.addView(adCardView)
                            } else {
                                // Every card whose slot equals this id is moved, including
                                // duplicates; no card is added or removed on this path.
                                val childCount = holder.binding.webView.childCount
                                var childIndex = 0
                                while (childIndex < childCount) {
                                    if (holder.binding.webView.getChildAt(childIndex) is AdCardView) {
                                        val childSlot =
                                            (holder.binding.webView.getChildAt(childIndex) as AdCardView).slot
                                        if (childSlot == slot
                                            && holder.binding.webView.getChildAt(childIndex).translationY != dpToPx(
                                                top.toFloat()
                                            ).toFloat()
                                        ) {
                                            holder.binding.webView.getChildAt(childIndex).translationY =
                                                dpToPx(top.toFloat()).toFloat()
                                        }
                                    }
                                    childIndex++
                                }
                            }
                            index++
                        }
                    } catch (th: Throwable) {
                        Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        Logger.getInstance().setCustomKey("newsId", holder.newsId.toString())
                        Logger.getInstance().setCustomKey("json", json)
                        CrashLogger.logThrowable("NewsHtml queryAdElement fill ad element", th)
                        th.message
                    }
                }
            }
        }
    }
}
