/*
 * Reacts to a new local news event by showing the local tab's bottom navigation badge in color
 * c7_2, inside the activity's lifecycle scope. It also sets showMeBadge to true exactly when
 * CityLocator reports no city.
 */
package app.resources

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.MainBinding
import city.location.CityLocator
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

internal class NewLocalNewsHandler(private val activity: MainActivity) : Function1<NewLocalNewsEvent, Unit> {
    override fun invoke(event: NewLocalNewsEvent) {
        activity.lifecycleScope.launch {
            val bottomNav = (activity.binding as MainBinding).bottomNav
            // getOrCreateBadge reuses an existing badge, so repeated events only recolor and
            // reshow it.
            val badge = bottomNav.getOrCreateBadge(R.id.navigation_local)
            activity.showMeBadge = !CityLocator.Companion.hasCity()
            val colorRes = R.color.c7_2
            badge.setBackgroundColor(ContextCompat.getColor(activity, colorRes))
            badge.setVisible(true)
        }
    }
}
