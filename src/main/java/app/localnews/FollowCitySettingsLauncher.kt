/*
 * When invoked, opens LocalFollowCitySettingsActivity from the fragment's activity with 1;
 * requireActivity throws if the fragment is detached.
 */
package app.localnews

import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity

class FollowCitySettingsLauncher(
    private val fragment: LocalNewsFragment,
) : Function0<Unit> {

    override fun invoke() {
        LocalFollowCitySettingsActivity.start(fragment.requireActivity(), 1)
    }
}
