// Stand-in for the Supersonic Ads SDK's BrandConnect listener: the callbacks the plug-in overrides.
package com.supersonicads.sdk.android.listeners;

import com.supersonicads.sdk.android.BrandConnectParameters;

public interface OnBrandConnectStateChangedListener {
    void noMoreOffers();
    void onAdFinished(String campaignName, int receivedCredits);
    void onInitFail(String description);
    void onInitSuccess(BrandConnectParameters brandConnectParameters);
}
