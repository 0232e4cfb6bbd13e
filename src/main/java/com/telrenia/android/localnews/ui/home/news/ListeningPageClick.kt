/*
 * Opens the listening news screen with the source label "ListeningPage" when the clicked view is
 * tapped.
 */
package com.telrenia.android.localnews.ui.home.news

import android.view.View
import androidx.fragment.app.FragmentActivity

class ListeningPageClick(val activity: FragmentActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        ListenNewsActivity.start(activity, "ListeningPage")
    }
}
