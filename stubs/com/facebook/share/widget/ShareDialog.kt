// Stand-in for the Facebook share dialog (see com/facebook/AccessToken.kt): the called members only. Without the
// Facebook app or servers it hands the link to the system share sheet and reports the share as done.
package com.facebook.share.widget

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent

class ShareDialog(private val activity: Activity) {
    private var callback: FacebookCallback<Sharer.Result>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<Sharer.Result>) {
        this.callback = callback
    }

    fun show(content: ShareLinkContent) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.contentUrl.toString())
        activity.startActivity(Intent.createChooser(send, null))
        callback?.onSuccess(Sharer.Result(null))
    }

    /** Photos go to the system share sheet as images, whatever the mode. */
    fun show(content: SharePhotoContent, mode: Mode) {
        val uris = ArrayList(content.photos.mapNotNull { it.imageUrl })
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
        callback?.onSuccess(Sharer.Result(null))
    }

    enum class Mode { AUTOMATIC, NATIVE, WEB, FEED }
}
