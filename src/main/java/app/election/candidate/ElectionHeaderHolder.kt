/*
 * Row holder that only keeps the cartogram binding and the adapter's click callback; it binds no
 * data itself.
 */
package app.election.candidate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ElectionCartogramBinding2
import app.news.list.NewsFeedTrackEvent

class ElectionHeaderHolder(
    val binding: ElectionCartogramBinding2,
    val onClickLister: (view: View, any: Any, newsFeedTrackEvent: NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
