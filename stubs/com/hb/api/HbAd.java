// Stand-in for one ad unit of the ad SDK: no ad service is reached. A load completes on the main
// thread as a network load would, and fails with no active network. Full-screen ads play at once;
// display ads show a solid bar with the word "AD" over the game.
package com.hb.api;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd
{
	private final Activity activity;
	private final IHbAdListener listener;
	private final HbAdType type;
	private boolean ready;
	private TextView view;

	public HbAd (Activity activity, IHbAdListener listener, HbAdType type)
	{
		this.activity = activity;
		this.listener = listener;
		this.type = type;
	}

	public void loadAd (final String id)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run ()
			{
				NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
				if (network == null || !network.isConnected())
				{
					listener.onAdFailed(new HbAdError(type + " " + id + ": no network to load the ad"));
					return;
				}
				ready = true;
				listener.onAdReady();
			}
		});
	}

	public boolean isReady ()
	{
		return ready;
	}

	public void showAd (String id)
	{
		if (!ready)
		{
			listener.onAdFailed(new HbAdError(type + " " + id + ": no ad loaded"));
			return;
		}
		if (type == HbAdType.INTERSTIAL || type == HbAdType.VIDEO)
		{
			ready = false;
			listener.onAdShow();
			if (type == HbAdType.VIDEO)
				listener.onAdReward();
			listener.onAdDismissed();
			return;
		}
		if (view == null)
		{
			view = new TextView(activity);
			view.setText("AD");
			view.setTextColor(Color.BLACK);
			view.setGravity(Gravity.CENTER);
			view.setBackgroundColor(type == HbAdType.BANNER ? Color.YELLOW : type == HbAdType.INFEED ? Color.CYAN : Color.GREEN);
			int gravity = type == HbAdType.BANNER ? Gravity.BOTTOM : type == HbAdType.INFEED ? Gravity.CENTER : Gravity.TOP;
			activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150, gravity));
		}
		listener.onAdShow();
	}

	public void setVisibility (boolean visible)
	{
		if (view != null)
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void onPause () { }

	public void onResume () { }

	public void onStop () { }

	public void onDestory ()
	{
		if (view != null)
			((ViewGroup) view.getParent()).removeView(view);
		Ut.logD(type + " destroyed");
	}
}
