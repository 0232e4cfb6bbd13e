package app.share

import com.facebook.FacebookException
import m6.JsonUtils
import com.facebook.FacebookCallback
import com.facebook.share.Sharer

class ShareResultLogger3 : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) {
    }

    /**
     * Only errors are passed on to JsonUtils.c; success and cancel do nothing.
     */
    override fun onError(error: FacebookException) {
        JsonUtils.c(error)
    }

    override fun onCancel() {
    }
}
