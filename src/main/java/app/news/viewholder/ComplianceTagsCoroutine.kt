/*
 * Fills a news item's tag row and, inside the news detail activity, saves follow changes made to
 * its area tags once the activity reports a successful send. loadTags snapshots each area
 * keyword's follow state. Then, on the main thread, it shows the tags and registers an observer
 * that compares those snapshots with the keyword objects and passes the followed and unfollowed
 * ones to CityRepository. Each load removes the observer that the previous load registered on the
 * same holder, so one observer stays attached per holder.
 */
package app.news.viewholder

import android.view.View
import app.city.TagItem
import app.city.TagListAdapter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import hotkey.CityRepository

class ComplianceTagsCoroutine(
    private val news: News,
    private val holder: NewsLastComplianceParagraphViewHolder
) {

    /**
     * Suspends: the lists are built on the caller's dispatcher, and all view and observer work is
     * moved to Main.
     */
    suspend fun loadTags() {
        val tagBeans = news.getTagBeans()
        val tagItems = tagBeans.filterIsInstance<TagItem.AreaTag>()
        val targetList = ArrayList<AreaKeyWord>()
        // targetList keeps the keyword objects themselves, which are read again when the observer
        // fires. newList holds copies whose follow value is fixed now, so a difference between the
        // two means the follow state changed after loading.
        val newList = ArrayList<AreaKeyWord>()
        tagItems.forEach {
            targetList.add(it.keyWord)
            newList.add(
                AreaKeyWord(
                    it.keyWord.id,
                    it.keyWord.name,
                    it.keyWord.adminName,
                    it.keyWord.names
                ).apply {
                    follow = it.keyWord.follow
                }
            )
        }

        newList.toString()
        targetList.toString()

        withContext(Dispatchers.Main) {
            if (tagBeans.isEmpty())
                holder.binding.tags.visibility = View.GONE
            else
                holder.binding.tags.visibility = View.VISIBLE
            // The adapter gets every tag bean, not just the area tags used in the follow
            // comparison.
            holder.binding.tags.adapter = TagListAdapter(
                tagBeans,
                holder.onClickListener,
                "NewsDetail"
            )

            // Each load replaces the observer of the previous load on this holder (kept on the tags
            // view), tied to the activity's lifecycle, and the new one keeps its own two lists.
            if (holder.activity is NewsDetailActivity) {
                val previous = holder.binding.tags.tag
                if (previous is SwitchObserver) {
                    (holder.activity as NewsDetailActivity).getSendSuccess().removeObserver(previous)
                }
                // SwitchObserver forwards every value to this callback whatever its kind, so 0
                // does not change when the callback runs.
                val observer = SwitchObserver({
                        // The emitted value is cast to Boolean, so a null or non-Boolean emission
                        // throws; false does nothing.
                        if (it as Boolean) {

                            Objects.toString(targetList)
                            Objects.toString(newList)
                            val reloadList = ArrayList<FollowCityListItem>()
                            val deleteList = ArrayList<FollowCityListItem>()
                            // Compare the follow state of each tag with its original state
                            newList.forEach { a ->
                                for (b in targetList) {
                                    if (a.id == b.id) {
                                        if (a.follow != b.follow) {
                                            // Example: a copy with follow false and a live keyword
                                            // with follow true goes to reloadList, and the reverse
                                            // goes to deleteList; both are stamped with the
                                            // current time.
                                            if (b.follow) {
                                                reloadList.add(
                                                    FollowCityListItem(
                                                        b.id,
                                                        b.name,
                                                        b.names,
                                                        System.currentTimeMillis()
                                                    )
                                                )
                                            } else {
                                                deleteList.add(
                                                    FollowCityListItem(
                                                        b.id,
                                                        b.name,
                                                        b.names,
                                                        System.currentTimeMillis()
                                                    )
                                                )
                                            }
                                        }
                                        // Stops at the first keyword with the same id, so each
                                        // copy is compared against one keyword only.
                                        break
                                    }
                                }

                            }

                            reloadList.toString()
                            deleteList.toString()

                            // Settings are saved only when at least one tag's follow state
                            // changed.
                            if (reloadList.isNotEmpty() || deleteList.isNotEmpty()) {
                                CityRepository.saveSettings(reloadList, deleteList)
                            }
                        }
                    }, 0)
                holder.binding.tags.tag = observer
                (holder.activity as NewsDetailActivity).getSendSuccess().observe(holder.activity, observer)
            }
        }
    }

}
