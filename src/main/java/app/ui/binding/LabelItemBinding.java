/*
 * Binds the label_item layout, a LinearLayout root with one AppCompatTextView label. inflate loads
 * the layout, attaches it on request and passes the root to bind. bind requires the label child
 * and otherwise throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * ViewBinding implementation for label item layout.
 */
public final class LabelItemBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final AppCompatTextView label;
    
    public LabelItemBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView label) {
        this.root = root;
        this.label = label;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only contributes layout params. A true attachToParent
        // needs a non-null parent and attaches before bind runs.
        View root = inflater.inflate(R.layout.label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // With a single lookup, the only message this block can produce names the label id.
        missingId: {
            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LabelItemBinding((LinearLayout) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
