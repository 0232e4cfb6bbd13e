package container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvator.ads.optAdApi.nativeview.AdIconView;
import com.jalvator.ads.optAdApi.nativeview.MediaView;
import com.telrenia.android.localnews.jp.R;

/**
 * The container a native ad is shown into (AdBase.show(AdContainer)): it holds the inflated ad
 * template, whose title, description, call-to-action, flag and choices views carry the ids
 * ad_title, ad_desc, ad_call_to_action, ad_flag and ad_choices, and whose media and icon slots are
 * the template's MediaView and AdIconView. Each platform fills the texts and puts its own views into
 * the slots; a slot the template lacks is null.
 */
public class AdContainer extends FrameLayout {

    public AdContainer(Context context) {
        super(context);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the template layout into this container. */
    public AdContainer(Context context, int templateRes) {
        super(context);
        LayoutInflater.from(context).inflate(templateRes, this, true);
    }

    @Nullable
    public TextView getTitleView() {
        return findViewById(R.id.ad_title);
    }

    @Nullable
    public TextView getDescView() {
        return findViewById(R.id.ad_desc);
    }

    @Nullable
    public TextView getCallToActionView() {
        return findViewById(R.id.ad_call_to_action);
    }

    @Nullable
    public TextView getAdFlagView() {
        return findViewById(R.id.ad_flag);
    }

    @Nullable
    public ViewGroup getAdChoicesView() {
        return findViewById(R.id.ad_choices);
    }

    @Nullable
    public ViewGroup getMediaView() {
        return findSlot(this, MediaView.class);
    }

    @Nullable
    public ViewGroup getAdIconView() {
        return findSlot(this, AdIconView.class);
    }

    public void setTitle(String title) {
        setText(getTitleView(), title);
    }

    public void setDesc(String desc) {
        setText(getDescView(), desc);
    }

    public void setcallToActionViewText(String text) {
        setText(getCallToActionView(), text);
    }

    private static void setText(@Nullable TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    @Nullable
    private static ViewGroup findSlot(ViewGroup group, Class<? extends ViewGroup> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return (ViewGroup) child;
            }
            if (child instanceof ViewGroup) {
                ViewGroup found = findSlot((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
