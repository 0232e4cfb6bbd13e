/*
 * Binds the related_news_item layout: a LinearLayout root with one required TextView, title.
 * Instead of a labeled block, bind checks its single child directly and throws at once. It also
 * rejects a null root with its own NullPointerException.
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
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the related_news_item layout.
 */
public final class RelatedNewsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    public RelatedNewsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelatedNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelatedNewsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.related_news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelatedNewsItemBinding bind(@NonNull View rootView) {
        // Makes a null root fail here with the message rootView, before any lookup is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // R.id.title is used directly in both the lookup and the message, since with a single
        // child no running id is needed.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.title)));
        }
        // The cast requires the root to be a LinearLayout.
        return new RelatedNewsItemBinding((LinearLayout) rootView, title);
    }
}
