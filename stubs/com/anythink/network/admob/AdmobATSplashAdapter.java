// Stand-in for TopOn / AnyThink (com.anythink, not served here): TopOn's AdMob network adapter; the stand-in never creates one.
package com.anythink.network.admob;

public class AdmobATSplashAdapter {
    public Object getUnitGroupInfo() {
        return null;
    }
}
