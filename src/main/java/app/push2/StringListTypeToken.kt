package app.push2

import app.common.BaseListAdapter

/**
 * Fixes the type argument to List<out String>; it adds no members.
 */
class StringListTypeToken : BaseListAdapter<List<out String>>()
