/*
 * Fills a news item's tag strip and, on the news detail screen, saves any city follow changes made
 * through those area tags. bind collects the area tags, keeps both the live keyword objects and
 * snapshots of their follow flags, then sets up the tag adapter on the main dispatcher. An
 * observer on the activity's followSyncEvent compares live flags with the snapshots and passes the
 * differences to CityRepository. The observer is stored in the tag view's tag field so that a
 * later bind of the same holder replaces it rather than adding a second one.
 */
package app.news.viewholder

import androidx.core.view.isGone
import androidx.lifecycle.Observer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import app.city.TagItem
import app.city.TagListAdapter
import hotkey.CityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForyouHeaderViewHolder(
    private val news: News,
    private val holder: NewsLastParagraphViewHolder
) {
    /**
     * Suspends; the view work runs inside withContext(Dispatchers.Main), so any dispatcher may
     * call it. Tags that are not AreaTag still go to the adapter but never reach the follow
     * comparison.
     */
    suspend fun bind() {
        val tagBeans = news.getTagBeans()
        val citys = mutableListOf<TagItem.AreaTag>()
        tagBeans.forEach {
            if (it is TagItem.AreaTag) {
                citys.add(it)
            }
        }
        // intit holds references to the tags' own keyword objects, so later changes to their
        // follow flag show up here, while temp holds the frozen copies.
        val intit = mutableListOf<AreaKeyWord>()
        val temp = mutableListOf<AreaKeyWord>()
        val list = citys.map { c ->
            intit.add(c.keyWord)

            // copy of the keyword so its follow state at bind time is kept
            val t = AreaKeyWord(
                id = c.keyWord.id,
                name = c.keyWord.name,
                adminName = c.keyWord.adminName,
                names = c.keyWord.names
            )
            t.follow = c.keyWord.follow
            temp.add(t)
        }

        temp.toString()
        intit.toString()

        withContext(Dispatchers.Main) {
            // With no tags at all, the strip is hidden, but the adapter is still set.
            holder.binding.tags.isGone = tagBeans.isEmpty()
            holder.binding.tags.adapter =
                TagListAdapter(tagBeans, holder.onClickListener, "NewsDetail")

            val context = holder.context
            if (context is NewsDetailActivity) {
                // drop the observer registered by an earlier bind of this holder
                val previous = holder.binding.tags.tag
                if (previous is Observer<*>) {
                    @Suppress("UNCHECKED_CAST")
                    context.followSyncEvent.removeObserver(previous as Observer<Boolean>)
                }
                // Only a true event runs the comparison; false is ignored.
                val observer = Observer<Boolean> {
                    if (it) {
                        intit.toString()
                        temp.toString()

                        // collect the tags whose follow state differs from the copy taken at bind time
                        val follows = mutableListOf<FollowCityListItem>()
                        val unFollows = mutableListOf<FollowCityListItem>()
                        temp.forEach { t1 ->
                            for (t2 in intit) {
                                // Pairs each snapshot with the live keyword of the same id. For
                                // example, snapshot id 5 with follow false and live id 5 with
                                // follow true means the user followed it, so it goes to follows.
                                if (t1.id == t2.id) {
                                    if (t1.follow != t2.follow) {
                                        // The live flag decides the direction: true now means
                                        // followed, false means unfollowed. Both record the
                                        // current time.
                                        if (t2.follow) {
                                            follows.add(
                                                FollowCityListItem(
                                                    id = t2.id,
                                                    name = t2.name,
                                                    names = t2.names,
                                                    followTime = System.currentTimeMillis()
                                                )
                                            )
                                        } else {
                                            unFollows.add(
                                                FollowCityListItem(
                                                    id = t2.id,
                                                    name = t2.name,
                                                    names = t2.names,
                                                    followTime = System.currentTimeMillis()
                                                )
                                            )
                                        }
                                    }
                                    // Stops at the first matching id, so a duplicate id is
                                    // compared against only its first live keyword.
                                    break
                                }
                            }
                        }
                        follows.toString()
                        unFollows.toString()
                        // Skips the save when nothing changed since bind.
                        if (follows.isNotEmpty() || unFollows.isNotEmpty()) {
                            CityRepository.saveSettings(follows, unFollows)
                        }
                    }
                }
                // Kept here so the next bind can find and remove this observer.
                holder.binding.tags.tag = observer
                context.followSyncEvent.observe(context, observer)
            }
        }

    }
}
