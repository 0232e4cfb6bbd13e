/*
 * Click listener that opens the media's home page inside NewsLinkActivity, passing browser mode 5
 * and the URL as intent extras.
 */
package app.media.home

import android.content.Intent
import android.view.View
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

class MediaHomeWebsiteClick(private val activity: MediaHomeActivity, private val media: NewsMedia) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(activity, NewsLinkActivity::class.java)
        intent.putExtra("INTENT_KEY_BROWSER_MODE", 5)
        intent.putExtra("INTENT_KEY_BROWSER_URL", "https://" + media.homeUrl)
        activity.startActivity(intent)
    }
}
