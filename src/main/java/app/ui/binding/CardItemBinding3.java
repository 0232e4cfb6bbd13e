/*
 * Binds a card item layout whose ConstraintLayout root holds an image, a card, a content area, a
 * nested header and several text views. There is no inflate method: callers pass an already
 * inflated root to bind. bind resolves ten children by id in declaration order and builds the
 * binding only when all are present. The header child is wrapped in its own WeatherNewsBinding, so
 * its inner views are reached through that nested binding rather than through fields here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.TextView;

public final class CardItemBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout content;

    /**
     * header is a binding, not a view. Its root is the child found under R.id.header, and that
     * layout's own children are reached through it.
     */
    @NonNull
    public final WeatherNewsBinding header;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final TextView actionClose;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final ConstraintLayout clDefImg;

    public CardItemBinding3(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView image, @NonNull MaterialCardView card,
            @NonNull ConstraintLayout content, @NonNull WeatherNewsBinding header,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            @NonNull TextView actionClose,
            @NonNull TextView tvAdd,
            @NonNull TextView tvMore, @NonNull ConstraintLayout clDefImg) {
        this.rootView = rootView;
        this.image = image;
        this.card = card;
        this.content = content;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.actionClose = actionClose;
        this.tvAdd = tvAdd;
        this.tvMore = tvMore;
        this.clDefImg = clDefImg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout that contains every id below. Lookups stop at the first
     * miss, so for a root lacking both tv_add and cl_def_img the exception names tv_add.
     */
    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The header is first found as a plain View so that a missing id can still be reported
            // by this block. Only after the null check is it passed to WeatherNewsBinding.bind.
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            WeatherNewsBinding header = WeatherNewsBinding.bind(headerView);

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // action_close, tv_add and tv_more are typed as TextView, so an AppCompatTextView or
            // any other TextView subclass in the layout also fits.
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.cl_def_img;
            ConstraintLayout clDefImg = ViewBindings.findChildViewById(rootView, id);
            if (clDefImg == null) {
                break missingId;
            }

            // The root cast happens only after all ten lookups succeed. A root of the wrong type
            // therefore shows up as ClassCastException, not as a missing-id error.
            return new CardItemBinding3((ConstraintLayout) rootView, image, card, content,
                    header, title, subtitle,
                    actionClose, tvAdd, tvMore, clDefImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
