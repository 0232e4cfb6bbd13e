package app.ui.dialog

import app.base.BaseListAdapter

/**
 * Adds nothing to BaseListAdapter; the item type is String.
 */
class EmptyStringDialog : BaseListAdapter<String>()
