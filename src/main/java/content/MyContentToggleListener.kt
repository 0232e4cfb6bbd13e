/*
 * Handles checks in the likes page's toggle group by showing one child fragment and hiding the
 * other.
 */
package content

import com.google.android.material.button.MaterialButtonToggleGroup
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.mycontent.MyContentFragment

/** Switches the likes page between the liked news list and the liked videos grid. */
class MyContentToggleListener(private val fragment: MyContentFragment) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The group also reports the button that loses its check; only the newly checked one acts.
        if (!isChecked) return
        val transaction = fragment.childFragmentManager.beginTransaction()
        when (checkedId) {
            // btn_news shows videoFragment and hides commentFragment; btn_video does the reverse.
            R.id.btn_news -> transaction.hide(fragment.commentFragment).show(fragment.videoFragment)
            R.id.btn_video -> transaction.hide(fragment.videoFragment).show(fragment.commentFragment)
            else -> return
        }
        // Commits even after the state has been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss()
    }
}
