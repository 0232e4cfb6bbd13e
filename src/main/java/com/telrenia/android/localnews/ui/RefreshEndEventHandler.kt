/*
 * When a refresh ends, resets the home tab on the home tag or sets the local tab icon on the local
 * tag; other tags do nothing.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import app.home.jobs.HomeFragment
import home.MainLocalFragment

class RefreshEndEventHandler(private val activity: MainActivity) : Function1<RefreshEndEvent, Unit> {

    override fun invoke(event: RefreshEndEvent) {
        if (MainActivity.currentTag == HomeFragment::class.java.name) {
            activity.resetHomeTab()
        } else if (MainActivity.currentTag == MainLocalFragment::class.java.name) {
            activity.setLocalTabIcon()
        }
    }
}
