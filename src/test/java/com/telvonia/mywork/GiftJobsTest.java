/*
 * Checks gift-code exchange and the order-detail query. Exchanges are called from a thread with no
 * looper, as Unity's scripts call them. MtActivity.verifyExchangeCode answers on the main looper,
 * so the answer and its Unity message appear only after sentFromUnity idles. Codes and gifts are
 * read from gifts.txt, and a code counts as used once MtActivity has accepted it.
 */
package com.telvonia.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GiftJobsTest extends ActivityHost
{
	private List<String> exchange (String code) throws Exception
	{
		return sentFromUnity(() -> activity.verifyExchangeCode(code));
	}

	@Test
	public void aGoodCodeIsExchangedOnceThenReportedUsed () throws Exception
	{
		launch();
		// The first number of the message carries the result: 1 for a successful exchange, 2 for a
		// code already used, and 3 for an expired one below.
		assertEquals(List.of("platform/exchange callback_exchangeCode 1_钻石_100"), exchange("WELCOME100"));
		assertTrue(ShadowToast.showedToast("验证兑换码中...请勿重复点击"));
		assertEquals("兑换成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("platform/exchange callback_exchangeCode 2_钻石_100"), exchange("WELCOME100"));
		assertEquals("兑换码已经兑换过!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expiredUnknownAndMisconfiguredCodes () throws Exception
	{
		launch();
		assertEquals(List.of("platform/exchange callback_exchangeCode 3_金币_500"), exchange("SPRING2020"));
		assertEquals("兑换码已过期!", ShadowToast.getTextOfLatestToast());
		// Unknown and misconfigured codes send Unity nothing, and only a toast tells the player.
		assertEquals(List.of(), exchange("NO-SUCH-CODE"));
		assertEquals("礼物为空，请核对兑换码", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), exchange("TWOPROPS"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("礼物数量配置错误"));
		// Offline after launch: the exchange sends Unity nothing and only the no-network toast
		// shows.
		offline();
		assertEquals(List.of(), exchange("WELCOME100"));
		assertEquals("似乎断开了互联网,请检查网络设置.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderDetailIsAnsweredUnpaidAndSendsNothing ()
	{
		launch();
		// ControlCenter.getOrderDetail answers onFail at once on the calling thread and logs on
		// tag MtSdk. Nothing is expected to reach Unity.
		assertEquals(List.of(), sent(activity::getOrderDetail));
		// get(0) works because sent cleared the log, so the first MtSdk line belongs to this
		// query.
		assertEquals("order detail 0: unpaid", ShadowLog.getLogsForTag("MtSdk").get(0).msg);
	}
}
