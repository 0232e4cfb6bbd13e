/*
 * Opens the fragment's report dialog through its child fragment manager.
 */
package app.home.jobs

class ShowChildDialogLambda(private val fragment: CitySearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.reportDialogLazy.value.showDialog(fragment.childFragmentManager)
    }
}
