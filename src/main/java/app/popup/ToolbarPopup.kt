/*
 * Builds a full-screen, focusable drop-down from menu entries and shows it under an anchor view.
 * The init block inflates one row per entry into the body and hides any missing icon. Each row
 * reports through MenuItemClick, and the root view's clicks go to DismissClickListener. showSafely
 * and dismissWithCallback work as a pair on a BaseToolbarActivity: showing turns the status bar
 * translucent50 and dismissing sets it back to c1.
 */
package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.news.list.BaseToolbarActivity
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R

/**
 * The toolbar's drop-down menu: one row per [ToolbarPopMenu]; a tap closes it and reports the
 * row's menu to the listener (MenuItemClick), a tap outside the rows only closes it.
 */
class ToolbarPopup(
    val activity: Activity,
    menus: List<ToolbarPopMenu>,
    listener: MenuListener?
) : PopupWindow(activity) {

    interface MenuListener {
        fun onMenuSelected(menu: ToolbarMenuType)
    }

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)
        view.setOnClickListener(DismissClickListener(this))
        val body = view.findViewById<LinearLayout>(R.id.lly_body)
        menus.forEachIndexed { index, menu ->
            val row = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)
            row.findViewById<TextView>(R.id.tv_name).text = menu.name
            row.tag = menu.menu
            val icon = row.findViewById<ImageView>(R.id.iv_icon)
            if (menu.iconRes == null) icon.visibility = View.GONE else icon.setImageResource(menu.iconRes)
            val end = row.findViewById<ImageView>(R.id.iv_icon_end)
            if (menu.iconRight == null) end.visibility = View.GONE else end.setImageResource(menu.iconRight)
            // Only the last row loses its divider line, so a one-row menu shows none.
            if (index == menus.lastIndex) row.findViewById<View>(R.id.line).visibility = View.GONE
            row.setThrottledClickListener(MenuItemClick(this, listener, menu))
            body.addView(row)
        }
        contentView = view
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Match-parent size with a transparent background lets the root cover the screen, so taps
        // beside the rows reach the root's listener.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
    }

    fun dismissWithCallback() {
        // Returning early when not showing means repeated calls neither dismiss twice nor reset
        // the status bar color again.
        if (!isShowing) return
        dismiss()
        if (activity is BaseToolbarActivity<*>) {
            activity.applyStatusBarColor(activity as FragmentActivity, ContextCompat.getColor(activity, R.color.c1))
        }
    }

    fun showSafely(anchor: View?) {
        // A call while the popup is already showing, or with a null anchor, does nothing. If
        // showAsDropDown fails, the error is only printed and the status bar stays unchanged.
        if (isShowing || anchor == null) return
        try {
            showAsDropDown(anchor)
            if (activity is BaseToolbarActivity<*>) {
                activity.applyStatusBarColor(activity as FragmentActivity, ContextCompat.getColor(activity, R.color.translucent50))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(anchor: View?) = showSafely(anchor)
}
