/*
 * Groups the views of a profile header. These are an AvatarView, an avatar image, a badge, three
 * cover images, two LinearLayout containers, a ConstraintLayout for statistics, name, handle,
 * follower and following texts, two count texts and a divider. There is no inflate or bind, so
 * whoever constructs it must locate each view and pass it in the constructor's order. The binding
 * only stores the final references, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final ShapeableImageView coverFirst;

    @NonNull
    public final ShapeableImageView coverSecond;

    @NonNull
    public final ShapeableImageView coverThird;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final LinearLayout actionContainer;

    /**
     * statsContainer is a separate ConstraintLayout field from root; the two must not be confused
     * when passing constructor arguments.
     */
    @NonNull
    public final ConstraintLayout statsContainer;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView handleText;

    @NonNull
    public final TextView followersText;

    @NonNull
    public final TextView followingText;

    @NonNull
    public final AppCompatTextView countFirstText;

    @NonNull
    public final AppCompatTextView countSecondText;

    @NonNull
    public final View divider;

    /**
     * Does no lookup and no null check. Arguments of the same type, such as the three cover images
     * or the four AppCompatTextViews, can be swapped without a compile error, so order must follow
     * the parameter list.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
            @NonNull ShapeableImageView avatarImage, @NonNull AppCompatImageView badgeImage,
            @NonNull ShapeableImageView coverFirst, @NonNull ShapeableImageView coverSecond,
            @NonNull ShapeableImageView coverThird, @NonNull LinearLayout headerContainer,
            @NonNull LinearLayout actionContainer, @NonNull ConstraintLayout statsContainer,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView handleText,
            @NonNull TextView followersText, @NonNull TextView followingText,
            @NonNull AppCompatTextView countFirstText,
            @NonNull AppCompatTextView countSecondText, @NonNull View divider) {
        this.root = root;
        this.avatarView = avatarView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.coverFirst = coverFirst;
        this.coverSecond = coverSecond;
        this.coverThird = coverThird;
        this.headerContainer = headerContainer;
        this.actionContainer = actionContainer;
        this.statsContainer = statsContainer;
        this.nameText = nameText;
        this.handleText = handleText;
        this.followersText = followersText;
        this.followingText = followingText;
        this.countFirstText = countFirstText;
        this.countSecondText = countSecondText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer layout, which is the view to add to a parent.
        return root;
    }

}
