/*
 * Holds typed references to the views of the activity_listen_news_push layout, so a screen can
 * reach them without doing its own lookups. The inflate methods build the view tree and hand it to
 * bind. bind finds each required child by ID in a fixed order, wraps the three news item children
 * in their own bindings, and passes everything to the constructor. Every field is final, so a
 * binding stays tied to the one view tree it was bound to. The getters give screen-specific names
 * to the same fields, and getRoot returns the top LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ActivityListenNewsPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerFifth;

    @NonNull
    public final LinearLayout containerFirst;

    @NonNull
    public final LinearLayout containerFourth;

    @NonNull
    public final LinearLayout containerSecond;

    @NonNull
    public final LinearLayout containerSixth;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LayoutNewsItemBinding itemFirst;

    @NonNull
    public final LayoutNewsItemBinding itemSecond;

    @NonNull
    public final LayoutNewsItemBinding itemThird;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Parameters come in the order bind finds the views, not the order the fields are declared, so
     * a caller building this by hand must follow the signature: the three news items sit between
     * iconView and containerFourth.
     */
    public ActivityListenNewsPushBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerFifth, @NonNull LinearLayout containerFirst,
            @NonNull AppCompatImageView iconView,
            @NonNull LayoutNewsItemBinding itemFirst, @NonNull LayoutNewsItemBinding itemSecond,
            @NonNull LayoutNewsItemBinding itemThird,
            @NonNull LinearLayout containerFourth, @NonNull LinearLayout containerSecond,
            @NonNull LinearLayout containerSixth, @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.containerFifth = containerFifth;
        this.containerFirst = containerFirst;
        this.containerFourth = containerFourth;
        this.containerSecond = containerSecond;
        this.containerSixth = containerSixth;
        this.iconView = iconView;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    // The screen's own names for the views, in the same (alphabetical) order as the fields above.
    @NonNull
    public final LinearLayout getBtnClose() {
        // Returns the view found under container_fifth. Like every getter here, it does no lookup
        // of its own and only returns what bind stored.
        return containerFifth;
    }

    @NonNull
    public final LinearLayout getBtnRead() {
        return containerFirst;
    }

    @NonNull
    public final AppCompatImageView getIvListenTitle() {
        return iconView;
    }

    @NonNull
    public final LayoutNewsItemBinding getLayoutNews0() {
        return itemFirst;
    }

    @NonNull
    public final LayoutNewsItemBinding getLayoutNews1() {
        return itemSecond;
    }

    @NonNull
    public final LayoutNewsItemBinding getLayoutNews2() {
        return itemThird;
    }

    @NonNull
    public final LinearLayout getLayoutRoot() {
        // getLayoutRoot returns a child container found under container_fourth, not the binding's
        // root. getRoot returns rootView, the top LinearLayout passed to bind.
        return containerFourth;
    }

    @NonNull
    public final LinearLayout getLlListenTitle() {
        return containerSecond;
    }

    @NonNull
    public final LinearLayout getLlNewsContent() {
        return containerSixth;
    }

    @NonNull
    public final AppCompatTextView getTvListenTitle() {
        return subtitleView;
    }

    @NonNull
    public final AppCompatTextView getTvLocation() {
        return titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListenNewsPushBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListenNewsPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters.
        // Attaching is done by hand below, before bind runs, and passing attachToParent as true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_listen_news_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListenNewsPushBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss, so the order decides which ID
            // is reported. If both icon_view and title_view are absent, the exception names
            // icon_view, since it is checked third and title_view last.
            id = R.id.container_fifth;
            LinearLayout containerFifth = ViewBindings.findChildViewById(rootView, id);
            if (containerFifth == null) {
                break missingId;
            }

            id = R.id.container_first;
            LinearLayout containerFirst = ViewBindings.findChildViewById(rootView, id);
            if (containerFirst == null) {
                break missingId;
            }

            id = R.id.icon_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.item_first;
            // Each news item is first found as a plain View and only then handed to
            // LayoutNewsItemBinding.bind. A missing item is therefore reported by this method
            // before that nested bind is tried.
            View itemFirstView = ViewBindings.findChildViewById(rootView, id);
            if (itemFirstView == null) {
                break missingId;
            }
            LayoutNewsItemBinding itemFirst = LayoutNewsItemBinding.bind(itemFirstView);

            id = R.id.item_second;
            View itemSecondView = ViewBindings.findChildViewById(rootView, id);
            if (itemSecondView == null) {
                break missingId;
            }
            LayoutNewsItemBinding itemSecond = LayoutNewsItemBinding.bind(itemSecondView);

            id = R.id.item_third;
            View itemThirdView = ViewBindings.findChildViewById(rootView, id);
            if (itemThirdView == null) {
                break missingId;
            }
            LayoutNewsItemBinding itemThird = LayoutNewsItemBinding.bind(itemThirdView);

            id = R.id.container_fourth;
            LinearLayout containerFourth = ViewBindings.findChildViewById(rootView, id);
            if (containerFourth == null) {
                break missingId;
            }

            id = R.id.container_second;
            LinearLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
            if (containerSecond == null) {
                break missingId;
            }

            id = R.id.container_sixth;
            LinearLayout containerSixth = ViewBindings.findChildViewById(rootView, id);
            if (containerSixth == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.title_view;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reaching here means all eleven children were found. The root is cast to
            // LinearLayout, so a view tree whose root is another type throws ClassCastException
            // rather than the missing-view error.
            return new ActivityListenNewsPushBinding((LinearLayout) rootView, containerFifth,
                    containerFirst, iconView, itemFirst, itemSecond, itemThird,
                    containerFourth, containerSecond, containerSixth, subtitleView,
                    titleView);
        }
        // Only reached through a break, when id still holds the ID that failed; getResourceName
        // turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
