/*
 * One toolbar popup row: its label, optional icon resources, and the action it reports.
 */
package app.popup

data class ToolbarPopMenu(
  val name: String,
  val iconRes: Int? = null,
  val menu: ToolbarMenuType,
  val iconRight: Int? = null
)
