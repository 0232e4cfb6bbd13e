/*
 * Inflates the dialog_del_comment layout and binds its views in one step. inflate looks up four
 * children in a fixed order, stops at the first one that is missing and throws a
 * NullPointerException naming it; otherwise it builds the binding. Several fields share views:
 * rootView and contentLayout are both the inflated root, copyLayout and llCopy are the same view,
 * and deleteLayout and llDel are the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommentMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final ConstraintLayout clRootContent;

    @NonNull
    public final LinearLayout llCopy;

    @NonNull
    public final LinearLayout llDel;

    public DialogCommentMoreBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout copyLayout,
            @NonNull LinearLayout deleteLayout,
            @NonNull AppCompatTextView tipText,
            @NonNull ConstraintLayout clRootContent,
            @NonNull LinearLayout llCopy,
            @NonNull LinearLayout llDel) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.copyLayout = copyLayout;
        this.deleteLayout = deleteLayout;
        this.tipText = tipText;
        this.clRootContent = clRootContent;
        this.llCopy = llCopy;
        this.llDel = llDel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is created detached and the inflater builds no layout
        // params for it from a parent.
        View root = inflater.inflate(R.layout.dialog_del_comment, null, false);
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout llContent = (ConstraintLayout) root;

        // id holds the last looked-up view so a missing one can be reported.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view that was not
        // found. For example, if ll_del is absent, the message ends with its name in
        // package:id/ll_del form.
        missingId: {
            id = R.id.ll_copy;
            LinearLayout llCopy = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llCopy == null) {
                break missingId;
            }

            id = R.id.ll_del;
            LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llDel == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.cl_root_content;
            ConstraintLayout clRootContent = ViewBindings.findChildViewById(root, id);
            if (clRootContent == null) {
                break missingId;
            }

            // The root is passed twice, and the copy and delete rows are passed twice each, so
            // each field pair holds the same objects.
            return new DialogCommentMoreBinding((ConstraintLayout) root, llContent, llCopy, llDel, tvTip,
                    clRootContent, llCopy, llDel);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
