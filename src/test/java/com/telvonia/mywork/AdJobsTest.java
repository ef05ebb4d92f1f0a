/*
 * Checks the ad requests of UnityPlayerActivity. HbAd loads finish only when the main looper
 * idles, full-screen ads show and dismiss within one call, and display ads are added as views of
 * the content frame behind the Unity view at index 0. Each test launches first. Which of the sent
 * or direct calls idle between steps decides whether a unit has reloaded, and several tests rely
 * on that order.
 */
package com.telvonia.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

public class AdJobsTest extends ActivityHost
{
	/**
	 * Expected Unity message for one interstitial request, both when it played and when its unit
	 * was not ready, so only the toast separates the two cases.
	 */
	private static final List<String> PLAYED_INTEL = List.of("platform/ad callbackfailed_intel");

	private ViewGroup content ()
	{
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void bannerShowsThenHides ()
	{
		launch();
		activity.request_android_banner();
		// Index 1, because HbAd.showAd adds its view to the content frame after the Unity view at
		// index 0.
		View banner = content().getChildAt(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.remove_android_banner();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialsPlayAndReloadAfterDismissal ()
	{
		launch();
		for (Runnable call : List.<Runnable>of(activity::request_android_intel, activity::request_android_intel2,
				activity::request_android_intel_withNoTips, activity::request_android_fullvideo_withNoTips))
		{
			// Requested twice in a row. The second play needs the reload after dismissal to have
			// run, which the idle inside the first sent does.
			assertEquals(PLAYED_INTEL, sent(call));
			assertEquals(PLAYED_INTEL, sent(call));
		}
		// No not-ready toast means every second request found its unit loaded again.
		assertFalse(ShadowToast.showedToast("广告未准备好..."));
	}

	@Test
	public void rewardedVideoRewardsOnlyFromTheFirstUnit ()
	{
		launch();
		// The first video request gives both the reward message and the failed message. The
		// withNoTips variant gives only the failed message.
		assertEquals(List.of("platform/ad callback_video", "platform/ad callbackfailed_video"), sent(activity::request_android_video));
		assertEquals(List.of("platform/ad callbackfailed_video"), sent(activity::request_android_video_withNoTips));
	}

	@Test
	public void videoAskedBeforeItsReloadCompletesFailsThenPlays ()
	{
		launch();
		// Called without idling, so the reload queued after this show has not run and the next
		// request finds the unit not ready.
		activity.request_android_video();
		assertEquals(List.of("platform/ad callbackfailed_video"), sent(activity::request_android_video));
		assertTrue(ShadowToast.showedToast("广告未准备好..."));
		// The idle inside the previous sent ran the pending reload, so this request plays and
		// rewards again.
		assertEquals(List.of("platform/ad callback_video", "platform/ad callbackfailed_video"), sent(activity::request_android_video));
	}

	@Test
	public void interstitialAskedBeforeItsReloadCompletesReportsAnInterstitialFailure ()
	{
		launch();
		for (Runnable call : List.<Runnable>of(activity::request_android_intel, activity::request_android_intel2))
		{
			// A direct run with no idle leaves the reload pending, so the following sent meets an
			// unready unit.
			call.run();
			assertEquals(PLAYED_INTEL, sent(call));
		}
		assertTrue(ShadowToast.showedToast("广告未准备好..."));
	}

	@Test
	public void infeedAndFeedShowAndHideWhenAdTypeIsShow ()
	{
		launch();
		activity.request_android_infeedad();
		activity.request_android_feedad();
		// Children follow the order of the requests: infeed was added first at index 1, feed
		// second at index 2.
		View infeed = content().getChildAt(1);
		View feed = content().getChildAt(2);
		assertEquals(View.VISIBLE, infeed.getVisibility());
		assertEquals(View.VISIBLE, feed.getVisibility());
		activity.request_android_hide_infeedad();
		assertEquals(View.GONE, infeed.getVisibility());
		activity.request_android_hide_feedad();
		assertEquals(View.GONE, feed.getVisibility());
	}

	@Test
	public void infeedAndFeedDoNothingWhenAdTypeIsNotShow ()
	{
		// Written into the package's manifest meta-data before launch, so the activity created
		// afterwards reads AdType as Hide.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.telvonia.mywork").applicationInfo.metaData.putString("AdType", "Hide");
		launch();
		activity.request_android_infeedad();
		activity.request_android_feedad();
		// Only the Unity view is left, so neither request added an ad view.
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void unitsWhoseLoadFailsReportTheirFailure ()
	{
		// Offline before launch, so the loads started at launch fail. The idle then runs those
		// posted loads, and HbAd reports each one through onAdFailed.
		offline();
		launch();
		idle();
		// Two failures each, one per interstitial unit and one per video unit.
		assertEquals(2, Collections.frequency(unity(), "platform/ad callbackfailed_intel"));
		assertEquals(2, Collections.frequency(unity(), "platform/ad callbackfailed_video"));
	}
}
