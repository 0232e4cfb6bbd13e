/*
 * Wraps the inflated item_black_holder layout: a LinearLayout root with five required children, an
 * AvatarView, a LinearLayout content and two TextViews, plus a plain View vLine. inflate builds
 * the view tree and passes its root to bind. bind looks the children up in a fixed order and stops
 * at the first one that is missing. When every child is found it builds the binding; otherwise it
 * throws a NullPointerException naming that child's id.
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
import com.telrenia.android.localnews.widget.AvatarView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_black_holder layout.
 */
public final class ItemBlackHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * The arguments are stored as given with no checks; bind is the path that ensures each one was
     * found.
     */
    public ItemBlackHolderBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatar,
            @NonNull LinearLayout content,
            @NonNull TextView tvInfo,
            @NonNull TextView tvName,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlackHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlackHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only, and attaching is left to addView. That call
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_black_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlackHolderBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The lookup order is avatar, content, tv_info, tv_name, v_line, and each step overwrites
        // id before searching. If both avatar and tv_name are missing, breaking out at avatar
        // means the error names avatar. Only the first gap is reported.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
            return new ItemBlackHolderBinding((LinearLayout) rootView, avatar, content,
                    tvInfo, tvName, vLine);
        }
        // For example, a missing tv_info gives a message ending in ":id/tv_info".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
