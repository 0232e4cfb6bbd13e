package app.ui.dialog

import com.google.gson.reflect.TypeToken

/**
 * Adds nothing to TypeToken; the item type is String.
 */
class EmptyStringDialog : TypeToken<String>()
