/*
 * Binds the image_card layout, a ConstraintLayout holding two MaterialCardViews, a cover image, a
 * progress bar, several image views and two sets of title-like texts. The one-argument inflate
 * delegates to the three-argument form with no parent, which inflates the tree and passes its root
 * to bind. bind resolves all fifteen children in a fixed order and builds the binding only after
 * every lookup succeeds; otherwise it throws with the resource name of the first missing id. The
 * instance keeps only these final view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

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
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * cardView and card are two separate MaterialCardViews, found under card_view and card;
     * neither one is the root.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView iv;

    @NonNull
    public final AppCompatImageView ivAddTip;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPic;

    /**
     * Unlike progressBar, loadBar is typed as a plain View, so any view class can back the
     * load_bar id.
     */
    @NonNull
    public final View loadBar;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvView;

    public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView,
            @NonNull ShapeableImageView coverImage, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sourceText,
            @NonNull AppCompatTextView timeText,
            @NonNull MaterialCardView card,
            @NonNull AppCompatImageView iv,
            @NonNull AppCompatImageView ivAddTip,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivPic,
            @NonNull View loadBar,
            @NonNull TextView tvDesc,
            @NonNull TextView tvTitle,
            @NonNull TextView tvView) {
        this.root = root;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.card = card;
        this.iv = iv;
        this.ivAddTip = ivAddTip;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.loadBar = loadBar;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater has no container to generate layout parameters from. The
        // root's layout_ attributes from the XML are therefore dropped, and the view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated root itself; a true value
        // would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.image_card, parent, false);
        // Attaching is a separate step, so attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Every lookup reassigns id first. If iv_close and tv_view were both absent, the checks
        // stop at iv_close and tv_view is not searched.
        missingId: {
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title_text;
            // titleText, sourceText and timeText must be AppCompatTextView instances, while
            // tvDesc, tvTitle and tvView only need to be TextView. A plain TextView under
            // title_text fails with ClassCastException.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.source_text;
            AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.card;
            // This is the second card lookup; finding card_view earlier says nothing about whether
            // card exists.
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.iv;
            AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_add_tip;
            AppCompatImageView ivAddTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTip == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.load_bar;
            View loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_view;
            TextView tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all fifteen lookups pass, so a wrong
            // root type shows up as ClassCastException, not as a missing-view message.
            return new ImageCardBinding((ConstraintLayout) rootView, cardView, coverImage,
                    progressBar, titleText, sourceText, timeText,
                    card, iv, ivAddTip, ivClose, ivPic, loadBar, tvDesc, tvTitle, tvView);
        }
        // For the last id the message ends in ...:id/tv_view, built by getResourceName from the id
        // left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
