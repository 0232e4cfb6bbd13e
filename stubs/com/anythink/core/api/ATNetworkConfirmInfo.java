// Stand-in for TopOn / AnyThink (com.anythink, not served here): a download confirmation asked by a network.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
