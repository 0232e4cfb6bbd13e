/*
 * Runs once before the appeal input's first draw, launching a coroutine on the dialog's
 * lifecycleScope that waits 100 ms, opens the keyboard, waits again and then sets the card's alpha
 * to 1.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Focuses the input and opens the keyboard shortly after the first draw, then reveals the card.
class PreDrawShowKeyboardTask(
    private val view: View,
    private val dialog: BannedAppealDialog
) : Runnable {
    override fun run() {
        dialog.lifecycleScope.launch {
            delay(100)
            val et = dialog.binding.input
            // Any failure while focusing or showing the keyboard is only printed, so the card
            // still becomes visible afterward.
            try {
                et.requestFocus()
                (dialog.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(
                        et,
                        InputMethodManager.SHOW_IMPLICIT
                    )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            delay(100)
            dialog.binding.card.alpha = 1f
        }
    }
}
