package com.telrenia.android.localnews.ui.splash

import androidx.fragment.app.DialogFragment

/**
 * Passes whatever DialogFragment it receives to goMain, unchanged.
 */
class ProceedOnFragmentResumeAction(private val activity: SplashActivity2) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        activity.goMain(dialog)
    }
}
