// Stand-in for the ad SDK's error: it says why the ad failed.
package com.hbsdk.ad;

public class HbAdError
{
	private final String reason;

	public HbAdError (String reason)
	{
		this.reason = reason;
	}

	@Override
	public String toString ()
	{
		return reason;
	}
}
