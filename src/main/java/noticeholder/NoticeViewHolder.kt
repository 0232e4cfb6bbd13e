/*
 * Binds one notice row and forwards its taps to the list's callback with a NoticeAdapter.Action.
 * The sender's avatar image and the letter avatar take turns, and so do a loaded news cover and a
 * hidden one. A row tap marks the notice read before reporting it. onViewRecycled clears both
 * Glide targets so a reused row does not show the old images.
 */
package noticeholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.city.NoticeAdapter
import app.ui.binding.ItemNoticeBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.Notice

/**
 * One notice: sender avatar (or the first letter of the name), name, the news title, time and
 * the news cover; a dot marks unread notices. The row reports CLICK, the cover LIKE (opens the
 * news) and the menu MORE.
 */
class NoticeViewHolder(
    private val context: Context,
    val binding: ItemNoticeBinding,
    private val onClickLister: (View, Notice?, NoticeAdapter.Action) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    private val avatar: ImageView = binding.root.findViewById(R.id.notice_avatar)
    private val avatarText: TextView = binding.root.findViewById(R.id.notice_avatar_text)
    private val userName: TextView = binding.root.findViewById(R.id.notice_user_name)
    private val title: TextView = binding.root.findViewById(R.id.notice_title)
    private val time: TextView = binding.root.findViewById(R.id.notice_time)
    private val newsImage: ImageView = binding.root.findViewById(R.id.notice_news_image)
    private val unreadDot: View = binding.root.findViewById(R.id.notice_unread)
    private val more: TextView = binding.root.findViewById(R.id.notice_more)

    fun onBindViewHolder(notice: Notice) {
        // Exactly one of the image avatar and the letter avatar is visible after this branch.
        if (TextUtils.isEmpty(notice.fromUserHeaderUrl)) {
            avatar.visibility = View.GONE
            avatarText.visibility = View.VISIBLE
            avatarText.text = notice.getNameAsAvatar()
        } else {
            avatar.visibility = View.VISIBLE
            avatarText.visibility = View.GONE
            Glide.with(context).load(notice.fromUserHeaderUrl).into(avatar)
        }
        userName.text = notice.fromUserName
        title.text = notice.newsTitle
        time.text = notice.getCreateTime(context)
        if (TextUtils.isEmpty(notice.newsImg)) {
            newsImage.visibility = View.GONE
        } else {
            newsImage.visibility = View.VISIBLE
            Glide.with(context).load(notice.newsImg).into(newsImage)
        }
        // Visibility is set on both branches, so a reused row never keeps the previous notice's
        // dot.
        unreadDot.visibility = if (notice.alreadyRead()) View.GONE else View.VISIBLE

        // The notice is marked read and the dot hidden at once, so the row changes without a
        // rebind; the callback runs after that.
        binding.root.setOnClickListener {
            notice.markRead()
            unreadDot.visibility = View.GONE
            onClickLister.invoke(it, notice, NoticeAdapter.Action.CLICK)
        }
        newsImage.setOnClickListener { onClickLister.invoke(it, notice, NoticeAdapter.Action.LIKE) }
        more.setOnClickListener { onClickLister.invoke(it, notice, NoticeAdapter.Action.MORE) }
    }

    /**
     * Clearing both targets cancels pending loads and releases the images of the notice shown
     * before.
     */
    fun onViewRecycled() {
        Glide.with(context).clear(avatar)
        Glide.with(context).clear(newsImage)
    }
}
