/*
 * When a refresh resets, calls updateRefreshIcon(true, 1) if the home or local fragment is
 * current; other tags leave the icon alone.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import app.home.jobs.HomeFragment
import home.MainLocalFragment

class RefreshResetEventHandler(private val activity: MainActivity) : Function1<RefreshResetEvent, Unit> {

    override fun invoke(event: RefreshResetEvent) {
        if (MainActivity.currentTag == HomeFragment::class.java.name || MainActivity.currentTag == MainLocalFragment::class.java.name) {
            activity.updateRefreshIcon(true, 1)
        }
    }
}
