package app.ui.dialog

import androidx.fragment.app.DialogFragment

/** Dismisses the dialog if it is still added, also after the host saved its state. */
fun DialogFragment.dismissSafely() {
    if (isAdded) dismissAllowingStateLoss()
}
