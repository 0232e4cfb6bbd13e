/*
 * Bridges page JavaScript to the app's event bus: once this object is exposed to a WebView, each
 * method turns a page callback (image tap, image load, link tap, play tap, tag tap) into an event
 * carrying newsId and posts it. A newsId of -1 stands for no news, and every method except
 * loadedImage then posts nothing.
 */
package app.news.viewholder

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import app.bus.post
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.core.eventbus.HtmlLocalizationTagClickEvent
import org.json.JSONArray
import java.util.Locale

class ElectionCandidateViewHolder(val context: Context, val newsId: Long) {

    @JavascriptInterface
    fun onImageClick(currentImageLink: String, index: Int, allImageLinksJson: String) {
        // Parses the JSON array of all image links in order; for example, ["a.jpg","b.jpg"] with
        // index 1 posts an event with newsId, 1 and both links. Malformed JSON throws, is caught
        // and printed, and no event is posted.
        try {
            val links = ArrayList<String>()
            val jsonArray = JSONArray(allImageLinksJson)
            for (i in 0 until jsonArray.length()) {
                links += jsonArray.getString(i)
            }
            if (newsId != -1L) {
                HtmlImageClickEvent(newsId, index, links)
                    .post()
            }
            links.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun loadedImage(currentImageLink: String, index: Int) {
        try {
            var brand = Build.BRAND
            // Image load events are skipped on Fujitsu / FCNT devices
            if (!brand.lowercase(Locale.US).equals("fujitsu", ignoreCase = true)
                && !brand.lowercase(Locale.US).equals("fcnt", ignoreCase = true)
            ) {
                HtmlImageLoadEvent(newsId, index)
                    .post()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onLinkClick(url: String) {
        // An empty url is dropped; a non-empty one is posted as a plain HTML link.
        if (!TextUtils.isEmpty(url) && newsId != -1L) {
            HtmlLinkClickEvent(url, newsId, HtmlLinkEnum.HtmlLink)
                .post()
        }
    }

    @JavascriptInterface
    fun onPlayClick(youtubeLink: String, index: Int) {
        // Uses the same click event as onLinkClick, but marked Youtube instead of HtmlLink.
        if (!TextUtils.isEmpty(youtubeLink) && newsId != -1L) {
            HtmlLinkClickEvent(youtubeLink, newsId, HtmlLinkEnum.Youtube)
                .post()
        }
    }

    @JavascriptInterface
    fun onClickLocalizationTag(tagId: String) {
        if (!TextUtils.isEmpty(tagId) && newsId != -1L) {
            HtmlLocalizationTagClickEvent(context.hashCode(), newsId, tagId)
                .post()
        }
    }

}
