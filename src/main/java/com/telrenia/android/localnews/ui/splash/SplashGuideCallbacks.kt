package com.telrenia.android.localnews.ui.splash

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.splash.DismissDialogDelayRoutine
import kotlinx.coroutines.launch

/*
 * What the splash's permission guides (notification, full-screen intent) do once the user is done
 * with them. On the first day of use the splash goes on to main (as the first-boot guides do);
 * later the splash ad shows and the guide closes a second after.
 */

/** Full-screen-intent guide on the first day: goes on to main. */
class FirstDayFsiCallback(private val activity: SplashActivity2) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) = SplashActivity2.onDialogResult(activity, dialog)
}

/** Notification guide after the first day: splash ad, then the guide closes. */
class NotificationGuideCallback(private val activity: SplashActivity2) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        activity.lifecycleScope.launch { DismissDialogDelayRoutine(activity, dialog) }
    }
}

/** Full-screen-intent guide after the first day: splash ad, then the guide closes. */
class FsiCallback(private val activity: SplashActivity2) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        activity.lifecycleScope.launch { DismissDialogDelayRoutine(activity, dialog) }
    }
}
