/*
 * Shows a menu of actions on a comment's author: copy, block or unblock, report the user, and
 * report. The companion's show builds the dialog, stores the four callbacks and the user's id and
 * name in its fields, then shows it. initViews reads those fields to choose the block or unblock
 * label and icon, and initListeners wires each row to run its callback and then dismiss.
 */
package app.ui.dialog

import app.resources.BaseDialogFragment
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.binding.CommentMenuBinding
import app.util.BlockUserHelper
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R

class CommentMenuDialog: BaseDialogFragment<ViewBinding>() {
    
    companion object {
		/**
		 * Fields are assigned before showDialog, so initViews can read the user id and name; all
		 * values are kept only in plain fields, not in fragment arguments.
		 */
		fun show(
			fragmentManager: FragmentManager, userId:Long, userName:String,copyClick: () -> Unit, blockClick: () -> Unit,
			reportUserClick: () -> Unit, reportClick: () -> Unit
		) {
	        CommentMenuDialog().apply {
				copyAction = copyClick
		        blockAction = blockClick
		        reportUserAction = reportUserClick
				reportAction = reportClick
                this.userName = userName
				this.userId = userId
	        }.also { dialog -> dialog.showDialog(fragmentManager) }
        }
    }
    
    var copyAction: (() -> Unit)? = null
    var blockAction: (() -> Unit)? = null
	var reportUserAction: (() -> Unit)? = null
    var reportAction: (() -> Unit)? = null
	var userName = ""
    var userId = 0L
    
    override fun initViews() {
        // If the binding is not a CommentMenuBinding, no labels are set and the layout's own text
        // stays.
        val b = (binding as? CommentMenuBinding) ?: return
	    // The same row blocks or unblocks depending on the current state, and blockAction gets no
	    // hint of which one the user saw.
	    if (BlockUserHelper.isUserBlocked(userId)) {
		    b.blockText.text = getString(R.string.App_UnblockUser_User, userName)
		    b.blockIcon.setImageResource(R.drawable.block_user_cancel)
	    }else{
		    b.blockText.text = getString(R.string.App_BlockUser_User, userName)
		    b.blockIcon.setImageResource(R.drawable.block_user)
	    }
	    b.reportUserText.text = getString(R.string.App_ReportUser, userName)
    }
    
    override fun initListeners() {
        val b = (binding as? CommentMenuBinding) ?: return
        // A tap on the root, not on a row, closes the menu without running any callback.
        b.root.setThrottledClickListener { dismissDialog() }
        b.copyLayout.setThrottledClickListener {
            // The callback runs before dismissal; a null callback only closes the menu.
            copyAction?.invoke()
            dismissDialog()
        }
        b.blockUserLayout.setThrottledClickListener {
            blockAction?.invoke()
            dismissDialog()
        }
        b.reportUserLayout.setThrottledClickListener {
            reportUserAction?.invoke()
            dismissDialog()
        }
        b.reportLayout.setThrottledClickListener {
            reportAction?.invoke()
            dismissDialog()
        }
    }

    override fun createBinding(): ViewBinding {
        return CommentMenuBinding.inflate(LayoutInflater.from(context))
    }
}
