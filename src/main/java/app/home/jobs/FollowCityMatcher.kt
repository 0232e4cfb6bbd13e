package app.home.jobs

import androidx.fragment.app.Fragment
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.localfeed.LocalNewsFragment

/**
 * Matches a followed city's id against the fragment's cityId.
 */
internal class FollowCityMatcher(
    private val fragment: Fragment,
) : Function1<FollowCityListItem, Boolean> {
    /**
     * The cast throws ClassCastException if fragment is not a LocalNewsFragment.
     */
    override fun invoke(item: FollowCityListItem): Boolean =
        item.id == (fragment as LocalNewsFragment).cityId
}
