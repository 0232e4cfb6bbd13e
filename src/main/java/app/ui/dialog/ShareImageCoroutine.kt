package app.ui.dialog

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import java.io.File

internal suspend fun ShareImageDialog.sharedImageCoroutine(file: File, result: Uri) {
    // If the view is already destroyed the binding is null and the result is dropped without
    // touching any views.
    binding?.let {
        file.absoluteFile.path
        // The spinner is hidden before the image is shown, so the two never appear together.
        it.progressBar.visibility = View.GONE

        it.ivShareImage.visibility = View.VISIBLE
        Glide.with(requireActivity())
            .load(result)
            .into(it.ivShareImage)
    }
}
