/*
 * When the tags dialog is dismissed, compares its initial and current area tags on an IO coroutine
 * and saves the follow changes to CityRepository. A tag goes into the add list if it is followed
 * now but wasn't before, and into the delete list in the reverse case. Tags present in only one of
 * the lists are skipped, and nothing is saved when no follow state changed.
 */
package app.ui.dialog

import app.resources.Dismissible
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import hotkey.CityRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsTagsDismissListener(private val dialog: NewsTagsDialog) : Dismissible {
    override fun dismiss() {
        // A fresh scope isn't tied to the dialog's lifecycle, so the comparison and save carry on
        // after the dialog is gone.
        CoroutineScope(Dispatchers.IO).launch {
            dialog.initialAreaTags.toString()
            dialog.currentAreaTags.toString()
            val add = arrayListOf<FollowCityListItem>()
            val delete = arrayListOf<FollowCityListItem>()
            // Collect the tags whose follow state differs between the two lists
            dialog.currentAreaTags.forEach { after ->
                for (before in dialog.initialAreaTags) {
                    // Tags are matched by id, and the break below stops at the first match. For
                    // example, before {id 5, follow false} and after {id 5, follow true} put id 5
                    // into add.
                    if (after.id == before.id) {
                        if (after.follow != before.follow) {
                            if (after.follow) {
                                // Each entry takes its id and names from the initial tag and is
                                // stamped with the current time.
                                add.add(
                                    FollowCityListItem(
                                        before.id,
                                        before.name,
                                        before.names,
                                        System.currentTimeMillis()
                                    )
                                )
                            } else {
                                delete.add(
                                    FollowCityListItem(
                                        before.id,
                                        before.name,
                                        before.names,
                                        System.currentTimeMillis()
                                    )
                                )
                            }
                        }
                        break
                    }
                }
            }
            add.toString()
            delete.toString()
            // Skipping the save when both lists are empty avoids a repository call for an
            // unchanged selection.
            if (add.isEmpty().not() || delete.isEmpty().not()) {
                CityRepository.saveSettings(add, delete)
            }
        }
    }
}
