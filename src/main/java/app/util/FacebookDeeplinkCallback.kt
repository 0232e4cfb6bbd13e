/*
 * When its event arrives, logs the stored deeplink to Analytics under the source tag "FB".
 */
package app.util

import android.net.Uri
import java.util.Objects

class FacebookDeeplinkCallback(private val deeplink: Uri) : xk.c_2.c_3 {

    override fun a(event: xk.c_2.d_2) {
        Objects.toString(deeplink)
        Analytics.log(1, deeplink.toString(), "FB")
    }

}
