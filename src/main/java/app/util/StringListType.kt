package app.util

import app.ui.adapter.BaseListAdapter

/**
 * Its type is handed to Gson when ignored-version entries are read.
 */
class StringListType : BaseListAdapter<String>()
