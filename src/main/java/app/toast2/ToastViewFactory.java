/*
 * Builds the toast view in code: a wrap-content TextView with the app's toast colours, a rounded
 * background and slight elevation, sized from sp and dp values converted with the display metrics.
 */
package app.toast2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrenia.android.localnews.jp.R;

import app.view.ViewFactory;

import androidx.core.content.ContextCompat;

public final class ToastViewFactory implements ViewFactory {
    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        // Uses the platform message id so that code looking up the text view by
        // android.R.id.message can find it.
        view.setId(android.R.id.message);
        view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        view.setTextColor(ContextCompat.getColor(context, R.color.toast_text));
        // The size is set in pixels after converting 16 sp, e.g. 48 px when the scaled density is
        // 3.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16F, context.getResources().getDisplayMetrics()));
        // The casts truncate, so at density 2.75 the padding is 66 px across and 33 px down.
        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, context.getResources().getDisplayMetrics());
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, context.getResources().getDisplayMetrics());
        view.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.toast_bg));
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26F, context.getResources().getDisplayMetrics()));
        view.setBackground(drawable);
        view.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, context.getResources().getDisplayMetrics()));
        return view;
    }
}
