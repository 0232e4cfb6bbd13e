/*
 * Binds the item_news_line layout, whose root view is the whole binding: no children are looked
 * up, and container is the same view as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.jp.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class NewsLineBinding implements ViewBinding {
    @NonNull
    public final View container;

    @NonNull
    public final View root;

    public NewsLineBinding(@NonNull View root, @NonNull View container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static NewsLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_line, parent, false);
        // Throws NullPointerException with the message rootView if inflation returned null.
        Objects.requireNonNull(root, "rootView");
        // container is the root itself, not a child of it.
        View container = root;
        return new NewsLineBinding(root, container);
    }

    @NonNull
    public static NewsLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates first, then attaches if asked; attachToParent true needs a non-null parent.
        NewsLineBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
