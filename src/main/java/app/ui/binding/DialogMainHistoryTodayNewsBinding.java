/*
 * Binds the dialog_main_history_today_news layout to its LinearLayout root, the ivClose
 * AppCompatImageView and the titleView AppCompatTextView. Either inflate overload produces a view
 * tree and delegates to bind. bind looks up both children in order and either builds the binding
 * or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the dialog_main_history_today_news layout.
 */
public final class DialogMainHistoryTodayNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView titleView;

    public DialogMainHistoryTodayNewsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMainHistoryTodayNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes attachToParent false, since there is no parent to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainHistoryTodayNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_main_history_today_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMainHistoryTodayNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_close;
            // findChildViewById is generic, so the assignment casts its result. A view with this
            // id that is not an AppCompatImageView throws ClassCastException here rather than
            // counting as missing.
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Reached only if iv_close was found. If both children are missing, only iv_close is
            // named in the exception.
            id = R.id.title_view;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new DialogMainHistoryTodayNewsBinding((LinearLayout) rootView, ivClose, titleView);
        }
        // The message holds the full name, in package:id/entry form, of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
