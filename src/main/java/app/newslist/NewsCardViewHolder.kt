/*
 * Binds a user post card in the news list. bind stores the news, fills the time, area, image badge
 * and subject tags from realPostContent, then installs fresh click and touch listeners. Image work
 * runs later on the UI thread through a runnable posted to the image container. Subject tags sit
 * in a nested flexbox list whose adapter is refilled on each bind. bindReadState refreshes the
 * footer, text color and action bar, and can be called on its own to show a new read state.
 */
package app.newslist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemNorPostDefaultBinding
import app.ui.binding.PostTagBinding
import app.util.Analytics
import app.util.gone
import app.util.setThrottledClickListener
import app.util.visible
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.SubjectResp
import tasks.AdRewardTaskRunnable

class NewsCardViewHolder(
    private val context: Context,
    val binding: ItemNorPostDefaultBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
    val showSubjects: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * The news last passed to bind; it is set before any view is filled.
     */
    var news: News? = null
    /**
     * Lazy, but first read in init, so it is created with the holder.
     */
    private val subjectAdapter by lazy { SubjectAdapter() }

    init {
        binding.subjectList.layoutManager = FlexboxLayoutManager(context)
        binding.subjectList.adapter = subjectAdapter
    }

    /**
     * With track true, every bind logs a show event. When realPostContent is null, the content
     * views keep what the previous bind left, but the listeners are still replaced.
     */
    fun bind(position: Int, news: News, track: Boolean) {
        this.news = news
        if (track) Analytics.logEvent("Sum_PostSuccess_Show")
        news.realPostContent?.let { realPostContent ->
            binding.publishTime.text = realPostContent.getPublish(context)

            // An empty or null area hides the city name, location icon and dot together.
            val displayArea = realPostContent.displayArea
            if (TextUtils.isEmpty(displayArea)) {
                binding.cityName.gone()
                binding.icLocation.gone()
                binding.dot.gone()
            } else {
                binding.cityName.visible()
                binding.icLocation.visible()
                binding.dot.visible()
                binding.cityName.text = displayArea
            }

            val imgCount = realPostContent.imgList.size
            if (imgCount == 0) {
                binding.cardListImgContent.gone()
            } else {
                binding.cardListImgContent.visible()
                // Up to four images show without a badge; for example, 7 images give the badge
                // "+3".
                if (imgCount > 4) {
                    binding.tvMoreImg.text = "+${imgCount - 4}"
                    binding.tvMoreImg.visible()
                } else {
                    binding.tvMoreImg.gone()
                }

                // The runnable gets this holder and the post content and runs after bind returns,
                // not inside it.
                binding.imageContainer.post(
                    AdRewardTaskRunnable(
                        this@NewsCardViewHolder,
                        realPostContent,
                        1
                    )
                )

            }
            // The list is replaced as a whole and redrawn, so tags from a recycled card do not
            // linger.
            subjectAdapter.subjects.clear()
            subjectAdapter.subjects.addAll(realPostContent.subjectIdList)
            subjectAdapter.notifyDataSetChanged()

            binding.content.text = realPostContent.content
            binding.content.tag = realPostContent.newsId
            bindReadState(news)
        }
        // New listeners tied to this news and position replace those of the item this holder
        // showed before.
        binding.root.setOnClickListener(NewsItemClickListener(
                track,
                news,
                this,
                position
            )
        )
        binding.root.setOnTouchListener(
            ClearHighlightTouchListener(
                this
            )
        )
    }

    /**
     * The footer gets showSubjects inverted and the action bar gets it as is. Only isRead equal to
     * 1 turns the content t3; any other value gives t1.
     */
    fun bindReadState(news: News) {
        binding.footer.bind(news, !showSubjects)
        if (news.isRead == 1) {
            binding.content.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.content.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        binding.actionBar.bindNews(news, showSubjects, NewsCommentClickLambda(this, news))
    }

    /**
     * Its subjects list is filled only by bind.
     */
    inner class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val subjects = ArrayList<SubjectResp>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SubjectViewHolder(PostTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates SubjectViewHolder.
            val subjectHolder = holder as SubjectViewHolder
            val subjectResp = subjects[position]
            subjectHolder.subject = subjectResp
            subjectHolder.binding.tvTag.text = subjectResp.subjectName
        }
        override fun getItemCount() = subjects.size
    }
    inner class SubjectViewHolder(val binding: PostTagBinding) : RecyclerView.ViewHolder(binding.root){
        var subject: SubjectResp? = null
        init {
            binding.ivClose.gone()
            // Reads subject at tap time, so a rebound holder reports the subject it now shows;
            // while subject is null the tap does nothing.
            binding.root.setThrottledClickListener { view ->
                subject?.let {
                    onClickLister(view, it, NewsFeedTrackEvent.CLICK_USER_CONTENT_SUBJECT)
                }
            }
        }
    }
}
