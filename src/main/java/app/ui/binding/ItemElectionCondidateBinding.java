/*
 * Wraps the inflated item_election_condidate layout. The LinearLayout root has six required
 * children: a plain View followFlg, two TextViews, a ShapeableImageView boarder, an ImageView
 * avatar and a LinearLayout actonFollow. inflate builds the view tree and passes the root to bind.
 * bind finds the children one by one in a fixed order and builds the binding only when all six
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_election_condidate layout.
 */
public final class ItemElectionCondidateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View followFlg;

    @NonNull
    public final TextView followText;

    /**
     * A ShapeableImageView from the Material Components library, kept as a separate child from
     * avatar.
     */
    @NonNull
    public final ShapeableImageView boarder;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView name;

    /**
     * A LinearLayout rather than a single widget, so it can hold several child views of its own.
     */
    @NonNull
    public final LinearLayout actonFollow;

    /**
     * The constructor stores its arguments without checks; bind is the path that ensures each one
     * was found.
     */
    public ItemElectionCondidateBinding(@NonNull LinearLayout rootView,
            @NonNull View followFlg,
            @NonNull TextView followText, @NonNull ShapeableImageView boarder,
            @NonNull ImageView avatar, @NonNull TextView name, @NonNull LinearLayout actonFollow) {
        this.rootView = rootView;
        this.followFlg = followFlg;
        this.followText = followText;
        this.boarder = boarder;
        this.avatar = avatar;
        this.name = name;
        this.actonFollow = actonFollow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionCondidateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionCondidateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. The addView below attaches the root and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_election_condidate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemElectionCondidateBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run in the order follow_flg, follow_text, boarder, avatar, name, acton_follow.
        // id is set before each lookup so a break leaves it naming the failed one. If both avatar
        // and name are missing, the error names avatar because it is searched first.
        missingId: {
            id = R.id.follow_flg;
            View followFlg = ViewBindings.findChildViewById(rootView, id);
            if (followFlg == null) {
                break missingId;
            }

            id = R.id.follow_text;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.boarder;
            ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
            if (boarder == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.acton_follow;
            LinearLayout actonFollow = ViewBindings.findChildViewById(rootView, id);
            if (actonFollow == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
            return new ItemElectionCondidateBinding((LinearLayout) rootView, followFlg,
                    followText, boarder, avatar, name, actonFollow);
        }
        // For example, a missing acton_follow gives a message ending in ":id/acton_follow".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
