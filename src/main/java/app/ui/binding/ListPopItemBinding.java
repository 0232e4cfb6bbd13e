package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a text view. first has the same type, and getRoot always returns rootView,
 * never first.
 */
public final class ListPopItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView first;

    public ListPopItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView first) {
        this.rootView = rootView;
        this.first = first;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
