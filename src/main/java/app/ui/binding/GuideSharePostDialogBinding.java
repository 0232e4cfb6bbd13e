/*
 * Wraps the inflated guide_share_post_dialog layout, whose root is a LinearLayout, and holds one
 * required LinearLayout child, content. Both inflate overloads end in bind. bind looks up content
 * and either builds the binding or throws a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the guide_share_post_dialog layout.
 */
public final class GuideSharePostDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    public GuideSharePostDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideSharePostDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideSharePostDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be built from it, and the
        // literal false keeps the inflater from attaching. Attaching is done by addView below, and
        // that call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.guide_share_post_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideSharePostDialogBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id still holding that lookup's id. The
        // code after the block then reports exactly that view. The success path returns from
        // inside the block.
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new GuideSharePostDialogBinding((LinearLayout) rootView, content);
        }
        // getResourceName gives the full package:type/entry form, so a missing content view yields
        // a message ending in ":id/content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
