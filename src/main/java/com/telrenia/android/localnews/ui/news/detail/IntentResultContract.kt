/*
 * An activity result contract that launches the given intent unchanged and discards whatever
 * result comes back.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class IntentResultContract : ActivityResultContract<Intent, Unit>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * Returns Unit for every result code and any data, so callers learn only that the launched
     * screen finished.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }

}
