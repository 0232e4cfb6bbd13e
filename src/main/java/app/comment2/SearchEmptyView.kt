/*
 * Builds a full-size search bar in code; its layout is inflated on construction. attachTo puts the
 * view into a parent, stores the submit callback and raises the view above its siblings. The label
 * switches between search and close based on input length. Tapping the label submits the current
 * text, which is empty whenever the label reads close.
 */
package app.comment2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.SearchBarBinding
import com.telrenia.android.localnews.jp.R

@SuppressLint("ViewConstructor")
class SearchEmptyView(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * Null until attachTo, so taps before then submit nothing.
     */
    var submitListener : RecommendMediaCallback? = null

    val binding: SearchBarBinding

    fun attachTo(root: ViewGroup?, submitRecommendListener: RecommendMediaCallback) {
        // Added at index 0 with match-parent size. A null root skips adding, but the listener is
        // still stored.
        root?.addView(
            this,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        submitListener = submitRecommendListener
        bringToFront()
    }

    fun setDefaultInput(searchKey: String) {
        binding.input.setText(searchKey)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.input.doAfterTextChanged {
            // 1 to 50 characters enable search, empty shows close, and more than 50 disable the
            // label so a tap cannot submit.
            when (it.toString().length) {
                in 1..50 -> {
                    binding.label.text = context.getString(R.string.search)
                    binding.label.isEnabled = true
                }
                0 -> {
                    binding.label.text = context.getString(R.string.close)
                    binding.label.isEnabled = true
                }
                else -> {
                    binding.label.isEnabled = false
                    binding.label.text = context.getString(R.string.search)
                }
            }
        }
        binding.label.setOnClickListener {
            submitListener?.onSubmit(binding.input.text.toString())
        }
        // setText("") fires the watcher, which switches the label to close. If text was cleared
        // while the view was visible, an empty string is submitted, the same value the close label
        // sends.
        binding.linearLayout.setOnClickListener {
            val result = binding.input.text.toString()
            binding.input.setText("")
            if (isVisible && result.isNotEmpty()) {
                submitListener?.onSubmit("")
            }
        }
    }
}
