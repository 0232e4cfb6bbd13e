package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds three numbered input fields, their three title texts, two inner rows and a divider.
 */
public final class ItemSearchCityReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText area1;

    @NonNull
    public final AppCompatEditText area2;

    @NonNull
    public final AppCompatEditText area3;

    @NonNull
    public final LinearLayout areaFirst;

    @NonNull
    public final LinearLayout areaSecond;

    @NonNull
    public final AppCompatTextView areaTitle1;

    @NonNull
    public final AppCompatTextView areaTitle2;

    @NonNull
    public final AppCompatTextView areaTitle3;

    @NonNull
    public final View dividerHorizontal;

    /**
     * Keep the numbered arguments in order. The three inputs share a type, as do the three titles
     * and the two rows, so a misordered call compiles but binds the wrong views.
     */
    public ItemSearchCityReportBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText area1, @NonNull AppCompatEditText area2,
            @NonNull AppCompatEditText area3, @NonNull LinearLayout areaFirst,
            @NonNull LinearLayout areaSecond, @NonNull AppCompatTextView areaTitle1,
            @NonNull AppCompatTextView areaTitle2, @NonNull AppCompatTextView areaTitle3,
            @NonNull View dividerHorizontal) {
        this.rootView = rootView;
        this.area1 = area1;
        this.area2 = area2;
        this.area3 = area3;
        this.areaFirst = areaFirst;
        this.areaSecond = areaSecond;
        this.areaTitle1 = areaTitle1;
        this.areaTitle2 = areaTitle2;
        this.areaTitle3 = areaTitle3;
        this.dividerHorizontal = dividerHorizontal;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
