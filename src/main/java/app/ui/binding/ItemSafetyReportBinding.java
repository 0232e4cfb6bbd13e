package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the item_safety_report layout (a category row of the city safety report):
 * SafetyReportActivity looks up iv, tv_count and tv_name itself and passes them in.
 */
public final class ItemSafetyReportBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    /** iv: the trend arrow. */
    @NonNull
    public final AppCompatImageView imageView;

    /** tv_count: the number of reports. */
    @NonNull
    public final AppCompatTextView textSecondary;

    /** tv_name: the category name. */
    @NonNull
    public final AppCompatTextView textPrimary;

    public ItemSafetyReportBinding(@NonNull CardView root, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView textSecondary, @NonNull AppCompatTextView textPrimary) {
        this.root = root;
        this.imageView = imageView;
        this.textSecondary = textSecondary;
        this.textPrimary = textPrimary;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
