/*
 * Once the share image is ready, hides the sheet's spinner and loads the image at the given Uri
 * into its preview with Glide. It does nothing if the binding is already gone. Because it changes
 * views, it must run on the main thread even though it is a suspend function.
 */
package app.ui.dialog

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.ui.binding.DialogShareImageBinding
import com.telrenia.android.localnews.jp.R
import com.bumptech.glide.Glide
import java.io.File

internal suspend fun ShareImageDialog.sharedImageCoroutine(file: File, result: Uri) {
    binding?.let {
        file.absoluteFile.path
        it.progressBar.visibility = View.GONE

        it.ivShareImage.visibility = View.VISIBLE
        Glide.with(requireActivity())
            .load(result)
            .into(it.ivShareImage)
    }
}

// The sheet's preview of the share image and the spinner shown until it is rendered.
private val DialogShareImageBinding.progressBar: View get() = root.findViewById(R.id.progress_bar)
private val DialogShareImageBinding.ivShareImage: ImageView get() = root.findViewById(R.id.iv_share_image)
