/*
 * Inflates item_news_paragraph_content, whose root is a single TextView, and wraps it so that
 * rootView, firstText and moreContent all refer to that same view. No child lookups are made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.jp.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ParagraphItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView moreContent;

    public ParagraphItemBinding(
            @NonNull TextView rootView,
            @NonNull TextView firstText,
            @NonNull TextView moreContent) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.moreContent = moreContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ParagraphItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_paragraph_content, parent, false);
        // Throws a NullPointerException with the message rootView if inflation returned null.
        Objects.requireNonNull(root, "rootView");

        TextView textView = (TextView) root;

        // The one TextView fills all three fields, so text set through any of them shows in the
        // same view.
        return new ParagraphItemBinding(textView, textView, textView);
    }
}
