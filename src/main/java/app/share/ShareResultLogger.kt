package app.share

import com.facebook.FacebookException
import m6.JsonUtils
import v7.n_2

class ShareResultLogger : n_2<com.facebook.share.a_2> {
    override fun onSuccess(result: com.facebook.share.a_2) {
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
