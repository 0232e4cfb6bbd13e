/*
 * Forwards toolbar menu selections to a callback. Only MENU_NEWS_NOTIFICATION and
 * MENU_NEWS_NOTIFICATION_CLEAN are passed on, other types are ignored, and nothing is forwarded
 * once the activity is finishing.
 */
package app.popup

import androidx.fragment.app.FragmentActivity

class MenuDispatcher(val activity: FragmentActivity, val onItemClick: (ToolbarMenuType) -> Unit) : ActionMenu.OnMenuActionListener {
    override fun onMenuSelected(menu: ToolbarMenuType) {
        if (activity.isFinishing || activity == null) return
        when (menu) {
            ToolbarMenuType.MENU_NEWS_NOTIFICATION -> {
                onItemClick.invoke(ToolbarMenuType.MENU_NEWS_NOTIFICATION)
            }
            ToolbarMenuType.MENU_NEWS_NOTIFICATION_CLEAN -> {
                onItemClick.invoke(ToolbarMenuType.MENU_NEWS_NOTIFICATION_CLEAN)
            }
            else -> {}
        }
    }
}
