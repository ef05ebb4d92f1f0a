/*
 * Checks what UnityPlayerActivity hands to the Unity player. It covers the player view as the
 * first child of the content frame, lifecycle, input, configuration and memory callbacks, and the
 * messages and toasts of the channel, offline and rate requests. UnityPlayer logs each engine call
 * on tag "Unity", so the lists compared are those log lines in order.
 */
package com.telvonia.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class UnityJobsTest extends ActivityHost
{
	@Test
	public void launchShowsUnityAndTheSdkInitResult ()
	{
		launch();
		// Index 0, because the ad views are added after it.
		assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(ShadowToast.showedToast(">> 初始化成功"));
	}

	@Test
	public void channelReportSendsTheManifestChannel ()
	{
		launch();
		// The channel is read from the manifest, and here it must be telvonia.
		assertEquals(List.of("platform/umeng callback_Umeng telvonia"), sent(activity::request_android_umengLogin));
	}

	@Test
	public void lifecycleReachesUnity ()
	{
		launch();
		ShadowLog.clear();
		// The log is cleared after launch, so only this chain is compared. Destroy is expected to
		// reach Unity as quit, after the stop.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(List.of("pause", "resume", "pause", "stop", "quit"), unity());
	}

	@Test
	public void touchesAndKeyUpsReachUnityButBackDoesNot ()
	{
		launch();
		// Only the count is compared, since injectEvent logs the event's toString, which holds its
		// times and fields.
		assertEquals(1, sent(() -> activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0))).size());
		assertEquals(1, sent(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A))).size());
		// Back down is kept from Unity because it opens the exit dialog instead, as UcSdkJobsTest
		// checks.
		assertEquals(List.of(), sent(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
	}

	@Test
	public void configurationChangeAndCriticalTrimReachUnity ()
	{
		launch();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// configurationChanged logs the orientation as its int, and ORIENTATION_LANDSCAPE is 2.
		assertEquals(List.of("configurationChanged 2"), sent(() -> controller.configurationChange(landscape)));
		// Only the critical trim level is expected to reach Unity as lowMemory. A low level sends
		// nothing.
		assertEquals(List.of("lowMemory"), sent(() -> activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)));
		assertEquals(List.of(), sent(() -> activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)));
	}

	@Test
	public void offlineRequestOnlyShowsTheNoNetworkToast () throws Exception
	{
		launch();
		offline();
		// Called from the thread with no looper while offline: Unity gets nothing and only the
		// no-network toast shows.
		assertEquals(List.of(), sentFromUnity(activity::request_android_video));
		assertEquals("似乎断开了互联网,请检查网络设置.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ratemeShowsItsToast () throws Exception
	{
		launch();
		// The toast is read after sentFromUnity's idle, which runs any work that the call posted
		// to the main looper.
		sentFromUnity(activity::rateme);
		assertEquals("请到应用商店评价,感谢您的肯定", ShadowToast.getTextOfLatestToast());
	}
}
