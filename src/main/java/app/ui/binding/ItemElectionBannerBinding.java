/*
 * Binds a banner item laid out as a relative root that holds a card, an image and a custom
 * first-paragraph view. inflate builds item_election_banner and hands the top view to bind. bind
 * resolves the three children by ID in order and wraps them with the root. The first missing ID is
 * turned into its resource name and thrown as a NullPointerException, so no binding with empty
 * fields is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

public final class ItemElectionBannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final NewsCommonFirstParagraphView contentView;

    public ItemElectionBannerBinding(@NonNull RelativeLayout rootView,
        @NonNull MaterialCardView card,
        @NonNull AppCompatImageView image,
        @NonNull NewsCommonFirstParagraphView contentView) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root the banner's own relative layout, which bind
        // later casts; a parent is still used for layout params.
        View root = inflater.inflate(R.layout.item_election_banner, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemElectionBannerBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.content_view;
            // The generic lookup result is assigned straight to the custom view type, so a child
            // of another type under content_view fails here with ClassCastException rather than a
            // missing-view error.
            NewsCommonFirstParagraphView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The RelativeLayout cast requires the layout's top element to be one.
            return new ItemElectionBannerBinding((RelativeLayout) rootView, card, image,
                    contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
