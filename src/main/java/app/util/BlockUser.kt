package app.util

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.launch

/**
 * The media page's block menu: a blocked media is unblocked at once; otherwise the block is
 * confirmed first (BlockPopYesHandler sends it), as BlockUserHelper.blockUser does for users.
 */
fun blockUser(
    fragmentManager: FragmentManager,
    lifecycleScope: LifecycleCoroutineScope,
    mediaId: Int,
    eventFrom: String,
) {
    if (BlockUserHelper.isMediaBlocked(mediaId)) {
        lifecycleScope.launch {
            BlockMediaChangeTask(mediaId)()
        }
    } else {
        CommonTitleBtnDialog(
            R.string.App_SecordSure,
            R.string.App_BlockUserPop_Tips,
            R.string.App_BlockUser,
            BlockPopYesHandler(lifecycleScope, mediaId)
        ).showDialog(fragmentManager)
    }
}
