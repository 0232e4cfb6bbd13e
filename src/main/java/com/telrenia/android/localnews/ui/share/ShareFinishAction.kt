/*
 * Closes the share screen. When both stored grade-review flags show the share came from that flow,
 * it first posts a ShareEvent through the app-wide event view model.
 */
package com.telrenia.android.localnews.ui.share

import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.telrenia.android.localnews.core.eventbus.ShareEvent
import com.tencent.mmkv.MMKV

class ShareFinishAction(
    private val activity: ShareAppActivity
) : () -> Unit {

    override fun invoke() {
        val userGradeReviewShareDone = try {
            // A missing key reads as true. A storage error reads as false, which skips the event.
            MMKV.defaultMMKV().decodeBool("grade_review_share_DONE", true)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (userGradeReviewShareDone) {
            val fromShareAction = try {
                MMKV.defaultMMKV().decodeBool("grade_review_from_share_action", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (fromShareAction) {
                val event = ShareEvent()
                val eventViewModel =
                    AppViewModelHolder.getEventViewModel() as EventViewModel?
                eventViewModel?.post(false, ShareEvent::class.java.name, event)
            }
        }
        // Runs after any post, whether or not an event was sent.
        activity.finish()
    }
}
