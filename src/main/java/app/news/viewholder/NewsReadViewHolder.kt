/*
 * Binds a plain news row: the title, publish time, an optional cover image and a title colour that
 * marks read items. The browser mode is read from MMKV on each bind. NewsClickAction calls
 * bindNews again after setting isRead, so this method also refreshes the row after a click.
 */
package app.news.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsItemBinding2
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import app.news.list.NewsFeedTrackEvent
import app.util.loadNewsImage
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.tencent.mmkv.MMKV

class NewsReadViewHolder(
    val activity: FragmentActivity,
    val binding: NewsItemBinding2,
    val onClickLister: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Gets Glide's request manager for the application when the holder is built. The result is
        // not kept.
        Glide.with(NewsApplication.INSTANCE)
    }

    fun bindNews(new: News, autoLoadImg: Boolean) {
        binding.title.text = new.title
        binding.publishTime.text = new.getPublish(activity)
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            BrowserModeActivity.MODE_HALF
        }
        // In the no-image mode the cover shows only once the reader asks for images (autoLoadImg).
        val showImage = autoLoadImg || browserMode != BrowserModeActivity.MODE_NO
        // showImage is false only when autoLoadImg is false and the mode is MODE_NO. Visibility is
        // set in both cases, so a reused row does not keep the previous item's state.
        binding.imageContainer.visibility = if (showImage) View.VISIBLE else View.GONE
        // loadNewsImage gets onFailLoadImage so it can report a failed load.
        if (showImage) loadNewsImage(binding.image, binding.topImage, binding.videoIcon, new, onFailLoadImage)
        // Read items (isRead == 1) get t3 and all others get t1. Both branches set the colour, so
        // a reused row never keeps the other one.
        if (new.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.t3))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.t1))
        }
    }
}
