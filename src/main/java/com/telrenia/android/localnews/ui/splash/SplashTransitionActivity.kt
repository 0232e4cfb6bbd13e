/*
 * Reuses SplashActivity2 with startAdTimer and observeViewModel overridden as empty methods.
 */
package com.telrenia.android.localnews.ui.splash

class SplashTransitionActivity : SplashActivity2() {
    override fun startAdTimer() {
    }

    override fun observeViewModel() {
    }
}
