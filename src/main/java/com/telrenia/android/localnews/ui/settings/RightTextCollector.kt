/*
 * Writes each value the flow emits as the right text of the settings screen's rightTextItem. A
 * value that is not a String throws at the cast.
 */
package com.telrenia.android.localnews.ui.settings

import app.ui.binding.ActivitySettingBinding
import kotlinx.coroutines.flow.FlowCollector

class RightTextCollector<T>(private val activity: AppSettingActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val text = value as String
        (activity.binding as ActivitySettingBinding).rightTextItem.setRightText(text)
    }
}
