// Stand-in for the pay SDK's control centre: no pay service is reached, and every order is
// answered unpaid. The lifecycle calls only log.
package com.mt.util;

import android.app.Activity;
import android.content.Intent;

import com.mt.pay.callback.PayCallBack;
import com.mt.util.common.LogUtil;

public class ControlCenter
{
	public static void getOrderDetail (Activity activity, int orderType, PayCallBack callBack)
	{
		LogUtil.i("order detail " + orderType + ": unpaid");
		callBack.onFail("unpaid");
	}

	public static void onNewIntent (Activity activity, Intent intent) { LogUtil.i("ControlCenter.onNewIntent"); }

	public static void onDestroy (Activity activity) { LogUtil.i("ControlCenter.onDestroy"); }

	public static void onPause (Activity activity) { LogUtil.i("ControlCenter.onPause"); }

	public static void onResume (Activity activity) { LogUtil.i("ControlCenter.onResume"); }

	public static void onStart (Activity activity) { LogUtil.i("ControlCenter.onStart"); }

	public static void onRestart (Activity activity) { LogUtil.i("ControlCenter.onRestart"); }

	public static void onActivityResult (Activity activity, int requestCode, int resultCode, Intent data) { LogUtil.i("ControlCenter.onActivityResult " + requestCode); }
}
