/*
 * Binds the activity_setting layout, whose root must be a ScrollView containing views under the
 * ids menu_item1 to menu_item16. bind fetches them into an array in id order, packs the root and
 * the array elements into a ScrollMenuBinding, and passes that to the constructor. The constructor
 * then exposes menuItem1 to menuItem11 under descriptive names. Items twelve to sixteen have no
 * named field here and are read through menu.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.MenuItemView;

/**
 * Binding for the activity_setting layout: the settings screen's sixteen menu items, held by
 * {@link ScrollMenuBinding}, with the items the screen uses under their own names.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Every named field below refers to the same view object as a member of this binding, so both
     * routes reach one view.
     */
    @NonNull
    public final ScrollMenuBinding menu;

    @NonNull
    public final MenuItemView languageItem;

    @NonNull
    public final MenuItemView preferenceItem;

    @NonNull
    public final MenuItemView topicsItem;

    @NonNull
    public final MenuItemView notificationItem;

    @NonNull
    public final MenuItemView darkModeItem;

    @NonNull
    public final MenuItemView browserModeItem;

    @NonNull
    public final MenuItemView offlineItem;

    @NonNull
    public final MenuItemView blackListItem;

    /** The clear-cache item, whose right text shows the cache size. */
    @NonNull
    public final MenuItemView rightTextItem;

    @NonNull
    public final MenuItemView autoStartItem;

    @NonNull
    public final MenuItemView aboutItem;

    /**
     * Position in menu decides each name: languageItem is whatever menu holds as menuItem1, and so
     * on up to aboutItem for menuItem11.
     */
    public ActivitySettingBinding(@NonNull ScrollMenuBinding menu) {
        this.menu = menu;
        this.languageItem = menu.menuItem1;
        this.preferenceItem = menu.menuItem2;
        this.topicsItem = menu.menuItem3;
        this.notificationItem = menu.menuItem4;
        this.darkModeItem = menu.menuItem5;
        this.browserModeItem = menu.menuItem6;
        this.offlineItem = menu.menuItem7;
        this.blackListItem = menu.menuItem8;
        this.rightTextItem = menu.menuItem9;
        this.autoStartItem = menu.menuItem10;
        this.aboutItem = menu.menuItem11;
    }

    /**
     * Delegates to menu instead of keeping a separate root field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return menu.getRoot();
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflating, so a true value needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Index order is relied on below: items[0] must come from menu_item1 and items[15] from
        // menu_item16, since the ScrollMenuBinding call passes the array by position.
        int[] ids = {R.id.menu_item1, R.id.menu_item2, R.id.menu_item3, R.id.menu_item4,
                R.id.menu_item5, R.id.menu_item6, R.id.menu_item7, R.id.menu_item8,
                R.id.menu_item9, R.id.menu_item10, R.id.menu_item11, R.id.menu_item12,
                R.id.menu_item13, R.id.menu_item14, R.id.menu_item15, R.id.menu_item16};
        MenuItemView[] items = new MenuItemView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Stored into a MenuItemView array, so a view of another class under this id throws
            // ClassCastException instead of reaching the null check.
            items[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first required child that cannot be found is reported by its resource name.
            if (items[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Runs only after all sixteen lookups succeeded. The root is cast to ScrollView, which
        // throws ClassCastException for any other root class.
        return new ActivitySettingBinding(new ScrollMenuBinding((ScrollView) rootView, items[0],
                items[1], items[2], items[3], items[4], items[5], items[6], items[7], items[8],
                items[9], items[10], items[11], items[12], items[13], items[14], items[15]));
    }
}
