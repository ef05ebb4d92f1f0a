/*
 * Runs as one Robolectric test that plays Unity's part by hand. It launches UnityPlayerActivity
 * and invokes, through reflection, each public method named in the calls property. After each call
 * it idles the main looper and prints what was logged and toasted since the previous step. Two
 * counters remember how many log items and toasts are already printed. They rely on ShadowLog's
 * list and the shown-toast list only growing during the run.
 */
package com.telvonia.mywork;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;

/**
 * The start: does Unity's part. Launches the activity as Android would, calls each public method
 * named in the system property "calls" (space-separated; "name" or "name:argument"), and prints
 * what Unity receives, each toast, and the log lines of the activity and the SDK stand-ins.
 * Run: mvn test -Dtest=UnityHost -Dcalls="request_android_umengLogin rateme"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	/**
	 * Only lines with these tags are printed. Lines with other tags are skipped but still counted,
	 * so they are never looked at again.
	 */
	private static final Set<String> TAGS = Set.of("Unity", "HbSdk", "UCGameSdk", "MtSdk", "ucgamesasdk");
	private int logsPrinted;
	private int toastsPrinted;

	@Test
	public void run () throws Exception
	{
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		print("launch");
		// With no calls property, splitting the empty string yields one empty entry, which is
		// skipped, so only the launch is printed.
		for (String call : System.getProperty("calls", "").trim().split("\\s+"))
		{
			if (call.isEmpty())
				continue;
			// Only the first colon splits, so the argument may itself hold colons:
			// "verifyExchangeCode:WELCOME100" calls verifyExchangeCode("WELCOME100"). getMethod
			// finds public methods only and throws for an unknown name, which ends the run.
			int colon = call.indexOf(':');
			if (colon < 0)
				UnityPlayerActivity.class.getMethod(call).invoke(activity);
			else
				UnityPlayerActivity.class.getMethod(call.substring(0, colon), String.class).invoke(activity, call.substring(colon + 1));
			// Calls run on the test thread, which has the main looper. Idling here runs what they
			// posted, such as ad loads and gift answers, before printing.
			shadowOf(Looper.getMainLooper()).idle();
			print(call);
		}
	}

	private void print (String step)
	{
		System.out.println("== " + step);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Starts from the count left by the previous step, so each log item is printed at most
		// once.
		for (; logsPrinted < logs.size(); logsPrinted++)
		{
			ShadowLog.LogItem item = logs.get(logsPrinted);
			if (TAGS.contains(item.tag))
				System.out.println(item.tag + ": " + item.msg);
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsPrinted < toasts.size(); toastsPrinted++)
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsPrinted)), "text"));
	}
}
