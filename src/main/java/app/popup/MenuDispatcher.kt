package app.popup

import androidx.fragment.app.FragmentActivity

class MenuDispatcher(val activity: FragmentActivity, val onItemClick: (CategoryClickListener) -> Unit) : ActionMenu.OnMenuActionListener {
    override fun onMenuSelected(menu: CategoryClickListener) {
        if (activity.isFinishing || activity == null) return
        when (menu) {
            CategoryClickListener.MENU_NEWS_NOTIFICATION -> {
                onItemClick.invoke(CategoryClickListener.MENU_NEWS_NOTIFICATION)
            }
            CategoryClickListener.MENU_NEWS_NOTIFICATION_CLEAN -> {
                onItemClick.invoke(CategoryClickListener.MENU_NEWS_NOTIFICATION_CLEAN)
            }
            else -> {}
        }
    }
}
