/*
 * Event carrying a name and an app id, both of which may be null.
 */
package com.telrenia.android.localnews.core.eventbus

class ClosePushActivityEvent(val name: String?, val appId: String?) {

}
