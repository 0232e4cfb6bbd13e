/*
 * Adapts a three-string callback to the fragment, forwarding admin, city and code unchanged to its
 * feedback handler.
 */
package app.home.jobs


class AdminCityCodeCallback(private val fragment: CitySearchFragment) : Function3<String, String, String, Unit> {
    override fun invoke(admin: String, city: String, code: String) {
        fragment.`onFeedbackSubmit`(admin, city, code)
    }
}
