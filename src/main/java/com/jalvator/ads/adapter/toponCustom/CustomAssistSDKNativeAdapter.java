package com.jalvator.ads.adapter.toponCustom;

/**
 * TopOn custom-network adapter of the ad SDK for native ads: the app subclasses it and names the
 * subclass in TopOn's network settings, where TopOn creates it by class name.
 */
public class CustomAssistSDKNativeAdapter {
}
