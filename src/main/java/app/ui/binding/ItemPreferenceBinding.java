package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
    public final TextView categoryName;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconOperate;

    @NonNull
    public final AppCompatImageView it;

    public ItemPreferenceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView categoryName,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView iconOperate,
            @NonNull AppCompatImageView it) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.contentLayout = contentLayout;
        this.iconOperate = iconOperate;
        this.it = it;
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
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.icon_operate;
            AppCompatImageView iconOperate = ViewBindings.findChildViewById(rootView, id);
            if (iconOperate == null) {
                break missingId;
            }

            id = R.id.it;
            AppCompatImageView it = ViewBindings.findChildViewById(rootView, id);
            if (it == null) {
                break missingId;
            }

            return new ItemPreferenceBinding((LinearLayout) rootView, categoryName,
                    contentLayout, iconOperate, it);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
