package com.telrenia.android.localnews.ui.settings.guide.autostart

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Back from the maker's auto-start settings, the guide has done its job and closes. */
class AutoStartResultCallback(
    private val activity: HWAutoStartGuideActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.finish()
    }
}
