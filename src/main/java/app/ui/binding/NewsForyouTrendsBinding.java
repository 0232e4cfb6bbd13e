/*
 * Wraps the tree inflated from news_foryou_trends: a LinearLayout root holding an image view and a
 * nested LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the two children by id and builds the binding, or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the news_foryou_trends layout.
 */
public final class NewsForyouTrendsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivSub;

    @NonNull
    public final LinearLayout llMore;

    /**
     * The arguments have different types, so the compiler catches a swapped order here.
     */
    public NewsForyouTrendsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivSub,
            @NonNull LinearLayout llMore) {
        this.rootView = rootView;
        this.ivSub = ivSub;
        this.llMore = llMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsForyouTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsForyouTrendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView attaches the view when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.news_foryou_trends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsForyouTrendsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still set to that child's id. If iv_sub is missing,
        // ll_more is never looked up and the message ends in ":id/iv_sub"; if only ll_more is
        // missing, it ends in ":id/ll_more".
        missingId: {
            id = R.id.iv_sub;
            AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
            if (ivSub == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another view type throws
            // ClassCastException here.
            return new NewsForyouTrendsBinding((LinearLayout) rootView, ivSub, llMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
