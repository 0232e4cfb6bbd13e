package app.election.candidate

import android.view.MotionEvent
import android.view.View
import app.ui.binding.AdCardBinding

class BackgroundResetTouchListener(private val owner: ElectionNewsHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        owner.binding.contentBinding.cardBinding.background.setBackgroundColor(0)
        return false
    }
}

// the post's card is the row itself: a touch clears the row's pressed background
private val AdCardBinding.contentBinding get() = this
private val AdCardBinding.cardBinding get() = this
private val AdCardBinding.background: View get() = root
