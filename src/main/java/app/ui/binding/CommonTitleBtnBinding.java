/*
 * Binds the common_title_btn layout: bind looks up eight required text views below a
 * ConstraintLayout root in a fixed order and passes them to the constructor, throwing on the first
 * one missing. The one-argument inflate creates a detached tree. The three-argument inflate can
 * attach it to a parent before binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class CommonTitleBtnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentText;

    /**
     * likeCountText and timeText are typed AppCompatTextView, stricter than the plain TextView of
     * the other fields.
     */
    @NonNull
    public final AppCompatTextView likeCountText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final TextView btnCancle;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order puts nameText before likeCountText, unlike the field order; contentText,
     * nameText and the last four are all TextView, so swapping them compiles and binds the wrong
     * text.
     */
    public CommonTitleBtnBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView contentText, @NonNull TextView nameText,
            @NonNull AppCompatTextView likeCountText, @NonNull AppCompatTextView timeText,
            @NonNull TextView btnCancle,
            @NonNull TextView btnOk,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.btnCancle = btnCancle;
        this.btnOk = btnOk;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_title_btn, parent, false);
        // parent must be non-null when attachToParent is true; the view is attached before bind
        // runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleBtnBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step records id before its lookup, so breaking out leaves id on the child that was
        // missing.
        missingId: {
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.like_count_text;
            // Stored as AppCompatTextView: a plain TextView found at like_count_text throws
            // ClassCastException here instead of the missing-view message.
            AppCompatTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.btn_cancle;
            TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all eight children are found.
            return new CommonTitleBtnBinding((ConstraintLayout) rootView, contentText, nameText,
                    likeCountText, timeText,
                    btnCancle, btnOk, tvContent, tvTitle);
        }
        // For a layout without btn_ok, the five earlier lookups succeed and the message ends in
        // id/btn_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
