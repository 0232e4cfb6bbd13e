/*
 * Shows a news popup with the "Local" source, but only when the main activity is at least resumed
 * and the local fragment tag is current. A guide popup is dismissed first. Any throwable from
 * dismissing goes to Crashlytics, and a failure in reporting is ignored.
 */
package com.telrenia.android.localnews.ui

import androidx.lifecycle.Lifecycle
import com.telrenia.android.localnews.model.News
import home.MainLocalFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger

class LocalTabNewsPopupHandler(private val activity: MainActivity) : Function1<News, Unit> {

    override fun invoke(news: News) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            activity.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            if (MainActivity.currentTag == MainLocalFragment::class.java.name) {
                try {
                    activity.guidePopup?.dismiss()
                } catch (e: Throwable) {
                    try {
                        Logger.getInstance().recordException(e)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                // Reached even when dismissing failed, so the news popup still appears.
                MainActivity.showNewsPopup(activity, news, "Local")
            }
        }
    }
}
