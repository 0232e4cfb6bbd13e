/*
 * Groups a search screen's views under a ConstraintLayout. These are three cards, a search input
 * with its icon, three RecyclerViews with three LinearLayout containers, a NestedScrollView,
 * title, subtitle and label texts, left, right and close icons, an action button and a further
 * EditText. There is no inflate or bind, so the creating code must find every view and pass it to
 * the constructor, which stores the references without checking them. getRoot exposes the outer
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;

public final class SearchResultsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardTop;

    @NonNull
    public final MaterialCardView cardMiddle;

    @NonNull
    public final MaterialCardView cardBottom;

    /**
     * searchInput must be an AppCompatEditText, while etContent is typed as the plain EditText;
     * they are separate parameters.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView searchIcon;

    /**
     * The three lists share the RecyclerView type and the three containers share LinearLayout, so
     * their arguments must keep the constructor's first, second, third order.
     */
    @NonNull
    public final RecyclerView listFirst;

    @NonNull
    public final RecyclerView listSecond;

    @NonNull
    public final RecyclerView listThird;

    @NonNull
    public final LinearLayout containerFirst;

    @NonNull
    public final LinearLayout containerSecond;

    @NonNull
    public final LinearLayout containerThird;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * searchIcon, iconLeft, iconRight and iconClose are all AppCompatImageView, another group
     * whose order only the parameter list enforces.
     */
    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView iconClose;

    @NonNull
    public final AppCompatTextView labelFirst;

    @NonNull
    public final AppCompatTextView labelSecond;

    @NonNull
    public final EditText etContent;

    /**
     * With twenty-two view parameters, many of the same type, the compiler catches no misordering;
     * the binding then simply points a field at the wrong view.
     */
    public SearchResultsBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardTop,
            @NonNull MaterialCardView cardMiddle, @NonNull MaterialCardView cardBottom,
            @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView searchIcon,
            @NonNull RecyclerView listFirst, @NonNull RecyclerView listSecond,
            @NonNull RecyclerView listThird, @NonNull LinearLayout containerFirst,
            @NonNull LinearLayout containerSecond, @NonNull LinearLayout containerThird,
            @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight, @NonNull MaterialButton actionButton,
            @NonNull AppCompatImageView iconClose, @NonNull AppCompatTextView labelFirst,
            @NonNull AppCompatTextView labelSecond,
            @NonNull EditText etContent) {
        this.root = root;
        this.cardTop = cardTop;
        this.cardMiddle = cardMiddle;
        this.cardBottom = cardBottom;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.listThird = listThird;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.containerThird = containerThird;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.actionButton = actionButton;
        this.iconClose = iconClose;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.etContent = etContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
