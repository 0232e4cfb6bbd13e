/*
 * Inflates history_today_push and binds eight children under a LinearLayout root. The one-argument
 * inflate calls the three-argument form with no parent; that form inflates, optionally attaches,
 * and passes the tree to bind. bind finds each child in a fixed order and throws a
 * NullPointerException naming the first one missing. Every view can be reached two ways: through a
 * public field named after its layout id, and through a getter that returns the same object under
 * a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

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
     * Stores the views exactly as passed. The argument order matches the field order, and the
     * getters below return these same objects.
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

    // The screen's own names for the views, in the same (alphabetical) order as the fields above.
    @NonNull
    public final LinearLayout getBtnClose() {
        // Each getter returns a field with no copy or check, so getBtnClose() == itemTop, and so
        // on down the list. Changing a field's layout id does not change these getter names.
        return itemTop;
    }

    @NonNull
    public final LinearLayout getBtnRead() {
        return itemMiddle;
    }

    @NonNull
    public final CardView getCvHistoryToday() {
        return card;
    }

    @NonNull
    public final AppCompatImageView getIvCover() {
        return icon;
    }

    @NonNull
    public final LinearLayout getNotificationRoot() {
        return itemBottom;
    }

    @NonNull
    public final AppCompatTextView getTvNewsContent() {
        return firstText;
    }

    @NonNull
    public final AppCompatTextView getTvNewsTitle() {
        return secondText;
    }

    @NonNull
    public final AppCompatTextView getTvTime() {
        return thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryTodayPushBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is detached and gets no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryTodayPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; addView below attaches only when requested, and
        // then parent must be non-null. The root is added before bind runs, so if a child is
        // missing the exception comes after the root is already in parent.
        View root = inflater.inflate(R.layout.history_today_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryTodayPushBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run from item_top to third_text. A break leaves id on the lookup that failed, so
        // a layout lacking only card reports card, and the views after it are never checked.
        missingId: {
            id = R.id.item_top;
            LinearLayout itemTop = ViewBindings.findChildViewById(rootView, id);
            if (itemTop == null) {
                break missingId;
            }

            id = R.id.item_middle;
            LinearLayout itemMiddle = ViewBindings.findChildViewById(rootView, id);
            if (itemMiddle == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_bottom;
            LinearLayout itemBottom = ViewBindings.findChildViewById(rootView, id);
            if (itemBottom == null) {
                break missingId;
            }

            id = R.id.first_text;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after all lookups, so a wrong root type shows
            // up only once every child has been found.
            return new HistoryTodayPushBinding((LinearLayout) rootView, itemTop, itemMiddle,
                    card, icon, itemBottom, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
