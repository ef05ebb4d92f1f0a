// Stand-in for the sign-in/pay SDK: no sign-in or pay service is reached, and it never pays by
// itself. It delivers its events to the @Subscribe methods of the registered receivers; login and
// pay events come only through post(), from a test or the start example.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk
{
	private static final UCGameSdk SDK = new UCGameSdk();
	private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();

	public static UCGameSdk defaultSdk ()
	{
		return SDK;
	}

	public void registerSDKEventReceiver (SDKEventReceiver receiver)
	{
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver (SDKEventReceiver receiver)
	{
		receivers.remove(receiver);
	}

	public void initSdk (Activity activity, SDKParams params) throws AliLackActivityException
	{
		if (activity == null)
			throw new AliLackActivityException();
		Object gameParams = params == null ? null : params.get("gameParams");
		if (gameParams instanceof ParamInfo && ((ParamInfo) gameParams).getGameId() != 0)
			post(1, null);
		else
			post(2, "no game id in gameParams");
	}

	public void exit (Activity activity, SDKParams params)
	{
		Log.i("UCGameSdk", "exit dialog shown");
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener()
				{
					public void onClick (DialogInterface dialog, int which) { post(15, null); }
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					public void onClick (DialogInterface dialog, int which) { post(16, null); }
				})
				.show();
	}

	/** Delivers event number {@code event} with {@code arg} to every registered receiver. */
	public void post (int event, Object arg)
	{
		Log.i("UCGameSdk", "event " + event + " " + arg);
		for (SDKEventReceiver receiver : receivers)
		{
			for (Method method : receiver.getClass().getDeclaredMethods())
			{
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || subscribe.event() != event)
					continue;
				method.setAccessible(true);
				try
				{
					method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[] {arg});
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException("event " + event, e);
				}
			}
		}
	}
}
