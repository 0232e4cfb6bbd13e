/*
 * Asks the view model to load news for the fragment's city ID and name, passing 1 as the third
 * argument. The call is skipped while isImageClickThrottled returns true.
 */
package app.localfeed

import app.util.isImageClickThrottled
import kotlin.jvm.internal.Lambda

class LoadCityAction(
    private val fragment: LocalNewsFragment,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        if (!isImageClickThrottled()) {
            fragment.viewModel.loadCityNews(
                fragment.cityId,
                fragment.cityName,
                1,
            )
        }
    }
}
