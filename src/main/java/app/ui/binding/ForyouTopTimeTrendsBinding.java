/*
 * Binds the foryou_top_time_trends layout: three FrameLayout items, each with a title, a
 * description and a loading View, plus an llMore row. inflate builds the tree and calls bind. bind
 * resolves all thirteen children by id: first the items, then llMore, the descriptions, the titles
 * and the loading views. It throws on the first missing one. Each lookup searches the whole
 * subtree under the root, so bind never checks that tvTitle1 actually sits inside item1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the foryou_top_time_trends layout.
 */
public final class ForyouTopTimeTrendsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Containers for the three entries; bind checks only that they exist, not what they contain.
     */
    @NonNull
    public final FrameLayout item1;

    @NonNull
    public final FrameLayout item2;

    @NonNull
    public final FrameLayout item3;

    /**
     * Looked up right after the three items and before any of the text views.
     */
    @NonNull
    public final LinearLayout llMore;

    /**
     * The description texts are found as a group, in order 1 to 3, after llMore.
     */
    @NonNull
    public final TextView tvDes1;

    @NonNull
    public final TextView tvDes2;

    @NonNull
    public final TextView tvDes3;

    /**
     * Typed as AppCompatTextView while tvTitle2 and tvTitle3 are plain TextView. The element with
     * id tv_title_1 must therefore be an AppCompatTextView or a subclass, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    /**
     * Typed as plain View, so any widget with id v_loading_1 satisfies the lookup; callers can
     * only use View methods on it without a further cast.
     */
    @NonNull
    public final View vLoading1;

    @NonNull
    public final View vLoading2;

    @NonNull
    public final View vLoading3;

    /**
     * Assigns all thirteen children plus the root without checks; bind is the path that ensures
     * none is null.
     */
    public ForyouTopTimeTrendsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout item1,
            @NonNull FrameLayout item2,
            @NonNull FrameLayout item3,
            @NonNull LinearLayout llMore,
            @NonNull TextView tvDes1,
            @NonNull TextView tvDes2,
            @NonNull TextView tvDes3,
            @NonNull AppCompatTextView tvTitle1,
            @NonNull TextView tvTitle2,
            @NonNull TextView tvTitle3,
            @NonNull View vLoading1,
            @NonNull View vLoading2,
            @NonNull View vLoading3) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.llMore = llMore;
        this.tvDes1 = tvDes1;
        this.tvDes2 = tvDes2;
        this.tvDes3 = tvDes3;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.vLoading1 = vLoading1;
        this.vLoading2 = vLoading2;
        this.vLoading3 = vLoading3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForyouTopTimeTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForyouTopTimeTrendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the layout root. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.foryou_top_time_trends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForyouTopTimeTrendsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is assigned before each of the thirteen searches, so a break leaves it holding the id
        // of the first child that came back null.
        missingId: {
            // The order of these blocks decides which id is reported when several are missing. For
            // example, if item_3 and tv_title_2 are both absent, item_3 is reported because it is
            // searched for earlier.
            id = R.id.item_1;
            FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item_2;
            FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item_3;
            FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.tv_des_1;
            TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes1 == null) {
                break missingId;
            }

            id = R.id.tv_des_2;
            TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes2 == null) {
                break missingId;
            }

            id = R.id.tv_des_3;
            TextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes3 == null) {
                break missingId;
            }

            // tv_title_1 is found after all three descriptions, even though the title fields are
            // declared before nothing but the descriptions in the constructor's argument order.
            id = R.id.tv_title_1;
            AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_title_3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            // The loading views are found last; a tree missing only v_loading_3 passes all twelve
            // earlier checks before failing.
            id = R.id.v_loading_1;
            View vLoading1 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading1 == null) {
                break missingId;
            }

            id = R.id.v_loading_2;
            View vLoading2 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading2 == null) {
                break missingId;
            }

            id = R.id.v_loading_3;
            View vLoading3 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading3 == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which matches the field declarations;
            // reached only once all thirteen lookups succeeded.
            return new ForyouTopTimeTrendsBinding((LinearLayout) rootView, item1, item2, item3,
                    llMore, tvDes1, tvDes2, tvDes3, tvTitle1, tvTitle2, tvTitle3, vLoading1, vLoading2,
                    vLoading3);
        }
        // Converts the id that failed into its full resource name, such as one ending in
        // id/v_loading_3, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
