/*
 * Shows one list of blocked users and blocked media with pull-to-refresh. loadData fetches both
 * kinds at the same time on IO, merges them through combineItems, replaces the adapter's list,
 * then picks one of three views: the retry state, the no-data state or the list. Unblock events
 * from the event view model remove the matching row from the same adapter list and rerun that view
 * choice. Each view holder keeps the user or media it is showing, so a tap opens that user's or
 * media's home page.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.list.BaseNotifyActivity
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import app.ui.binding.ActivityBlackListBinding
import app.ui.binding.ItemBlackHolderBinding
import app.util.DateUtils
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LanguageManager
import app.util.HeaderResources
import app.util.setThrottledClickListener
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * 黑名单
 */
class BlackListActivity : BaseNotifyActivity<ActivityBlackListBinding>() {

    /**
     * Retry state, attached to the root the first time it is used. It is shown only when both
     * fetches return null, and its retry listener runs loadData again.
     */
    private val emptyState2 by lazy {
        EmptyStateView2(this).apply {
            attachTo(this@BlackListActivity.binding.root)
            setRetryListener {
                //刷新一下
                loadData()
            }
        }
    }

    /**
     * No-data state, attached to the root the first time it is used. It is shown when a load
     * succeeded but the merged list holds no rows.
     */
    private val emptyState by lazy {
        EmptyStateView(this).apply {
            setEmptyInfo(R.string.App_NoData, R.drawable.no_news, 0)
            attachTo(this@BlackListActivity.binding.root)
        }
    }

    private val adapter by lazy {
        ItemAdapter()
    }

    /**
     * Picks the view from the adapter's item count and always hides the retry state. Call it only
     * after a load where at least one list was non-null, or after an unblock event.
     */
    private fun showEmptyOrList() {

        if (adapter.itemCount == 0) {
            emptyState2.isVisible = false
            emptyState.isVisible = true
            binding.listView.isVisible = false
        } else {
            emptyState2.isVisible = false
            emptyState.isVisible = false
            binding.listView.isVisible = true
        }
    }

    override fun initData() {
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }

        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent(
            this,
            UnBlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: UnBlockMediaEvent ->
            val mediaId = event.mediaId
            // The type check means only media rows are compared against mediaId. removeIf returns
            // true only if something was removed, so an id that is not in the list does not
            // trigger a rebind.
            if (adapter.list.removeIf { item -> item is ListItem.MediaItem && item.media.mediaId == mediaId }) {
                adapter.notifyDataSetChanged()
            }
            // This runs even when nothing was removed, and it switches to the no-data state once
            // the last row is gone.
            showEmptyOrList()
        }

        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent(
            this,
            UnBlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: UnBlockUserEvent ->
            val userId = event.userId
            if (adapter.list.removeIf { item -> item is ListItem.UserItem && item.user.userId == userId }) {
                adapter.notifyDataSetChanged()
            }
            showEmptyOrList()
        }

        // The first load runs after both observers are registered, so an unblock event arriving
        // while it runs still has a handler.
        loadData()
    }

    override fun init() {
        setToolbarTitle(title = getString(R.string.App_BlockedList))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        binding.listView.adapter = adapter
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                this@BlackListActivity,
                R.color.c5
            )
        )
    }

    /**
     * Both state views are hidden and the list is shown before fetching. Without this, a retry or
     * empty state left from an earlier load would stay over the spinner during a refresh.
     */
    fun loadData() {
        lifecycleScope.launch {

            binding.swipeRefresh.isRefreshing = true
            emptyState2.isVisible = false
            emptyState.isVisible = false
            binding.listView.isVisible = true

            var userList: List<BlockUserListRsp>? = null
            var mediaList: List<BlockMediaListRsp>? = null
            // Both fetches run in parallel. awaitAll waits for both, so the spinner stops only
            // after the slower fetch finishes.
            awaitAll(
                async(Dispatchers.IO) {
                    userList = loadBlockedUsers()
                },
                async(Dispatchers.IO) {
                    mediaList = loadBlockedMedia()
                }
            )
            binding.swipeRefresh.isRefreshing = false

            // The retry state is used only when both results are null. If just one is null, both
            // values still go to combineItems.
            if (userList == null && mediaList == null) {
                emptyState2.isVisible = true
                emptyState.isVisible = false
                binding.listView.isVisible = false
            } else {
                val newList = withContext(Dispatchers.IO) {
                    combineItems(userList, mediaList)
                }
                // The list is cleared and refilled in place rather than replaced, because the
                // unblock handlers act on this same ArrayList.
                adapter.list.clear()
                adapter.list.addAll(newList)
                adapter.notifyDataSetChanged()

                showEmptyOrList()

            }
        }
    }

    private suspend fun loadBlockedUsers(): List<BlockUserListRsp>? {
        // Returns whatever loadBlackUserList leaves in the ref's element. It stays null if that
        // call assigns nothing.
        return Ref.ObjectRef<List<BlockUserListRsp>?>().also { loadBlackUserList(it) }.element
    }

    private suspend fun loadBlockedMedia(): List<BlockMediaListRsp>? {
        // Same pattern as loadBlockedUsers, filled by loadBlackMediaList.
        return Ref.ObjectRef<List<BlockMediaListRsp>?>().also { loadBlackMediaList(it) }.element
    }

    //组合用户与媒体数据
    private fun combineItems(
        userList: List<BlockUserListRsp>?,
        mediaList: List<BlockMediaListRsp>?
    ): MutableList<ListItem> {

        // Wraps each nullable list in a ref, as sortedBlackList takes refs, and copies its result
        // into a mutable list for the adapter.
        return sortedBlackList(Ref.ObjectRef<List<BlockUserListRsp>?>().apply { element = userList },
            Ref.ObjectRef<List<BlockMediaListRsp>?>().apply { element = mediaList }).toMutableList()

    }

    override fun createBinding(parent: ViewGroup?): ActivityBlackListBinding {
        return ActivityBlackListBinding.inflate(layoutInflater, parent, false)
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        /**
         * Every change to this list, in loadData and in both event handlers, is followed by
         * notifyDataSetChanged.
         */
        val list = ArrayList<ListItem>()

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

            // The divider line is hidden only on the first row.
            holder.binding.vLine.isVisible = position != 0

            val item = list[position]
            if (item is ListItem.UserItem) {
                val user = item.user
                // The other field must be cleared because holders are recycled. The click handler
                // tries user before media, so a leftover user would open the wrong page.
                holder.user = user
                holder.media = null

                // A null photo or name becomes an empty string, and a missing userId gives 0 for
                // the header background.
                holder.binding.avatar.setAvatar(
                    profileImg = user.photo ?: "",
                    profileName = user.name ?: "",
                    sizeSp = 46f * 0.5f,
                    bgColor = HeaderResources.headerBackgroundFor(user.userId ?: 0L),
                )

                holder.binding.tvName.text = user.getShowName()
                val userInfoText = StringBuffer()
                userInfoText.append(user.cityShow)
                // The admin code is added after a comma only when the default language is not "jp"
                // and the code is non-empty. For example, city "A" with code "B" gives "A,B".
                if (LanguageManager.defaultLanguage != "jp") {
                    if (!user.adminCode.isNullOrEmpty()) {
                        userInfoText.append(",")
                        userInfoText.append(user.adminCode)
                    }
                }

                // joinTime is multiplied by 1000 before building a Date, so it is read as seconds.
                // For example, 1000 becomes 1,000,000 ms. A null joinTime becomes 0.
                userInfoText.append(
                    " | " + this@BlackListActivity.getString(
                        R.string.App_Registration_Date,
                        DateUtils.format(Date((user.joinTime ?: 0L) * 1000), "yyyy/MM/dd")
                    )
                )

                holder.binding.tvInfo.text = userInfoText.toString()

            } else if (item is ListItem.MediaItem) {
                val media = item.media
                holder.user = null
                holder.media = media

                // A null mediaId becomes 0 and is widened to Long for the header colour.
                holder.binding.avatar.setAvatar(
                    profileImg = media.iconUrl ?: "",
                    profileName = media.mediaName ?: "",
                    sizeSp = 46f * 0.5f,
                    bgColor = HeaderResources.headerColorFor((media.mediaId ?: 0).toLong()),
                )

                holder.binding.tvName.text = media.mediaName

                // For media rows the second line shows the home URL instead of location and date.
                holder.binding.tvInfo.text = media.homeUrl

            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemBlackHolderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemViewHolder(binding)
        }

        override fun getItemCount() = list.size
    }

    inner class ItemViewHolder(val binding: ItemBlackHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var user: BlockUserListRsp? = null
        var media: BlockMediaListRsp? = null

        init {
            // If user is set, that user's page opens. Otherwise the elvis operator falls through
            // to media, and if both are null the tap does nothing. Missing ids are passed as 0 and
            // a missing name as an empty string.
            binding.content.setThrottledClickListener {
                user?.run {
                    UserHomePageActivity.start(
                        this@BlackListActivity,
                        userId = userId ?: 0L,
                        userName = name ?: "",
                        "BlockList"
                    )
                } ?: media?.run {
                    MediaHomeActivity.start(
                        this@BlackListActivity,
                        mediaId = mediaId ?: 0,
                        false
                    )
                }

            }
        }
    }

    /**
     * Each row is either a user or a media record paired with a time value. The two subclasses let
     * the unblock handlers match rows by kind as well as by id.
     */
    sealed class ListItem(open val time: Long) {
        data class UserItem(val user: BlockUserListRsp, override val time: Long) : ListItem(time)
        data class MediaItem(val media: BlockMediaListRsp, override val time: Long) : ListItem(time)
    }

    companion object

}
