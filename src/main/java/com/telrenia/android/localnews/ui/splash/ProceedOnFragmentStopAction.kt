package com.telrenia.android.localnews.ui.splash

import androidx.fragment.app.m_2

/**
 * Passes whatever m_2 it receives to proceed, unchanged.
 */
class ProceedOnFragmentStopAction(private val activity: BaseSplashActivity) : (m_2) -> Unit {
    override fun invoke(dialog: m_2) {
        activity.proceed(dialog)
    }
}
