/*
 * Builds a full-screen dropdown menu from a list of ToolbarPopMenu entries, inflating one row per
 * entry into the lly_body container and tagging each row with its menu type. A tapped row
 * dismisses the popup and then passes that type to the OnMenuActionListener, while taps on the
 * root outside the rows only dismiss. showSafely and dismissWithCallback work as a pair: when the
 * host is a BaseToolbarActivity, showing tints its status bar translucent50 and dismissing sets it
 * back to c1. setFavorite can run after construction, finding the bookmark row by its tag to swap
 * its label, icon and tint.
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
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.news.list.BaseToolbarActivity
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R

class ActionMenu(
    @JvmField val activity: Activity,
    data: ArrayList<ToolbarPopMenu>,
    popMenuActionListener: OnMenuActionListener?
) : PopupWindow(activity) {

    init {

        val inflater = LayoutInflater.from(activity)

        val view = inflater.inflate(R.layout.layout_common_toolbar_pop, null)
        // Rows consume their own clicks, so this fires only for taps on the surrounding root, and
        // it goes through dismissWithCallback so the status bar colour is reset.
        view.setOnClickListener {
            this.dismissWithCallback()
        }
        //添加菜单项
        val viewGroup = view.findViewById<LinearLayout>(R.id.lly_body)
        data.forEachIndexed { index, deviceInfo ->
            val menuItem = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)
            menuItem.findViewById<TextView>(R.id.tv_name).text = deviceInfo.name
            // The menu type kept in the tag lets setFavorite find the bookmark row later without
            // holding references to the row views.
            menuItem.tag = deviceInfo.menu
            // A null iconRes hides the leading icon. Otherwise the icon is shown with the t1 tint,
            // the same tint setFavorite uses for the unfavoured state.
            if (null == deviceInfo.iconRes) {
                menuItem.findViewById<View>(R.id.iv_icon).visibility = View.GONE
            } else {
                menuItem.findViewById<View>(R.id.iv_icon).visibility = View.VISIBLE
                menuItem.findViewById<ImageView>(R.id.iv_icon).setImageResource(deviceInfo.iconRes)
                menuItem.findViewById<ImageView>(R.id.iv_icon).setColorFilter(ContextCompat.getColor(activity,R.color.t1))
            }
            if (null == deviceInfo.iconRight) {
                menuItem.findViewById<View>(R.id.iv_icon_end).visibility = View.GONE
            } else {
                menuItem.findViewById<View>(R.id.iv_icon_end).visibility = View.VISIBLE
                menuItem.findViewById<ImageView>(R.id.iv_icon_end).setImageResource(deviceInfo.iconRight)
            }
            // Only the last row loses its divider: with three entries, rows 0 and 1 keep the line
            // and row 2 hides it.
            if (index == data.lastIndex) {
                menuItem.findViewById<View>(R.id.line).visibility = View.GONE
            }
            // The popup is dismissed and the status bar reset before the listener runs, so
            // whatever the listener opens appears after the popup is gone.
            menuItem.setThrottledClickListener {
                dismissWithCallback()
                popMenuActionListener?.onMenuSelected(deviceInfo.menu)
            }
            viewGroup.addView(menuItem)
        }

        contentView = view

        // 设置背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置外部是否可点击
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Being focusable gives the popup key events while it is shown, and the background set
        // above lets outside touches dismiss it.
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * Only the first row tagged MENU_BOOK_MARK is changed. true gives App_Favor, the filled icon
     * and a c5 tint; false gives App_Un_Favor, the outline icon and a t1 tint. return@let ends the
     * whole scan after that row, and nothing happens if the body container is absent.
     */
    fun setFavorite(value: Boolean) {
        contentView?.findViewById<LinearLayout>(R.id.lly_body)?.let {
            it.children.forEach { view ->
                val pic = view.findViewById<ImageView>(R.id.iv_icon)
                val txt = view.findViewById<TextView>(R.id.tv_name)
                if (view.tag == ToolbarMenuType.MENU_BOOK_MARK) {
                    if (value) {
                        txt.text = activity.getString(R.string.App_Favor)
                        pic.setImageResource(R.drawable.icon_collection)
                        pic.setColorFilter(ContextCompat.getColor(activity,R.color.c5))
                    } else {
                        txt.text = activity.getString(R.string.App_Un_Favor)
                        pic.setImageResource(R.drawable.icon_collection_line)
                        pic.setColorFilter(ContextCompat.getColor(activity,R.color.t1))
                    }
                    return@let
                }
            }
        }
    }

    fun dismissWithCallback() {
        // The guard keeps a hidden popup from touching the status bar colour again.
        if(!isShowing) return
        dismiss()
        if (activity is BaseToolbarActivity<*>) {
            activity.applyStatusBarColor(activity as FragmentActivity, ContextCompat.getColor(activity,R.color.c1))
        }
    }


    fun showSafely(anchor: View?) {
        // This does nothing if the popup is already showing or there is no anchor. The status bar
        // is tinted only after showAsDropDown returns, and any exception is printed rather than
        // rethrown.
        if (isShowing || anchor == null) return
        try {
            showAsDropDown(anchor)
            if (activity is BaseToolbarActivity<*>) {
                activity.applyStatusBarColor(activity as FragmentActivity, ContextCompat.getColor(activity,R.color.translucent50))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * MenuDispatcher implements this. The argument is the tag type of the row that was tapped.
     */
    interface OnMenuActionListener {

        fun onMenuSelected(menu: ToolbarMenuType)

    }


}
