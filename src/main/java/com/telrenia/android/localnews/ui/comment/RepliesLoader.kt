/*
 * Turns one fetched page of replies into list items for the replies screen and chooses whether the
 * empty view or the list is shown. The first page also fills the header bar from the root comment
 * and replaces the adapter's list, while later pages are appended. The activity holds the paging
 * state: its page is compared with the response's next page number and then set to it.
 */
package com.telrenia.android.localnews.ui.comment

import app.network.api.UserCenter
import android.view.View
import androidx.core.view.isVisible
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CountFormatter
import app.util.HeaderResources
import app.comment2.EmptyStateView

class RepliesLoader(
    private val replyList: ReplyList?,
    private val activity: RepliesListActivity,
) {
    suspend fun load() {
        val binding = activity.binding
        replyList?.let { replyList ->
            val newList: MutableList<CommentModel> = withContext(Dispatchers.IO) {
                replyList.list.map { CommentModel.CommentSecondary(it) }
            }.toMutableList()
            // The page number stops advancing once the last page has been loaded
            val initialLoad = activity.page != replyList.nextPageNo
            // Example: page 2 with nextPageNo 3 gives true and no hint; page 3 with nextPageNo 3
            // gives false, so the no-more hint is appended at the end.
            activity.initialLoad = initialLoad
            if (!initialLoad) {
                newList.add(
                    CommentModel.CommentNoMoreHint(
                        activity.getString(R.string.App_Comment_No_More)
                    )
                )
            }

            // 一级评论
            if (activity.page == 1) {
                val v = replyList.comment
                // The root comment goes at index 0, above the replies and any no-more hint.
                newList.add(0, CommentModel.CommentMain(v))
                binding.emptyText.text = v.likeCount.toString()
                if (v.isLike) {
                    binding.backButton.setImageResource(R.drawable.ic_fabulous_selector)
                } else {
                    binding.backButton.setImageResource(R.drawable.ic_fabulous_normal)
                }
                binding.includedBar.also {
                    it.imageAvatar.setBackgroundResource(
                        HeaderResources.headerBackgroundFor(
                            v.userId
                        )
                    )
                    it.layoutContent.setBackgroundResource(R.color.c1_1)
                    // Avatar fallback order: the avatar image, else the name-derived initial, else
                    // the letter U.
                    if (v.hasAvatar()) {
                        Glide.with(NewsApplication.appContext())
                            .load(v.avatar)
                            .into(it.imageAvatar)
                    } else if (v.hasUserName()) {
                        it.textAvatarInitial.text =
                            v.nameAsAvatar
                    } else {
                        it.textAvatarInitial.text = "U"
                    }
                    it.textUserName.text = v.userName
                    // Visible only when a user is logged in and their id equals the comment
                    // author's id.
                    it.tvMe.isVisible =
                        UserCenter.getUser()?.takeIf { u ->
                            v.userId == u.id
                        } != null
                    it.textTime.text =
                        CountFormatter.formatTime(binding.root.context, v.createTime)
                    it.textComment.text = v.content

                    RepliesListActivity.bindLikeState(activity, v)
                }
                // Stored so CopyCommentAction can copy its content later.
                activity.rootComment = v

                activity.adapter.setList(newList)
            } else {
                activity.adapter.add(newList)
            }
            // Set only after the comparisons above, which must still see the previous page value.
            activity.page = replyList.nextPageNo
        }

        // 空页面
        if (activity.adapter.itemCount == 0) {
            if (activity.emptyView == null) {
                activity.emptyView = EmptyStateView(activity).also { emptyView ->
                    emptyView.setTipTxt(R.string.App_commet_notexist)
                    emptyView.attachTo(binding.root)
                }
            }
            activity.emptyView?.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        } else {
            activity.emptyView?.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }
}
