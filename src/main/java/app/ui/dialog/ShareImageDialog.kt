/*
 * Shows a full-height bottom sheet of share targets and passes the chosen target to the host
 * through onItemClick. The view is inflated in onCreateView, which also attaches a show listener
 * to the dialog. onStart then resizes the sheet container, and onViewCreated gives each row its
 * ShareItem and sets up the close action. The host sets onItemClick and later calls
 * updateShareImage with the file and its Uri, which hands them to a coroutine tied to this
 * fragment's lifecycle.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.share.ShareItem
import app.ui.binding.DialogShareImageBinding
import app.util.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.jp.R
import java.io.File
import kotlinx.coroutines.launch

class ShareImageDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ZERO = 0
    }

    internal var binding: DialogShareImageBinding? = null
    /**
     * Called with the tapped target. While it is null, taps on share rows do nothing, and no row
     * dismisses the sheet on its own.
     */
    var onItemClick: ((ShareItem) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogShareImageBinding.inflate(LayoutInflater.from(context), container, false)
        // A DialogFragment builds its dialog before inflating its view, so dialog is already set
        // here and the listener is attached before the first show.
        dialog?.setOnShowListener(BottomSheetShowListener)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        // Stretch the bottom sheet to the full height of the screen
        val bottomSheetInternal = (dialog as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)
        // If the sheet container is not found or has no layout params yet, the height is left
        // unchanged.
        bottomSheetInternal?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            b.actionClose.setThrottledClickListener { dismiss() }
            // The save row is offered only on Android 10 (API 29) and newer. On older versions it
            // is hidden and gets no listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                b.itemImageSave.isVisible = true
                b.itemImageSave.setThrottledClickListener {
                    onItemClick?.invoke(ShareItem.ITEM_IMAGE_SAVE)
                }
            } else {
                b.itemImageSave.isVisible = false
            }
            b.itemImageMessage.setThrottledClickListener {
                onItemClick?.invoke(ShareItem.ITEM_IMAGE_MESSAGE)
            }
            b.itemImageFacebook.setThrottledClickListener {
                onItemClick?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK)
            }
            b.itemImageMessenger.setThrottledClickListener {
                onItemClick?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER)
            }
            b.itemImageTwitter.setThrottledClickListener {
                onItemClick?.invoke(ShareItem.ITEM_IMAGE_TWITTER)
            }
            b.itemImageTelegram.setThrottledClickListener {
                onItemClick?.invoke(ShareItem.ITEM_IMAGE_TELEGRAM)
            }
            b.itemImageMore.setThrottledClickListener {
                onItemClick?.invoke(ShareItem.ITEM_IMAGE_MORE)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /** The share image is rendered (ShareImageReadyHandler): the sheet shows it in place of its spinner. */
    fun updateShareImage(file: File, uri: Uri) {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed before it finishes.
        lifecycleScope.launch { sharedImageCoroutine(file, uri) }
    }
}
