/*
 * Shows a notice list made of four kinds of rows: notices, dividers, a recommend-news row and a
 * banned tip. setItems replaces the whole list. getItemViewType turns each NoticeModel into a
 * layout id, onCreateViewHolder builds the matching holder from that id, and onBindViewHolder
 * casts back to that holder. Every click goes through the single onClickLister with an Action, and
 * the settings and banned rows pass a null notice.
 */
package app.city

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel
import app.ui.binding.LinearTextBinding as ItemBannedTipBinding
import app.ui.binding.ForecastBinding as ItemNewsNoticeBinding
import app.ui.binding.ItemNoticeBinding
import app.ui.binding.ItemNoticeDividerBinding
import app.news.viewholder.NewsNoticeViewHolder
import noticeholder.NoticeDividerViewHolder
import noticeholder.NoticeViewHolder
import app.newslist.LocalServiceHolder

class NoticeAdapter(
    val context: Context, val onClickLister: (
        View,
        Notice?,
        Action
    ) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; getItemCount, getItemViewType and onBindViewHolder all index into
     * this list.
     */
    val items = ArrayList<NoticeModel>()

    /**
     * Replaces the content in one step. With no diff, every visible row is rebound, and an empty
     * list leaves the view empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<NoticeModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Layout ids double as view types, so onCreateViewHolder can switch on them. Because this when
     * is an expression it must cover every NoticeModel subtype, so a new subtype needs a branch
     * here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NoticeModel.NoticeItem -> R.layout.item_notice
            is NoticeModel.NoticeDividerItem -> R.layout.item_notice_divider
            is NoticeModel.RecommendNewsNotice -> R.layout.item_news_notice
            is NoticeModel.BannedTipItem -> R.layout.item_banned_tip
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder for the same layout id, and a
     * mismatch throws ClassCastException. Divider rows carry no data and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is NoticeModel.NoticeItem -> {
                (holder as NoticeViewHolder).onBindViewHolder(item.notice)
            }

            is NoticeModel.NoticeDividerItem -> {

            }

            is NoticeModel.RecommendNewsNotice -> {
                (holder as NewsNoticeViewHolder).bindNoticeButtons()
            }

            is NoticeModel.BannedTipItem -> {
                (holder as LocalServiceHolder).bindBannedInfo(item)
            }
        }
    }

    /**
     * R.layout.item_notice has no branch of its own and is served by the else case.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_notice_divider -> {
                NoticeDividerViewHolder(ItemNoticeDividerBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                ))
            }

            R.layout.item_news_notice -> {
                // The row's own callback arguments are dropped, and the click is reported as
                // OPEN_SETTINGS with no notice.
                NewsNoticeViewHolder(
                    ItemNewsNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    { view, _, _ ->
                        onClickLister(
                            view, null, Action.OPEN_SETTINGS
                        )

                    },
                    "",
                )
            }

            R.layout.item_banned_tip -> {
                // Same pattern for the banned tip, which is reported as REJECTED.
                LocalServiceHolder(
                    ItemBannedTipBinding.inflate(
                        LayoutInflater.from(parent.context), parent,
                        false
                    ),
                    { view, _, _ ->
                        onClickLister(
                            view, null, Action.REJECTED
                        )

                    },
                )
            }

            // every other view type is a plain notice
            else -> NoticeViewHolder(
                context, ItemNoticeBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                ), onClickLister
            )
        }
    }

    /**
     * Only plain notice holders get the extra recycle hook; other holder types are only passed to
     * super.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NoticeViewHolder) {
            holder.onViewRecycled()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // CLICK: the notice row, LIKE: its news, MORE: its menu, OPEN_SETTINGS: the notifications-off
    // row, REJECTED: the banned tip (appeal)
    enum class Action {
        CLICK, LIKE, MORE, OPEN_SETTINGS, REJECTED
    }
}

// the banned tip row: when the ban ends (or that it has no end), worded as the banned-tip dialog words it
private fun LocalServiceHolder.bindBannedInfo(item: NoticeModel.BannedTipItem) {
    val text = itemView.findViewById<android.widget.TextView>(R.id.text)
    val end = item.blackEndTime
    // The no-end message is used when BanStatus.of returns -1 or blackEndTime is null. Otherwise
    // the end date fills the dated message, together with the appeal text.
    text.text = if (app.notice.BanStatus.of(item.blackType, end) == -1 || end == null) {
        text.context.getString(R.string.App_UserBlocked_Mention2)
    } else {
        // Calendar uses the device's default time zone and counts months from zero, hence the +1:
        // an end in March gives MONTH 2, which is shown as 3.
        val time = java.util.Calendar.getInstance().apply { timeInMillis = end }
        text.context.getString(
            R.string.App_UserBlocked_Mention1,
            time.get(java.util.Calendar.YEAR).toString(),
            (time.get(java.util.Calendar.MONTH) + 1).toString(),
            time.get(java.util.Calendar.DAY_OF_MONTH).toString(),
            text.context.getString(R.string.App_UserBlocked_Appeal1)
        )
    }
}
