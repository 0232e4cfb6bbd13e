/*
 * Binds the card_item layout, whose root is a CardView containing two icons, two LinearLayout
 * containers, and title and subtitle texts. inflate builds the tree and delegates to bind. bind
 * looks up all six children before creating the binding, so a partly bound instance is never
 * returned. Failure surfaces as a NullPointerException whose message carries the resource name of
 * the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout footerContainer;

    public CardItemBinding(@NonNull CardView root, @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconSecond, @NonNull LinearLayout infoContainer,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout footerContainer) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.infoContainer = infoContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters at this point. The view joins the parent
        // below, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run in field order. A layout missing subtitle_text and footer_container fails
        // with subtitle_text, and footer_container is not searched.
        missingId: {
            id = R.id.icon_first;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.info_container;
            // infoContainer and footerContainer both need LinearLayout views. A view of another
            // type under these ids fails the assignment with ClassCastException rather than
            // reaching the missing-view path.
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_container;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // The root is cast to CardView. The returned binding has every field set, and the
            // fields cannot change afterwards because they are final.
            return new CardItemBinding((CardView) rootView, iconFirst, iconSecond,
                    infoContainer, titleText, subtitleText, footerContainer);
        }
        // getResourceName yields the package:type/entry form, so a missing subtitle_text appears
        // as ...:id/subtitle_text in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
