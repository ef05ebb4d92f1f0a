// Stand-in for the pay SDK's start: no pay service is reached.
package com.mt.util;

import android.app.Activity;

import com.mt.util.common.LogUtil;

public class MtPay
{
	public static void start (Activity activity)
	{
		LogUtil.i("MtPay started");
	}
}
