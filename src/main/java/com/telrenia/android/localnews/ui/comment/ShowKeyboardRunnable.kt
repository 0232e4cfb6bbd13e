/*
 * Runnable that asks a NewsCommentActivity to show the keyboard for the etComment field of its
 * binding.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.ui.binding.ActivityNewsCommentBinding

class ShowKeyboardRunnable(val view: View, val activity: NewsCommentActivity,val binding: ActivityNewsCommentBinding) : Runnable {
    override fun run() {
        activity.showKeyboard(binding.etComment)
    }
}
