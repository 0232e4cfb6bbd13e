/*
 * Restyles a SeekBar for one of three player sizes. applyMode records the mode, then sets the
 * padding, track height, thumb and progress drawable for it. LARGE uses an 8dp track and no
 * padding, NORMAL uses 4dp with 7dp top and 3dp bottom padding, and SMALL uses 2dp with 14dp top
 * padding. The track height goes through setMaxMin, which uses the public height setters from
 * Android Q and otherwise writes ProgressBar's private height fields.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.jp.R
import java.lang.reflect.Field
import app.util.dpToPx
import app.comment2.PlayerState

class SeekBarModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : SeekBar(context, attrs, 0) {

    var seekBarModeEnum = PlayerState.SMALL

    /**
     * Takes a pixel value despite the parameter name; every caller converts from dp first.
     */
    private fun setMaxMin(dpValue: Int) {
        // The max/min height properties are public only from Android Q. On older releases the same
        // ProgressBar fields are set by reflection, and a layout is requested so the new height is
        // measured. Any reflection failure is printed and not rethrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            maxHeight = dpValue
            minHeight = dpValue
        } else {
            try {
                val heightField: Field = ProgressBar::class.java.getDeclaredField("mMaxHeight")
                heightField.isAccessible = true
                heightField[this] = dpValue
                val minHeightField = ProgressBar::class.java.getDeclaredField("mMinHeight")
                minHeightField.isAccessible = true
                minHeightField[this] = dpValue
                requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun applyMode(mode: PlayerState) {
        seekBarModeEnum = mode
        when (mode) {
            PlayerState.LARGE -> {
                layoutParams
                setPadding(0, 0, 0, 0)
                setMaxMin(8.dpToPx.toInt())
                thumb = ContextCompat.getDrawable(context, R.drawable.thumb_large_dot)
                setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.seek_bar_large_style))
            }
            PlayerState.NORMAL -> {
                layoutParams
                setPadding(0, 7.dpToPx.toInt(), 0, 3.dpToPx.toInt())
                setMaxMin(4.dpToPx.toInt())
                thumb = ContextCompat.getDrawable(context, R.drawable.thumb_normal_dot)
                setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.seek_bar_style))
            }
            PlayerState.SMALL -> {
                layoutParams
                setPadding(0, 14.dpToPx.toInt(), 0, 0)
                setMaxMin(2.dpToPx.toInt())
                thumb = ContextCompat.getDrawable(context, R.drawable.thumb_small_dot)
                setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.seek_bar_small_style))
            }
        }
    }

}
