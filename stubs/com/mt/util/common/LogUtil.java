// Stand-in for the gift-code/pay SDK's log helper: it logs on the tag "MtSdk".
package com.mt.util.common;

import android.util.Log;

public class LogUtil
{
	public static void i (String msg)
	{
		Log.i("MtSdk", msg);
	}
}
