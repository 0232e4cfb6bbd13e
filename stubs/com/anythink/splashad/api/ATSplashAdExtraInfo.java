// Stand-in for TopOn / AnyThink (com.anythink, not served here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
