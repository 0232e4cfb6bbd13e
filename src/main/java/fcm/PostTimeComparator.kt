/*
 * Orders status bar notifications by their post time, with the oldest first.
 */
package fcm

import android.service.notification.StatusBarNotification

class PostTimeComparator : Comparator<StatusBarNotification> {

    override fun compare(o1: StatusBarNotification, o2: StatusBarNotification): Int =
        compareValues(o1.postTime, o2.postTime)
}
