/*
 * Holds a ScrollView root and sixteen MenuItemView entries, all passed in by the caller. Nothing
 * here inflates or finds views, and getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.MenuItemView;

import androidx.viewbinding.ViewBinding;

public final class ScrollMenuBinding implements ViewBinding {
    @NonNull
    public final android.widget.ScrollView rootView;

    /**
     * Fields are declared in text order, so menuItem10 to menuItem16 sit between menuItem1 and
     * menuItem2. It is the numbers, not the declaration order, that match the constructor.
     */
    @NonNull
    public final MenuItemView menuItem1;

    @NonNull
    public final MenuItemView menuItem10;

    @NonNull
    public final MenuItemView menuItem11;

    @NonNull
    public final MenuItemView menuItem12;

    @NonNull
    public final MenuItemView menuItem13;

    @NonNull
    public final MenuItemView menuItem14;

    @NonNull
    public final MenuItemView menuItem15;

    @NonNull
    public final MenuItemView menuItem16;

    @NonNull
    public final MenuItemView menuItem2;

    @NonNull
    public final MenuItemView menuItem3;

    @NonNull
    public final MenuItemView menuItem4;

    @NonNull
    public final MenuItemView menuItem5;

    @NonNull
    public final MenuItemView menuItem6;

    @NonNull
    public final MenuItemView menuItem7;

    @NonNull
    public final MenuItemView menuItem8;

    @NonNull
    public final MenuItemView menuItem9;

    /**
     * Parameters run in numeric order, menuItem1 through menuItem16, unlike the fields. With
     * sixteen arguments of the same type, swapping two still compiles, so callers must keep this
     * order.
     */
    public ScrollMenuBinding(@NonNull android.widget.ScrollView rootView,
            @NonNull MenuItemView menuItem1, @NonNull MenuItemView menuItem2,
            @NonNull MenuItemView menuItem3, @NonNull MenuItemView menuItem4,
            @NonNull MenuItemView menuItem5, @NonNull MenuItemView menuItem6,
            @NonNull MenuItemView menuItem7, @NonNull MenuItemView menuItem8,
            @NonNull MenuItemView menuItem9, @NonNull MenuItemView menuItem10,
            @NonNull MenuItemView menuItem11, @NonNull MenuItemView menuItem12,
            @NonNull MenuItemView menuItem13, @NonNull MenuItemView menuItem14,
            @NonNull MenuItemView menuItem15, @NonNull MenuItemView menuItem16) {
        // Each parameter is stored under the field with the same number.
        this.rootView = rootView;
        this.menuItem1 = menuItem1;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem5 = menuItem5;
        this.menuItem6 = menuItem6;
        this.menuItem7 = menuItem7;
        this.menuItem8 = menuItem8;
        this.menuItem9 = menuItem9;
        this.menuItem10 = menuItem10;
        this.menuItem11 = menuItem11;
        this.menuItem12 = menuItem12;
        this.menuItem13 = menuItem13;
        this.menuItem14 = menuItem14;
        this.menuItem15 = menuItem15;
        this.menuItem16 = menuItem16;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
