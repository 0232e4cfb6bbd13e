/*
 * Dialog showing community guideline text with agree, view-all and tap-to-close actions, built on
 * a hand-made binding. createBinding looks up each required child, initViews fills in the text,
 * and initListeners logs a show event and wires the clicks. The agree and close callbacks are held
 * in fields, and onDismiss runs the dismiss callback whenever the dialog goes away. For that
 * reason agreeing clears the dismiss callback first, so that only the agree callback runs.
 * setOnDismissCallback and setOnCloseListener write the same field, so whichever is called last
 * wins.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.resources.BaseDialogFragment
import app.ui.binding.CommunityGuidelinesBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.tencent.mmkv.MMKV

class CommunityGuidelinesDialog : BaseDialogFragment<ViewBinding>() {

    var onAgreeCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        val binding = LayoutInflater.from(context)
            .inflate(R.layout.dialog_community_guidelines, null, false)
        // Holds the id being checked, so the exception below names the first required view not
        // found; e.g. with tv_agree absent it reports tv_agree. The top layout is checked but not
        // kept in the binding.
        var missingId = R.id.top
        if (ViewBindings.findChildViewById<LinearLayout>(binding, R.id.top) != null) {
            missingId = R.id.tv_agree
            val tvAgree = ViewBindings.findChildViewById<AppCompatTextView>(binding, R.id.tv_agree)
            if (tvAgree != null) {
                missingId = R.id.tv_content
                val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(binding, R.id.tv_content)
                if (tvContent != null) {
                    missingId = R.id.tv_view_all
                    val tvViewAll = ViewBindings.findChildViewById<AppCompatTextView>(binding, R.id.tv_view_all)
                    if (tvViewAll != null) {
                        return CommunityGuidelinesBinding(
                            binding as ConstraintLayout,
                            tvAgree,
                            tvContent,
                            tvViewAll)
                    }
                }
            }
        }
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val binding = binding as CommunityGuidelinesBinding?
        binding?.tvContent?.apply {
            // Each guideline string goes on its own line, the first with the app name filled in,
            // and the text ends with a trailing newline.
            text = buildString {
                append(getString(R.string.App_Comment_guidenew, getString(R.string.App_Name)))
                append("\n")
                append(getString(R.string.App_Comment_guidenew_Including))
                append("\n")
                append(getString(R.string.App_Comment_Violencecrime))
                append("\n")
                append(getString(R.string.App_Comment_abusevulgarity))
                append("\n")
                append(getString(R.string.App_Comment_hatespeech))
                append("\n")
                append(getString(R.string.App_Comment_fraudspan))
                append("\n")
                append(getString(R.string.App_Comment_Safe))
                append("\n")
            }
        }
    }

    override fun initListeners() {
        Analytics.logEvent("CommunityGuideline_Show")
        (binding as CommunityGuidelinesBinding?)?.let {
            // Tapping anywhere on the root dismisses the dialog, which still runs the dismiss
            // callback.
            it.root.setThrottledClickListener {
                dismissDialog()
            }
            it.tvAgree.setThrottledClickListener {
                // Cleared before dismissing, so the onDismiss override finds no callback and only
                // the agree callback runs, after the dismiss call.
                onDismissCallback = null
                Analytics.logEvent("CommunityGuideline_Yes_Click")
                dismissDialog()
                onAgreeCallback?.invoke()
            }
            it.tvViewAll.setThrottledClickListener {
                Analytics.logEvent("CommunityGuideline_SeeWeb_Click")
                activity?.let { activity ->
                    var isAgree = false
                    try {
                        // If reading the stored flag throws, isAgree stays false, so the activity
                        // is started with true.
                        isAgree = MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    AllCommunityGuidelinesActivity.start(activity, !isAgree)
                    dismissDialog()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; it is null when the agree button cleared it or when no
        // callback was set.
        onDismissCallback?.invoke()
    }

    fun setOnDismissCallback(callback: () -> Unit): CommunityGuidelinesDialog {
        onDismissCallback = callback
        return this
    }

    fun setOnAgreeListener(callback: () -> Unit): CommunityGuidelinesDialog {
        onAgreeCallback = callback
        return this
    }

    // Closing without agreeing: the agree button clears this callback before it dismisses.
    fun setOnCloseListener(callback: () -> Unit): CommunityGuidelinesDialog {
        onDismissCallback = callback
        return this
    }
}
