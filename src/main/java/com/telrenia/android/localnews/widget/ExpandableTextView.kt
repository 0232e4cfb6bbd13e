/*
 * Collapses long text to a set number of lines with a colored action at the end, and animates
 * between the collapsed and full text. setOriginalText stores the full text and cuts it once the
 * view has a width, and onSizeChanged cuts it again when the width changes. applyCollapsed
 * measures with StaticLayouts built like the view's own, writes collapsedText, then shows the text
 * that collapsed selects. toggle animates the height toward the other text's height, and collapsed
 * takes nextCollapsed when that animation ends.
 */
package com.telrenia.android.localnews.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.attrs.AppStyleable
import app.comment2.ExpandCollapseListener
import app.comment2.ExpandHeightUpdater

/**
 * A text view that shows at most limitedMaxLines lines of its original text, ending in the expand
 * action; a tap (when expandSwitch is set) animates between that and the full text.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @set:JvmName("assignOriginalText") // setOriginalText(text) is a function of its own
    var originalText: CharSequence = ""
    /**
     * Result of the last cut: originalText itself when it fits or showUnLimit is set, else a
     * prefix plus the action; empty before the first cut.
     */
    var collapsedText: CharSequence = ""
    /**
     * Selects the text applyCollapsed shows; setOriginalText resets it to true, and it otherwise
     * changes only when a toggle animation ends.
     */
    var collapsed = true
    /**
     * Copied into collapsed at the end of each toggle animation.
     */
    var nextCollapsed = true
    /**
     * The default for the attribute; applyCollapsed reads line limitedMaxLines - 1, so it needs to
     * be at least 1.
     */
    var limitedMaxLines = 3
    var expandAction: CharSequence = "..."
    var expandActionColor = Color.GRAY
    /**
     * Read only in init, where a click listener that toggles is attached when it is true; changing
     * it later attaches or removes nothing.
     */
    var expandSwitch = false
    /**
     * When true the text is never cut, so collapsedText equals originalText and toggle returns at
     * once.
     */
    var showUnLimit = false
    /** Set by the election post rows (their content shows its feature label); nothing reads it yet. */
    var enableFeatureLabel = false
    /**
     * The last height animation, kept so toggle and onSizeChanged can tell whether one is running.
     */
    private var animator: ValueAnimator? = null

    init {
        val array = context.obtainStyledAttributes(attrs, AppStyleable.ExpandableTextView)
        limitedMaxLines = array.getInt(AppStyleable.ExpandableTextView_limitedMaxLines, limitedMaxLines)
        array.getText(AppStyleable.ExpandableTextView_expandAction)?.let { expandAction = it }
        expandActionColor = array.getColor(AppStyleable.ExpandableTextView_expandActionColor, expandActionColor)
        expandSwitch = array.getBoolean(AppStyleable.ExpandableTextView_expandSwitch, expandSwitch)
        showUnLimit = array.getBoolean(AppStyleable.ExpandableTextView_showUnLimit, showUnLimit)
        // Kept past recycle and applied last, so the text is cut with every attribute already
        // read.
        val initialText = array.getText(AppStyleable.ExpandableTextView_originalText)
        array.recycle()
        if (expandSwitch) {
            setOnClickListener { toggle() }
        }
        if (initialText != null) {
            setOriginalText(initialText)
        }
    }

    /**
     * Shows the full text first, then cuts it: at once when the view has a width, else after a
     * post; if the width is still 0 then, onSizeChanged makes the cut, because the text still
     * equals originalText.
     */
    fun setOriginalText(text: CharSequence) {
        originalText = text
        collapsed = true
        this.text = text
        if (width > 0) {
            applyCollapsed(width)
        } else {
            post { applyCollapsed(width) }
        }
    }

    /**
     * A height change alone does not re-cut: the width has to change, and no toggle animation may
     * be running.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a text set through setOriginalText is cut; a plain setText stays as it is
        if (w != oldw && animator?.isRunning != true && text.toString() in listOf(originalText.toString(), collapsedText.toString())) {
            applyCollapsed(w)
        }
    }

    /**
     * Width left for text lines: the view width minus the compound paddings on both sides.
     */
    private fun textWidth(viewWidth: Int) = viewWidth - compoundPaddingLeft - compoundPaddingRight

    /**
     * Uses the view's paint, spacing and font padding so line counts and heights match what the
     * view draws; the width is raised to 1 so a view that is too narrow still gets a valid layout.
     */
    private fun layoutOf(text: CharSequence, viewWidth: Int): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, textWidth(viewWidth).coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    /** Cuts the original text to limitedMaxLines lines with the expand action at the end. */
    private fun applyCollapsed(viewWidth: Int) {
        // With no width yet there is no cut; a later size change or call retries it.
        if (viewWidth <= 0 || textWidth(viewWidth) <= 0) return
        val full = layoutOf(originalText, viewWidth)
        if (showUnLimit || full.lineCount <= limitedMaxLines) {
            collapsedText = originalText
        } else {
            val action = SpannableStringBuilder(expandAction).apply {
                setSpan(ForegroundColorSpan(expandActionColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Starts at the end of the last allowed line and backs off one character per try.
            // Example: with 3 lines and the third line ending at offset 120, the first try is the
            // first 120 characters, trailing blanks trimmed, plus the action; if that wraps to 4
            // lines, 119 is tried, and so on until it fits or end reaches 0.
            var end = full.getLineEnd(limitedMaxLines - 1)
            var candidate: CharSequence
            do {
                candidate = SpannableStringBuilder(originalText.subSequence(0, end).trimEnd()).append(action)
                end--
            } while (end > 0 && layoutOf(candidate, viewWidth).lineCount > limitedMaxLines)
            collapsedText = candidate
        }
        // Keeps the current state after a re-cut, so an expanded view stays expanded.
        text = if (collapsed) collapsedText else originalText
    }

    /**
     * Height the view would need to show text at its current width, vertical paddings included.
     */
    private fun heightOf(text: CharSequence): Int =
        layoutOf(text, width).height + compoundPaddingTop + compoundPaddingBottom

    /** Animates to the other state; ExpandCollapseListener swaps the text at the start and end. */
    fun toggle() {
        // Nothing to toggle when the cut left the text whole; a tap during a running animation is
        // ignored.
        if (collapsedText == originalText || animator?.isRunning == true) return
        val from = height
        // The target is the height of the text the other state shows, measured now at the current
        // width.
        val to = heightOf(if (collapsed) originalText else collapsedText)
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = 200
            addUpdateListener(ExpandHeightUpdater(this@ExpandableTextView))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // collapsed changes only once the animation has ended, so toggle and
                    // applyCollapsed see the old state until then.
                    collapsed = nextCollapsed
                }
            })
            addListener(ExpandCollapseListener(this@ExpandableTextView))
            start()
        }
    }
}
