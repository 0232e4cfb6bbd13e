/*
 * Handles clicks in one of two ways chosen by mode: 0 calls target as a function taking the
 * clicked View, and any other value treats target as the safety map screen and acts on its city
 * search box.
 */
package app.news.list

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class ViewClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // The casts are unchecked, so a target of the wrong type for its mode throws
            // ClassCastException only when the view is clicked.
            0 -> (target as Function1<View, kotlin.Unit>).invoke(view)
            else -> {
                val activity = (target as SafetyMapActivity)
                val text = activity.binding.inputCityKey.text
                // The first tap on a box holding "abc" clears the text. A second tap then sees
                // length 0, so it drops focus, hides the keyboard and makes the search row
                // invisible.
                if (text.length == 0) {
                    val input = activity.binding.inputCityKey
                    if (input != null) {
                        input.clearFocus()
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0)
                    }
                    val llSearch = activity.binding.llSearch
                    llSearch.setVisibility(View.INVISIBLE)
                } else {
                    activity.binding.inputCityKey.setText(null)
                }
            }
        }
    }
}
