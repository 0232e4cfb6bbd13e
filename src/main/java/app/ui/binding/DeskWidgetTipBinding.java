/*
 * Binds the desk_widget_tip layout, including a nested WeatherNewsBinding for the info_view child.
 * inflate builds the tree without attaching it, and bind casts the root to ConstraintLayout and
 * looks up each child with findViewById.
 */
package app.ui.binding;

import com.telrenia.android.localnews.jp.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

public final class DeskWidgetTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * A binding of its own rather than a view, built by WeatherNewsBinding.bind from the info_view
     * subtree.
     */
    @NonNull
    public final WeatherNewsBinding infoView;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvMore;

    public DeskWidgetTipBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout innerLayout, @NonNull WeatherNewsBinding infoView,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
            @NonNull TextView tvAdd,
            @NonNull TextView tvMore) {
        this.root = root;
        this.innerLayout = innerLayout;
        this.infoView = infoView;
        this.text1 = text1;
        this.text2 = text2;
        this.tvAdd = tvAdd;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DeskWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Does not attach to parent; the caller adds getRoot() itself when needed.
        return bind(inflater.inflate(R.layout.desk_widget_tip, parent, false));
    }

    /** The views are looked up by the ids of the desk_widget_tip layout. */
    @NonNull
    public static DeskWidgetTipBinding bind(@NonNull View view) {
        // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        // Arguments are evaluated left to right, so the info_view binding is made before text_1,
        // text_2, tv_add and tv_more are looked up. Unlike the id-checked binds, these lookups
        // raise no named missing-view error.
        return new DeskWidgetTipBinding(root,
            root.findViewById(R.id.inner_layout),
            WeatherNewsBinding.bind(root.findViewById(R.id.info_view)),
            root.findViewById(R.id.text_1),
            root.findViewById(R.id.text_2),
            root.findViewById(R.id.tv_add),
            root.findViewById(R.id.tv_more));
    }
}
