/*
 * After each edit, hides the close icon and disables submit when the text is empty. Otherwise it
 * shows the icon and enables submit.
 */
package app.comment2

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isVisible

class OwnerTextWatcher(val owner: SearchEmptyView) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable leaves both controls as they were.
        editable ?: return
        if (editable.isEmpty()) {
            owner.binding.closeIcon.isGone = true
            owner.binding.submitButton.isEnabled = false
        } else {
            owner.binding.closeIcon.isVisible = true
            owner.binding.submitButton.isEnabled = true
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
