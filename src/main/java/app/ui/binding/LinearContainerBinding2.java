/*
 * Inflates item_bottom_more and wraps its LinearLayout root; there are no child views to look up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class LinearContainerBinding2 implements ViewBinding {
    @NonNull public final LinearLayout root;

    public LinearContainerBinding2(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static LinearContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, and the root joins the parent before bind
        // runs.
        View root = inflater.inflate(R.layout.item_bottom_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearContainerBinding2 bind(@NonNull View rootView) {
        // This check throws a NullPointerException that names rootView. The cast that follows
        // throws ClassCastException when the root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LinearContainerBinding2((LinearLayout) rootView);
    }
}
