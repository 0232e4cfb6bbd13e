/*
 * Binds one item_preference row, a content container, a category label and an operation icon, to
 * typed fields. inflate builds the tree and passes its root to bind. bind checks the root for
 * null, then fetches the three children with findViewById and passes them straight to the
 * constructor. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_preference layout.
 */
public final class ItemPreferenceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final AppCompatImageView iconOperate;

    /**
     * Holds contentLayout as a LinearLayout separate from the root, and stores all four views as
     * given.
     */
    public ItemPreferenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull TextView categoryName, @NonNull AppCompatImageView iconOperate) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.categoryName = categoryName;
        this.iconOperate = iconOperate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPreferenceBinding bind(@NonNull View rootView) {
        // The only explicit check in bind: a null argument throws NullPointerException with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The children are fetched with View.findViewById, whose result is typed by the
        // constructor parameters, and handed over without per-child checks, so this path never
        // builds the missing-view message that the other bindings use.
        return new ItemPreferenceBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.content_layout), rootView.findViewById(R.id.category_name),
                rootView.findViewById(R.id.icon_operate));
    }
}
