/*
 * A ConstraintLayout that inflates a simple text layout into itself at construction, so
 * setShowText only needs to set that layout's text.
 */
package app.comment2

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SimpleTextBinding2

class ElectionCandidateView constructor(context: Context) : ConstraintLayout(context, null, 0) {
    var binding: SimpleTextBinding2 =
        SimpleTextBinding2.inflate(LayoutInflater.from(context), this, true)

    fun setShowText(content: String) = binding.text.setText(content)
}
