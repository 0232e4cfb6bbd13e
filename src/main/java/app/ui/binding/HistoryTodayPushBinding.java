package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * There is no inflate or bind here. Instances come from callers that have already found these nine
 * views.
 */
public final class HistoryTodayPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemTop;

    @NonNull
    public final LinearLayout itemMiddle;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout itemBottom;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * The three AppCompatTextView and three LinearLayout parameters share types. Swapping two of
     * them still compiles and binds the wrong views, so the order matters.
     */
    public HistoryTodayPushBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout itemTop,
            @NonNull LinearLayout itemMiddle,
            @NonNull CardView card,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayout itemBottom,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.itemTop = itemTop;
        this.itemMiddle = itemMiddle;
        this.card = card;
        this.icon = icon;
        this.itemBottom = itemBottom;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
