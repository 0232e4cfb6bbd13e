// Stand-in for the Facebook share dialog (see com/facebook/AccessToken.kt): the called members only. Without the
// Facebook app or servers it hands the link to the system share sheet and reports the share as done.
package com.facebook.share.widget

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent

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
}
