/*
 * Binds the read_source_view layout: a LinearLayout root with one required TextView,
 * action_read_source. inflate creates the tree from the resource and hands the root to bind. bind
 * fails with a NullPointerException naming the id if that TextView cannot be found beneath the
 * root.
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
 * Binding for the read_source_view layout.
 */
public final class ReadSourceViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Non-null for any binding made by bind. The public constructor accepts whatever it is given.
     */
    @NonNull
    public final TextView actionReadSource;

    public ReadSourceViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionReadSource) {
        this.rootView = rootView;
        this.actionReadSource = actionReadSource;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadSourceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent, so the resulting root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadSourceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.read_source_view, parent, false);
        if (attachToParent) {
            // Called only when asked, and it needs a non-null parent. Attachment happens before
            // the child lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadSourceViewBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.action_read_source;
            TextView actionReadSource = ViewBindings.findChildViewById(rootView, id);
            if (actionReadSource == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws.
            return new ReadSourceViewBinding((LinearLayout) rootView, actionReadSource);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
