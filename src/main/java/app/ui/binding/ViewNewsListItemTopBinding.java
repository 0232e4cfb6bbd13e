/*
 * Keeps typed references to the views of the view_news_list_item_top layout: an AvatarView, two
 * image views and two text views under a LinearLayout root. The inflate methods create the layout
 * and finish through bind. bind finds the five children by id in constructor order and throws on
 * the first one missing. The references are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.weather.widget.CqiView;
import com.telrenia.android.localnews.widget.AvatarView;

/**
 * Binding for the view_news_list_item_top layout.
 */
public final class ViewNewsListItemTopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView ivChoice;

    /**
     * Typed as CqiView, so the view with id iv_report must be that class. Any other type makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final CqiView ivReport;

    @NonNull
    public final TextView tvMediaName;

    @NonNull
    public final TextView tvPostStatus;

    /**
     * Stores the given views as they are, with no existence or type check.
     */
    public ViewNewsListItemTopBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull AppCompatImageView ivChoice,
            @NonNull CqiView ivReport,
            @NonNull TextView tvMediaName,
            @NonNull TextView tvPostStatus) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivChoice = ivChoice;
        this.ivReport = ivReport;
        this.tvMediaName = tvMediaName;
        this.tvPostStatus = tvPostStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsListItemTopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNewsListItemTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root. Attachment is done
        // separately below.
        View root = inflater.inflate(R.layout.view_news_list_item_top, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNewsListItemTopBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each id is recorded before its search, so breaking out reports the first absent child.
        // For example, when avatar_view and iv_choice are found but iv_report is missing, the
        // message names iv_report.
        missingId: {
            id = R.id.avatar_view;
            // The found view is converted to the declared type at this assignment, and a view of a
            // different class throws ClassCastException. The same holds for every lookup below.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_choice;
            AppCompatImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.iv_report;
            CqiView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) {
                break missingId;
            }

            id = R.id.tv_post_status;
            TextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPostStatus == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewNewsListItemTopBinding((LinearLayout) rootView, avatarView, ivChoice,
                    ivReport, tvMediaName, tvPostStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
