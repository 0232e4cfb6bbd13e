/*
 * Gives the nickname-editing screen typed access to its avatar image, nickname input and save
 * text, each found once in the inflated activity_modify_nick_name tree. The inflate overloads
 * create the tree and pass its root to bind. bind looks up the three children in order and throws
 * on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_modify_nick_name layout.
 */
public final class ActivityModifyNickNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final EditText nickName;

    @NonNull
    public final TextView tvSave;

    public ActivityModifyNickNameBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAvatar,
            @NonNull EditText nickName,
            @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.nickName = nickName;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_modify_nick_name, parent, false);
        // Attachment is done by hand after inflating with false; a null parent with attachToParent
        // true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyNickNameBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first missing
        // view; with iv_avatar present but nick_name absent, the message reports nick_name and
        // tv_save is never searched.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.nick_name;
            // The generic result is cast to the declared type on assignment, so a view with this
            // ID that is not an EditText throws ClassCastException here instead of reaching the
            // null check.
            EditText nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // The LinearLayout cast requires the layout root to be a LinearLayout; any other root
            // type fails here with ClassCastException.
            return new ActivityModifyNickNameBinding((LinearLayout) rootView, ivAvatar, nickName, tvSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
