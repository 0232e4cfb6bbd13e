/*
 * Menu row click handler: it closes the toolbar popup first, then passes the row's menu type to
 * the optional listener.
 */
package app.popup

import android.view.View

class MenuItemClick(
    private val popup: ToolbarPopup,
    private val listener: ToolbarPopup.MenuListener?,
    private val menu: ToolbarPopMenu
) : (View) -> Unit {
  override fun invoke(view: View) {
    popup.dismissWithCallback()
    listener?.onMenuSelected(menu.menu)
  }
}
