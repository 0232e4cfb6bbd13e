/*
 * When invoked, shows the dialog from the activity's reportDialogLazy.value on its
 * supportFragmentManager.
 */
package com.telrenia.android.localnews.ui.settings

/**
 * 展示弹窗
 */
class ShowCityPickerAction(private val activity: CitySearchActivity) : () -> Unit {

    override fun invoke() {
        activity.reportDialogLazy.value.showDialog(activity.supportFragmentManager)
    }
}
