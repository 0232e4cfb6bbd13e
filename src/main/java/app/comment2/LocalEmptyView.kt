/*
 * A full-size overlay whose included row shows a location icon and the manage-city text, and runs
 * a caller's action when tapped. Taps are throttled.
 */
package app.comment2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.LayoutLocalEmptyBinding
import com.telrenia.android.localnews.jp.R
import app.util.setThrottledClickListener

class LocalEmptyView constructor(context: Context) : FrameLayout(context, null, 0) {
    var binding: LayoutLocalEmptyBinding =
        LayoutLocalEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Index 0 followed by bringToFront places it above the parent's other children. A null parent
     * leaves it unattached.
     */
    fun attachTo(parent: ViewGroup?) {
        parent?.addView(
            this,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bringToFront()
    }

    /**
     * Each call replaces the row's click handler with one that wraps the new action.
     */
    fun bindChangeLocation(onClickLister: () -> Unit) {
        binding.includedBinding.icon.setImageResource(R.drawable.icon_location)
        binding.includedBinding.title.text =
            context.getString(R.string.App_Manage_City)
        binding.includedBinding.root.setThrottledClickListener(LocationClickListener(onClickLister))
    }

}
