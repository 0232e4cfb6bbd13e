// Stand-in for TopOn / AnyThink (com.anythink, not served here): the assets of a native ad.
package com.anythink.core.api;

import android.graphics.Bitmap;
import android.view.View;

public interface IATThirdPartyMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();

    String getMainImageUrl();

    String getAdChoiceIconUrl();

    View getAdIconView();

    Bitmap getAdLogo();

    View getAdMediaView(Object... args);
}
