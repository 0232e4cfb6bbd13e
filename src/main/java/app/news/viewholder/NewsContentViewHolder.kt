/*
 * Binds a discussion or post item in the detail list. bindNews fills the author, time, avatar and
 * images from the matching content object and stores the body text. setTextSize applies the size
 * level and only then writes that text, so bindNews must end by calling it, and a later font
 * change can call setTextSize alone. For posts, the browser mode read from MMKV and the
 * autoLoadImg flag decide whether images load.
 */
package app.news.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostDiscussBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.util.setupCopyActionMode
import app.util.setTextSizeByLevel
import app.util.setThrottledClickListener
import app.news.list.NewsFeedTrackEvent

class NewsContentViewHolder(
    val context: FragmentActivity,
    val binding: PostDiscussBinding,
    val onClickLister: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the body text between bindNews and setTextSize. It starts empty and keeps its old
     * value when the news has no matching content object or an objType neither branch handles.
     */
    private var content = ""

    fun bindNews(news: News, contentTextSize: Int, autoLoadImg: Boolean) {
        binding.newsContent.setupCopyActionMode(news)
        binding.avatarView.setThrottledClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_USER)
        }
        binding.sourceName.setThrottledClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_USER)
        }
        // Only the Discuss and Post types are handled. For any other objType, only the click
        // listeners, the text size and the touch listener are set.
        when (news.objType) {
            ObjTypeEnum.Discuss.type -> {
                val post = news.realElectionContent
                if (post != null) {
                    this.content = post.content
                    binding.publishTime.text = post.getPublish(context)
                    binding.sourceName.text = post.author
                    binding.avatarView.setData(news)
                    // Discussions always clear the image grid.
                    binding.coverContent.setImages(mutableListOf())
                }
            }

            ObjTypeEnum.Post.type -> {
                val post = news.realPostContent
                if (post != null) {
                    this.content = post.content
                    binding.publishTime.text = post.getPublish(context)
                    binding.sourceName.text = post.author
                    binding.avatarView.setData(news)

                    // If the MMKV read throws, this falls back to MODE_HALF, the same as the
                    // default for a missing key.
                    val s = try {
                        MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
                    } catch (e: Exception) {
                        e.toString()
                        BrowserModeActivity.MODE_HALF
                    }
                    // Images are skipped only when autoLoadImg is false and the mode is MODE_NO.
                    // For example, autoLoadImg true loads them even in MODE_NO, and any other mode
                    // loads them either way.
                    if (!autoLoadImg && s == BrowserModeActivity.MODE_NO) {
                        binding.coverContent.setImages(mutableListOf())
                    } else {
                        // Both lists are mapped from the same imgList, so the big and thumbnail
                        // urls keep matching indexes.
                        val bigUrls = post.imgList.map {
                            it.bigUrl
                        }

                        val thumbUrls = post.imgList.map {
                            it.thumbUrl
                        }

                        binding.coverContent.visibility = View.VISIBLE
                        // The fill is posted to the view's queue and runs after this bind returns,
                        // not right away.
                        binding.coverContent.post(ImageLoadRunnable(this, bigUrls, thumbUrls))
                    }
                }
            }
        }
        setTextSize(contentTextSize)
        binding.root.setOnTouchListener(ViewTouchListener(this, 1))

    }

    /**
     * Writes content after the size is applied. If bindNews has not run yet, this writes the empty
     * string.
     */
    fun setTextSize(contentTextSize: Int) {
        binding.newsContent.setTextSizeByLevel(contentTextSize, 17)
        binding.newsContent.text = content
    }
}
