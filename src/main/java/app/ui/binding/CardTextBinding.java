/*
 * Inflates the card_text layout and binds its two required children together with the card root.
 * The one-argument inflate forwards to the three-argument one, which inflates without attaching,
 * adds the root to the parent only on request, and then calls bind. bind searches for content
 * first and label second, so when a layout lacks both, the error names content.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class CardTextBinding implements ViewBinding {
    @NonNull public final MaterialCardView root;

    @NonNull public final ConstraintLayout content;

    @NonNull public final AppCompatTextView label;

    public CardTextBinding(@NonNull MaterialCardView root, @NonNull ConstraintLayout content,
            @NonNull AppCompatTextView label) {
        this.root = root;
        this.content = content;
        this.label = label;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root gets no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must not be null. addView runs before bind, so if
        // bind throws, the view stays in the parent.
        View root = inflater.inflate(R.layout.card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed. A root that is not a
            // MaterialCardView throws ClassCastException, not the missing-view error.
            return new CardTextBinding((MaterialCardView) rootView, content, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
