/*
 * Holds a replaceable reference to a news session that starts as NewsSession.instance.
 */
package app.session

import com.telrenia.android.localnews.model.NewsSession

object NotificationManager2 {
    var session: NewsSession = NewsSession.instance
}
