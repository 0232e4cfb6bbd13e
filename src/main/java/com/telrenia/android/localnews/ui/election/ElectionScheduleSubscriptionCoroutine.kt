/*
 * Applies a subscription event to the schedule list in place. Each schedule item whose
 * scheduleInfo.id equals event.id gets the event's isSubscription flag, and its row is redrawn at
 * that index. Nothing happens if the adapter or its current list is null.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.NewsModel

fun updateScheduleSubscription(fragment: ElectionScheduleFragment, event: ElectionSubscriptionEvent) {
    fragment.adapter?.run {
        currentList?.mapIndexed { i, model ->
            if (model is NewsModel.ElectionScheduleItem && event.id == model.scheduleInfo.id) {
                model.scheduleInfo.isSubscription = event.isSubscription
                fragment.adapter?.notifyItemChanged(i)
            }
        }
    }
}

/** The schedule page runs the update under its job's name when a subscription event arrives. */
fun ElectionScheduleSubscriptionCoroutine(fragment: ElectionScheduleFragment, event: ElectionSubscriptionEvent) =
    updateScheduleSubscription(fragment, event)
