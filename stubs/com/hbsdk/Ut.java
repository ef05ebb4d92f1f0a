// Stand-in for the ad SDK's log helper: it logs on the tag "HbSdk".
package com.hbsdk;

import android.util.Log;

public class Ut
{
	public static void logD (String msg)
	{
		Log.d("HbSdk", msg);
	}
}
