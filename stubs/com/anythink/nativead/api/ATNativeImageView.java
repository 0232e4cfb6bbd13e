// Stand-in for TopOn / AnyThink (com.anythink, not served here): an image view that the SDK fills from a URL; the stand-in fetches nothing.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
    }
}
