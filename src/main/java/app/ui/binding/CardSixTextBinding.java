/*
 * Binds a ConstraintLayout root that holds a MaterialCardView and six AppCompatTextViews with ids
 * text_1 to text_6. Only bind is offered, so the caller inflates or otherwise supplies the root
 * view. bind looks up the card and the six texts in order and builds the binding once all of them
 * are found.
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

public final class CardSixTextBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final AppCompatTextView text5;

    @NonNull
    public final AppCompatTextView text6;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments map one to one onto fields; text1 to text6 are assigned in the same order as the
     * ids text_1 to text_6 that bind finds.
     */
    public CardSixTextBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
            @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
            @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6) {
        this.root = root;
        this.card = card;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * rootView must already be inflated from a layout whose top view is a ConstraintLayout; any
     * other root type throws ClassCastException at construction.
     */
    @NonNull
    public static CardSixTextBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is reassigned before each search, card first and then text_1 through text_6, so after
        // a break it names the first view not found; for example, a layout without text_4 fails
        // after text_1 to text_3 are found and reports text_4.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.text_1;
            AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_3;
            AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text_4;
            AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text_5;
            AppCompatTextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.text_6;
            AppCompatTextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            return new CardSixTextBinding((ConstraintLayout) rootView, card, text1, text2,
                    text3, text4, text5, text6);
        }
        // getResourceName returns the qualified package:id/name string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
