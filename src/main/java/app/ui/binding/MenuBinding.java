/*
 * Holds a ConstraintLayout root and five MenuItemView children, passed in by the caller and kept
 * as public final fields in order from one to five. Nothing is inflated or looked up here; getRoot
 * returns the root so the whole menu can be attached.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.MenuItemView;

import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MenuItemView menuItemOne;

    @NonNull
    public final MenuItemView menuItemTwo;

    @NonNull
    public final MenuItemView menuItemThree;

    @NonNull
    public final MenuItemView menuItemFour;

    @NonNull
    public final MenuItemView menuItemFive;

    /**
     * Arguments are stored in the order given, so swapping two items at the call site swaps them
     * in the binding.
     */
    public MenuBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MenuItemView menuItemOne,
            @NonNull MenuItemView menuItemTwo,
            @NonNull MenuItemView menuItemThree,
            @NonNull MenuItemView menuItemFour,
            @NonNull MenuItemView menuItemFive) {
        this.rootView = rootView;
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.menuItemFour = menuItemFour;
        this.menuItemFive = menuItemFive;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
