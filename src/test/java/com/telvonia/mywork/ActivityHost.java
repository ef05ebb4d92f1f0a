/*
 * Base for the activity tests. launch builds UnityPlayerActivity through Robolectric's full setup
 * and keeps its controller, and destroy tears the activity down after every test. sent and
 * sentFromUnity clear the log, run one call, then idle the main looper so that posted work runs,
 * such as HbAd loads and MtActivity answers. They then return only the lines logged on tag
 * "Unity". offline removes the active network for the rest of the test.
 */
package com.telvonia.mywork;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/** Launches the activity as Android does and reads what Unity receives, as the tests' host. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityHost
{
	/**
	 * Set by launch; still null in a test that never launches, which destroy checks before
	 * touching the controller.
	 */
	ActivityController<UnityPlayerActivity> controller;
	UnityPlayerActivity activity;

	UnityPlayerActivity launch ()
	{
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		return activity = controller.get();
	}

	/** Destroys the activity, so that its receiver leaves the SDK before the next test. */
	@After
	public void destroy ()
	{
		// Some tests destroy the activity themselves, for example to check lifecycle or
		// unregistration, so a second destroy through the controller is skipped.
		if (activity != null && !activity.isDestroyed())
			controller.destroy();
	}

	static void offline ()
	{
		// With no active network, getActiveNetworkInfo returns null, which HbAd.loadAd treats as
		// offline and fails the load.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	static void idle ()
	{
		// Runs every task queued on the main looper, including those posted from the UnityMain
		// thread, before the caller reads the log.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the Unity stand-in logged: the messages the game received and the engine calls. */
	static List<String> unity ()
	{
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			lines.add(item.msg);
		return lines;
	}

	/** Runs one call of Unity's, lets the main thread finish its work, and returns what Unity got. */
	static List<String> sent (Runnable call)
	{
		// Clearing first makes the returned list hold only what this one call caused.
		ShadowLog.clear();
		call.run();
		idle();
		return unity();
	}

	/** As sent, but from a thread of its own with no looper, as Unity's scripts call. */
	static List<String> sentFromUnity (Runnable call) throws Exception
	{
		ShadowLog.clear();
		// task.get waits until the thread ends and rethrows any exception of the call inside an
		// ExecutionException, so a failing call fails the test.
		FutureTask<Void> task = new FutureTask<>(call, null);
		new Thread(task, "UnityMain").start();
		task.get();
		// Work that the call posted to the main looper runs only here, after the thread has ended.
		idle();
		return unity();
	}
}
