/*
 * Binds a popup list row whose whole layout is one AppCompat text view. inflate builds
 * list_pop_item and passes that view to bind. bind performs no ID lookup and therefore never
 * throws for a missing child; it only casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.jp.R;
import android.widget.TextView;

public final class ListPopItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    /**
     * first and text reference the same view object as rootView, so a change made through any of
     * them shows through all three.
     */
    @NonNull
    public final AppCompatTextView first;

    @NonNull
    public final TextView text;

    public ListPopItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView first,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.first = first;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done manually so that the returned view is the text view itself, which
        // bind's cast requires.
        View root = inflater.inflate(R.layout.list_pop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPopItemBinding bind(@NonNull View rootView) {
        // The root is the row's one text view, under each of its names.
        AppCompatTextView first = (AppCompatTextView) rootView;
        return new ListPopItemBinding(first, first, first);
    }
}
