package app.share

import com.facebook.FacebookException
import app.util.Logger
import com.facebook.FacebookCallback
import com.facebook.share.Sharer

class ShareResultLogger : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) {
    }

    /**
     * Only errors are passed on to Logger (Crashlytics); success and cancel do nothing.
     */
    override fun onError(error: FacebookException) {
        Logger.recordLastError(error)
    }

    override fun onCancel() {
    }
}
