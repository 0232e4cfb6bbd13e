/*
 * Click listener for a local-services list entry that opens the election screen, tagged with the
 * Local origin value.
 */
package com.telrenia.android.localnews.ui.localservice

import android.view.View
import com.telrenia.android.localnews.ui.election.ElectionActivity

class ElectionEntryClickHandler(private val listActivity: LocalServicesListActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        ElectionActivity.start(listActivity, ElectionActivity.Companion.From.Local)
    }

}
