/*
 * Event holding the Long id of a user, with no behaviour.
 */
package com.telrenia.android.localnews.core.eventbus

class UnBlockUserEvent(val userId: Long)
