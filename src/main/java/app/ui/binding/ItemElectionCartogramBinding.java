package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_election_cartogram layout.
 */
public final class ItemElectionCartogramBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView titleText;

    public ItemElectionCartogramBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flRoot,
            @NonNull TextView sourceText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.sourceText = sourceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCartogramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCartogramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_cartogram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemElectionCartogramBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.fl_root;
            FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.source_text;
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemElectionCartogramBinding((LinearLayout) rootView, flRoot, sourceText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
