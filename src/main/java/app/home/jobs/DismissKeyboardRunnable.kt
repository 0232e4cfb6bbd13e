/*
 * Hides the soft keyboard of the search fragment's hosting activity when run.
 */
package app.home.jobs

import app.util.hideKeyboard

class DismissKeyboardRunnable(private val fragment: CitySearchFragment) : Runnable {
    override fun run() {
        fragment.requireActivity().hideKeyboard()
    }
}
