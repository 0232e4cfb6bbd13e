/*
 * Wraps the recommend_news layout, exposing only its ConstraintLayout root; both inflate overloads
 * end in bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class RecommendNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RecommendNewsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recommend_news, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendNewsBinding bind(@NonNull View rootView) {
        // An explicit null check throws NullPointerException naming rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookups are made; a root other than ConstraintLayout throws ClassCastException.
        return new RecommendNewsBinding((ConstraintLayout) rootView);
    }
}
