package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds five LinearLayout containers (first, second, fourth, fifth, sixth), a title, a subtitle
 * and an icon. The three news items are held as nested bindings rather than views.
 */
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
     * The argument order differs from the field order: iconView and the three item bindings sit
     * between containerFirst and containerFourth. The containers share a type, so a swap compiles
     * silently; match them by name when calling.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
