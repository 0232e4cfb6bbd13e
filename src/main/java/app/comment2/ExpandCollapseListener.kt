/*
 * Listens to an ExpandableTextView's height animation. At the start it stores the opposite of
 * collapsed as nextCollapsed and shows the full text while the height changes. At the end it shows
 * the collapsed or full text according to collapsed.
 */
package app.comment2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.telrenia.android.localnews.widget.ExpandableTextView

class ExpandCollapseListener(private val expandableTextView: ExpandableTextView) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        expandableTextView.nextCollapsed = !expandableTextView.collapsed
        expandableTextView.text = expandableTextView.originalText
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        expandableTextView.text =
            if (expandableTextView.collapsed) expandableTextView.collapsedText else expandableTextView.originalText
        // Clears the fixed height that ExpandHeightUpdater set during frames, so later text
        // changes can resize the view.
        val layoutParams = expandableTextView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        expandableTextView.layoutParams = layoutParams
    }

}
