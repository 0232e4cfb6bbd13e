package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.MenuItemView;

/**
 * Binding for the activity_setting layout.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MenuItemView languageItem;

    @NonNull
    public final MenuItemView preferenceItem;

    @NonNull
    public final MenuItemView rightTextItem;

    public ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull MenuItemView languageItem,
            @NonNull MenuItemView preferenceItem,
            @NonNull MenuItemView rightTextItem) {
        this.rootView = rootView;
        this.languageItem = languageItem;
        this.preferenceItem = preferenceItem;
        this.rightTextItem = rightTextItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.language_item;
            MenuItemView languageItem = ViewBindings.findChildViewById(rootView, id);
            if (languageItem == null) {
                break missingId;
            }

            id = R.id.preference_item;
            MenuItemView preferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (preferenceItem == null) {
                break missingId;
            }

            id = R.id.right_text_item;
            MenuItemView rightTextItem = ViewBindings.findChildViewById(rootView, id);
            if (rightTextItem == null) {
                break missingId;
            }

            return new ActivitySettingBinding((LinearLayout) rootView, languageItem,
                    preferenceItem, rightTextItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
