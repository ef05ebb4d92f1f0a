/*
 * Drives sign-in and pay events through UCGameSdk.post, which calls the activity's @Subscribe
 * methods directly on the test thread. It checks their toasts, the exit dialog opened by back or
 * exitGame, and that a destroyed activity gets no more events. The numbers passed to post must
 * equal the event values on the activity's handlers. 15 and 16 are the ones UCGameSdk.exit posts
 * for its buttons.
 */
package com.telvonia.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;

public class UcSdkJobsTest extends ActivityHost
{
	@Test
	public void backOpensTheExitDialogAndCancelKeepsTheGameRunning ()
	{
		launch();
		// Back down is expected to open UCGameSdk.exit's dialog instead of reaching Unity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The cancel button posts event 16. The idle runs any posted work before checking that the
		// activity did not finish.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		// exitGame builds a new dialog, so the latest dialog must be another one, and it must be
		// showing.
		activity.exitGame();
		assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loginAndPayEventsShowTheirToasts ()
	{
		launch();
		UCGameSdk sdk = UCGameSdk.defaultSdk();
		// Event 4 with a non-empty sid toasts an online login. The empty sid below toasts an
		// offline login.
		sdk.post(4, "sid-1");
		assertEquals(">> 用户登录成功", ShadowToast.getTextOfLatestToast());
		sdk.post(4, "");
		assertEquals(">> 离线登录成功", ShadowToast.getTextOfLatestToast());
		sdk.post(5, "denied");
		assertEquals(">> 登录失败", ShadowToast.getTextOfLatestToast());
		Bundle order = new Bundle();
		// The pay handler writes its result into the Bundle it is given, and "00" is expected
		// there.
		sdk.post(7, order);
		assertEquals(">> 支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("00", order.getString("result"));
		sdk.post(8, "declined");
		assertEquals(">> 支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDestroyedActivityGetsNoMoreEvents ()
	{
		launch();
		// Destroy should unregister the receiver, so post then finds no receiver and the toast
		// count stays the same.
		controller.pause().stop().destroy();
		int shown = ShadowToast.shownToastCount();
		UCGameSdk.defaultSdk().post(5, "denied");
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
