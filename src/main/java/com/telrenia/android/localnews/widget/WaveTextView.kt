/*
 * Draws its text one character at a time, moving each character up or down by its own offset to
 * form a wave. Each character gets an infinitely repeating animator whose update listener receives
 * the view and the character's index. The animators start in the constructor, start again on
 * attach if they are not running, and are cancelled on detach.
 */
package com.telrenia.android.localnews.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.comment2.WaveAnimatorUpdateListener

class WaveTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Holds one vertical offset per character in the text at construction time. Characters added
     * later fall back to zero in onDraw.
     */
    val valueOffsets = ArrayList<Float>()
    val animators = ArrayList<ValueAnimator>()

    init {
        for (char in text) {
            valueOffsets.add(DEFAULT_OFFSET.toFloat())
        }

        // One animator per character; each lifts its own character once per cycle.
        for ((currentIndex, char) in text.withIndex()) {
            // Keyframes for one character: a leading 0, then length + 1 entries where only slot
            // currentIndex is -20. For "abc" at index 1, this gives [0, 0, -20, 0, 0].
            val values = ArrayList<Float>().apply {
                add(DEFAULT_OFFSET.toFloat())
                for (intIndex in 0..text.length) {
                    if (currentIndex == intIndex) {
                        add(-20F)
                    } else {
                        add(DEFAULT_OFFSET.toFloat())
                    }
                }
            }.toFloatArray()

            val valueAnimator =
                ValueAnimator.ofFloat(*values).apply {
                    // The cycle lasts 200 ms for each character after the first, so five
                    // characters give 800 ms. Text with a single character gives a duration of 0.
                    duration = (text.length - 1) * 200L
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener(WaveAnimatorUpdateListener(this@WaveTextView, currentIndex))
                }
            animators.add(valueAnimator)
            valueAnimator.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animators.forEach {
            if (!it.isStarted) {
                it.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animators.forEach {
            it.cancel()
        }
    }

    /**
     * Does not call the superclass draw, so only the per-character text drawn here appears.
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = textColors.defaultColor


        var start = paddingLeft.toFloat()
        val y = baseline.toFloat()

        canvas.save()
        for ((currentIndex, char) in text.toString().withIndex()) {
            val charStr = char.toString()
            val charWidth = paint.measureText(charStr)
            // A negative offset raises the character above the baseline. Each character advances
            // the x position by its own measured width.
            canvas.drawText(charStr, start, y + valueOffsets.getOrElse(currentIndex) { DEFAULT_OFFSET.toFloat() }, paint)
            start += charWidth
        }
        canvas.restore()
    }
}
