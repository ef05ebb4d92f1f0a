// Stand-in for the ad SDK's entry point: it only logs the calls the activity passes on.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;

import com.hbsdk.Ut;

public class HbAdEntry
{
	public static void onActivityCreate (Activity activity) { Ut.logD("HbAdEntry.onActivityCreate"); }

	public static void onDestory (Activity activity) { Ut.logD("HbAdEntry.onDestory"); }

	public static void onActivityResult (int requestCode, int resultCode, Intent data) { Ut.logD("HbAdEntry.onActivityResult " + requestCode); }

	public static void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) { Ut.logD("HbAdEntry.onRequestPermissionsResult " + requestCode); }
}
