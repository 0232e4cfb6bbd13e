/*
 * Switches between the tabs fragment's two children when a toggle button becomes checked. The news
 * button shows contentFragment and the video button shows secondaryFragment, each hiding the
 * other. Other ids and uncheck events change nothing.
 */
package app.mycontent.fullnews

import com.google.android.material.button.MaterialButtonToggleGroup
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.mycontent.MyContentTabsFragment

class TabSelectionListener(private val fragment: MyContentTabsFragment) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        val f = fragment
        if (isChecked) {
            when (checkedId) {
                R.id.btn_news -> {
                    f.childFragmentManager.beginTransaction()
                        .hide(f.secondaryFragment).show(f.contentFragment)
                        .commitAllowingStateLoss()
                }
                R.id.btn_video -> {
                    f.childFragmentManager.beginTransaction().hide(f.contentFragment)
                        .show(f.secondaryFragment).commitAllowingStateLoss()
                }
                else -> {

                }
            }
        }
    }
}
