// Stand-in for the ad SDK's base activity: the ad service is not in this repo and is not rebuilt.
package com.hb.api;

import android.app.Activity;

public class HbBaseActivity extends Activity
{
}
