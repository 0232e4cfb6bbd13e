package app.election.candidate

import android.view.MotionEvent
import android.view.View

class BackgroundResetTouchListener(private val owner: ElectionNewsHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        owner.binding.contentBinding.cardBinding.background.setBackgroundColor(0)
        return false
    }
}
