/*
 * Binds the add_weather_desk_widget_tip layout: the root LinearLayout plus four required children,
 * one of which is an included layout wrapped in LayoutAddWeatherWidgetTipBinding. inflate inflates
 * the layout detached and then optionally attaches it, and both inflate paths end in bind. bind
 * finds the children in the order action_close, layout_widget_tip, tv_add, tv_more and throws,
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the add_weather_desk_widget_tip layout.
 */
public final class AddWeatherDeskWidgetTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionClose;

    /**
     * Nested binding for the included tip layout, built from the view that carries
     * R.id.layout_widget_tip.
     */
    @NonNull
    public final LayoutAddWeatherWidgetTipBinding layoutWidgetTip;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvMore;

    public AddWeatherDeskWidgetTipBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionClose,
            @NonNull LayoutAddWeatherWidgetTipBinding layoutWidgetTip,
            @NonNull TextView tvAdd,
            @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.layoutWidgetTip = layoutWidgetTip;
        this.tvAdd = tvAdd;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddWeatherDeskWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddWeatherDeskWidgetTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root. When attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.add_weather_desk_widget_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddWeatherDeskWidgetTipBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.layout_widget_tip;
            View layoutWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutWidgetTipView == null) {
                break missingId;
            }
            // Built only after the include's view is found, so a missing include is reported under
            // layout_widget_tip and null is never passed to the nested bind.
            LayoutAddWeatherWidgetTipBinding layoutWidgetTip = LayoutAddWeatherWidgetTipBinding.bind(layoutWidgetTipView);

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            return new AddWeatherDeskWidgetTipBinding((LinearLayout) rootView, actionClose,
                    layoutWidgetTip, tvAdd, tvMore);
        }
        // id holds whichever lookup broke out of the block. For example, with action_close and
        // layout_widget_tip present but tv_add absent, the message ends with the tv_add resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
