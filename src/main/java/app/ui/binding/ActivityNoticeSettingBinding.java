/*
 * Binds the notice settings screen, whose five MenuItemView rows are read from the inflated
 * activity_notice_setting tree into final fields. The inflate overloads create the tree and pass
 * its root to bind. bind requires every row and returns a binding only when all five are present.
 * A missing row aborts with an exception naming its ID, so a layout change that drops or renames a
 * row shows up at bind time rather than as a later null.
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
import com.telrenia.android.localnews.widget.MenuItemView;

/**
 * Binding for the activity_notice_setting layout: one toggle row per kind of comment notice.
 */
public final class ActivityNoticeSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MenuItemView menuPushLike;

    @NonNull
    public final MenuItemView menuPushReply;

    @NonNull
    public final MenuItemView menuPushRefer;

    @NonNull
    public final MenuItemView menuPushCommentNotice;

    @NonNull
    public final MenuItemView menuPushLikeContentNotice;

    /**
     * Stores the five rows unchecked; direct callers bypass the missing-view checks that bind
     * performs.
     */
    public ActivityNoticeSettingBinding(@NonNull LinearLayout rootView,
            @NonNull MenuItemView menuPushLike,
            @NonNull MenuItemView menuPushReply,
            @NonNull MenuItemView menuPushRefer,
            @NonNull MenuItemView menuPushCommentNotice,
            @NonNull MenuItemView menuPushLikeContentNotice) {
        this.rootView = rootView;
        this.menuPushLike = menuPushLike;
        this.menuPushReply = menuPushReply;
        this.menuPushRefer = menuPushRefer;
        this.menuPushCommentNotice = menuPushCommentNotice;
        this.menuPushLikeContentNotice = menuPushLikeContentNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; lookups run from menu_push_like to
        // menu_push_like_content_notice, so with menu_push_refer missing the message names
        // menu_push_refer and the last two rows are never searched.
        int id;
        missingId: {
            id = R.id.menu_push_like;
            // A view with this ID that is not a MenuItemView throws ClassCastException at this
            // assignment, before the null check runs.
            MenuItemView menuPushLike = ViewBindings.findChildViewById(rootView, id);
            if (menuPushLike == null) {
                break missingId;
            }

            id = R.id.menu_push_reply;
            MenuItemView menuPushReply = ViewBindings.findChildViewById(rootView, id);
            if (menuPushReply == null) {
                break missingId;
            }

            id = R.id.menu_push_refer;
            MenuItemView menuPushRefer = ViewBindings.findChildViewById(rootView, id);
            if (menuPushRefer == null) {
                break missingId;
            }

            id = R.id.menu_push_comment_notice;
            MenuItemView menuPushCommentNotice = ViewBindings.findChildViewById(rootView, id);
            if (menuPushCommentNotice == null) {
                break missingId;
            }

            id = R.id.menu_push_like_content_notice;
            MenuItemView menuPushLikeContentNotice = ViewBindings.findChildViewById(rootView, id);
            if (menuPushLikeContentNotice == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the LinearLayout cast fails
            // with ClassCastException if the layout root is of another type.
            return new ActivityNoticeSettingBinding((LinearLayout) rootView, menuPushLike, menuPushReply, menuPushRefer, menuPushCommentNotice, menuPushLikeContentNotice);
        }
        // The message carries the resource name, of the form package:id/entry, of the row that
        // stopped the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
