/*
 * Holds a share source, a content object and an open flag, and passes the source's a() value with
 * the other two to ShareParameters.create in b() or ShareParametersCompat.create in a().
 */
package app.share2

import com.facebook.internal.a_2
import com.facebook.internal.i_2

import s8.ShareParameters
import s8.ShareParametersCompat

import t8.ShareContent

class ShareBundleProvider(@JvmField val shareContent: a_2,
                          @JvmField val contentType: ShareContent<*, *>,
                          @JvmField val open: Boolean) : i_2.a_2
{
    override fun b() =
        ShareParameters.create(
            shareContent.a(),
            contentType,
            open)

    override fun a() =
        ShareParametersCompat.create(
            shareContent.a(),
            contentType,
            open)
}
