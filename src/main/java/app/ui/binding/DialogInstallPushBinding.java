/*
 * Holds direct references to the two views of the dialog_install_push layout that callers use: the
 * LinearLayout root and the action_install TextView. Both inflate overloads end in bind, which
 * checks that the child exists before it builds the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the dialog_install_push layout.
 */
public final class DialogInstallPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionInstall;

    public DialogInstallPushBinding(@NonNull LinearLayout rootView, @NonNull TextView actionInstall) {
        this.rootView = rootView;
        this.actionInstall = actionInstall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInstallPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInstallPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. The addView below does the attaching,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_install_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInstallPushBinding bind(@NonNull View rootView) {
        // The lookup searches the root's children, not the root itself. A root that is not a
        // ViewGroup therefore yields null and ends in the exception below.
        TextView actionInstall = ViewBindings.findChildViewById(rootView, R.id.action_install);
        if (actionInstall == null) {
            String missingId = rootView.getResources().getResourceName(R.id.action_install);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogInstallPushBinding((LinearLayout) rootView, actionInstall);
    }
}
