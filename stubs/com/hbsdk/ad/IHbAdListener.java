// Stand-in for the ad SDK's listener of one ad unit.
package com.hbsdk.ad;

public interface IHbAdListener
{
	void onAdShow ();

	void onAdReady ();

	void onAdClick ();

	void onAdDismissed ();

	void onAdReward ();

	void onAdFailed (HbAdError hbAdError);
}
