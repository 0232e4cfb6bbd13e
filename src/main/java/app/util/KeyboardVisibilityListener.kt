/*
 * Estimates keyboard height on each layout pass as the root view's height minus the bottom of the
 * visible window frame.
 */
package app.util

import android.graphics.Rect
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    val owner: KeyboardObserver
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rectVi = Rect()
        owner.contentView.getWindowVisibleDisplayFrame(rectVi)
        val rootView = owner.contentView.rootView
        val rootViewHeight = rootView.height
        val keyboardHeight = rootViewHeight - rectVi.bottom
        // The keyboard counts as visible above 15% of the root height: a 2000 px root with bottom
        // 1200 gives 800 > 300, so it is visible.
        val isKeyboardVisible = keyboardHeight > (rootViewHeight * 0.15f)
        owner.onLayoutChanged?.invoke(keyboardHeight, isKeyboardVisible)
    }
}
