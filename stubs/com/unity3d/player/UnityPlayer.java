// Stand-in for the Unity engine's player view: Unity is not in this repo and is not rebuilt.
// It shows a plain placeholder where the game would draw, and logs on the tag "Unity" what the
// activity hands to the engine and what the game's scripts receive through UnitySendMessage.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout
{
	public static final String TAG = "Unity";

	public UnityPlayer (Context context)
	{
		super(context);
		TextView game = new TextView(context);
		game.setText("Unity");
		game.setTextColor(Color.WHITE);
		game.setGravity(Gravity.CENTER);
		game.setBackgroundColor(Color.DKGRAY);
		addView(game, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setFocusable(true);
	}

	public static void UnitySendMessage (String object, String method, String arg)
	{
		Log.i(TAG, (object + " " + method + " " + arg).trim());
	}

	private static boolean log (String call)
	{
		Log.i(TAG, call);
		return true;
	}

	public void quit () { log("quit"); }

	public void pause () { log("pause"); }

	public void resume () { log("resume"); }

	public void start () { log("start"); }

	public void stop () { log("stop"); }

	public void lowMemory () { log("lowMemory"); }

	public void configurationChanged (Configuration newConfig) { log("configurationChanged " + newConfig.orientation); }

	public void windowFocusChanged (boolean hasFocus) { log("windowFocusChanged " + hasFocus); }

	public boolean injectEvent (InputEvent event) { return log("injectEvent " + event); }
}
