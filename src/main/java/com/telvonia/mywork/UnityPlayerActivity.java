/*
 * Hosts the Unity player view and connects it to an ad SDK, the UC game SDK and a payment and gift
 * library. onCreate reads the channel and AdType values from manifest metadata, creates and loads
 * up to seven HbAd slots, and then starts the UC SDK, whose results arrive through the subscribed
 * receiver field. Unity calls the public request_* methods. Each one checks connectivity, then
 * either shows the matching ad or reports failure and reloads it. Ad listeners answer through
 * UnitySendMessage to "platform/ad", and the m_isCallback* flags, set just before a show, decide
 * whether a reward is forwarded. Lifecycle callbacks are passed on to the Unity player,
 * ControlCenter and every non-null ad.
 */
package com.telvonia.mywork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hb.api.HbBaseActivity;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.mt.act.Gift;
import com.mt.act.GiftType;
import com.mt.act.Prop;
import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;
import com.mt.pay.callback.PayCallBack;
import com.mt.util.ControlCenter;
import com.mt.util.MtActivity;
import com.mt.util.MtPay;
import com.mt.util.common.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class UnityPlayerActivity extends HbBaseActivity
{
	protected UnityPlayer mUnityPlayer;

	/**
	 * Log tag used only by the UC SDK receiver handlers at the end of the class.
	 */
	private String TAG = "ucgamesasdk";

	// 原生
	private HbAd hbAdbanner;
	/**
	 * The two interstitial slots and the two video slots are independent. Each has its own
	 * placement id and its own callback flag, but both members of a pair send the same Unity
	 * method names, so Unity cannot tell which slot answered.
	 */
	private HbAd hbAdinter;
	private HbAd hbAdvideo;
	private HbAd hbAdinter2;
	private HbAd hbAdvideo2;

	private HbAd hbInfeedAd;
	private HbAd hbFeedAd;

	/**
	 * Each id is used for both loadAd and showAd of its own HbAd, so if one of a pair changes,
	 * change both uses together.
	 */
	String strInterId = "100000690";
	String strInter2Id = "100000728";
	String strBannerId = "100000689";
	String strVideoId = "100000727";
	String strVideo2Id = "100000692";
	String strInfeedAdId = "100000694";
	String strFeedAdId = "100000693";

	/**
	 * Both stay empty until onCreate fills them from manifest metadata.
	 */
	String strChannel = "";
	String strAdType = "";
	
	/**
	 * Static so ping can read it. It is set in onCreate, and until then ping returns false.
	 */
	private static Activity mContext;
	
	
	/**
	 * Each flag is overwritten by its request method just before a show and is read in the
	 * matching onAdReward. It keeps its initial true only until the first request call.
	 */
	public boolean m_isCallback = true;
	public boolean m_isCallback2 = true;
	public boolean m_isCallback_intel = true;
	public boolean m_isCallback_intel2 = true;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		// requestWindowFeature must run before content is added, so it comes before setContentView
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The receiver field is initialised at declaration, before onCreate runs, so it is
		// non-null here. It is registered before ucSdkInit so the init result events have a
		// subscriber.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

		// Runs before any HbAd is constructed below.
		HbAdEntry.onActivityCreate(this);

		// Stored so the static-context ping can reach the connectivity service.
		mContext = this;

		// 渠道名字
		ApplicationInfo applicationInfo = null;
		try
		{
			applicationInfo = this.getPackageManager().getApplicationInfo
					(getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			Toast.makeText(this, "渠道参数错误", Toast.LENGTH_LONG).show();
		}

		// String concatenation turns a missing key into the text "null" rather than a null
		// reference. For example, a manifest with no AdType entry gives strAdType "null", so
		// isShowInfo is false and equals never throws.
		strChannel = "" + applicationInfo.metaData.get("UMENG_CHANNEL");
		strAdType = "" + applicationInfo.metaData.getString("AdType");

		MtPay.start(this);
		
		// The UnityPlayer becomes the whole content view. requestFocus sends key input to it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// 原生
		hbAdbanner = new HbAd(this, new IHbAdListener()
		{
			@Override
			public void onAdShow()
			{
				Ut.logD("ad show");
			}

			@Override
			public void onAdReady()
			{
				Ut.logD("ad ready");
			}

			@Override
			public void onAdClick()
			{
				Ut.logD("ad click");
			}

			@Override
			public void onAdDismissed()
			{
				Ut.logD("ad dismiss");
			}

			@Override
			public void onAdReward()
			{

			}

			@Override
			public void onAdFailed(HbAdError hbAdError)
			{
				Ut.logD("ad show fail:" + hbAdError.toString());
			}
		}, HbAdType.BANNER);
		// The banner is only loaded here; request_android_banner shows it later.
		hbAdbanner.loadAd(strBannerId);
		
		hbAdinter = new HbAd(this, new IHbAdListener()
		{
			@Override
			public void onAdShow()
			{
				Ut.logD("ad show");
			}

			@Override
			public void onAdReady()
			{
				Ut.logD("ad ready");
			}

			@Override
			public void onAdClick()
			{
				Ut.logD("ad click");
			}

			@Override
			public void onAdDismissed()
			{
				Ut.logD("ad dismiss");
				// Closing the ad sends callbackfailed_intel too, so Unity receives the same
				// message on close as on failure. The slot then reloads so the next requestIntel
				// can find it ready.
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
				hbAdinter.loadAd(strInterId);
			}

			@Override
			public void onAdReward()
			{
				// Forwarded only when requestIntel set the flag to true. The request methods in
				// this class pass false, so rewards from this slot send nothing through that path.
				if(m_isCallback_intel)
					UnityPlayer.UnitySendMessage("platform/ad", "callback_intel", "");
			}

			@Override
			public void onAdFailed(HbAdError hbAdError)
			{
				Ut.logD("ad show fail:" + hbAdError.toString());
				// Failure only notifies Unity. The reload happens on the next requestIntel call
				// that finds the slot not ready.
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
			}
		}, HbAdType.INTERSTIAL);
		hbAdinter.loadAd(strInterId);

		// Mirrors hbAdinter but uses strInter2Id and m_isCallback_intel2.
		hbAdinter2 = new HbAd(this, new IHbAdListener()
		{
			@Override
			public void onAdShow()
			{
				Ut.logD("ad show");
			}

			@Override
			public void onAdReady()
			{
				Ut.logD("ad ready");
			}

			@Override
			public void onAdClick()
			{
				Ut.logD("ad click");
			}

			@Override
			public void onAdDismissed()
			{
				Ut.logD("ad dismiss");
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
				hbAdinter2.loadAd(strInter2Id);
			}

			@Override
			public void onAdReward()
			{
				if(m_isCallback_intel2)
					UnityPlayer.UnitySendMessage("platform/ad", "callback_intel", "");
			}

			@Override
			public void onAdFailed(HbAdError hbAdError)
			{
				Ut.logD("ad show fail:" + hbAdError.toString());
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
			}
		}, HbAdType.INTERSTIAL);
		hbAdinter2.loadAd(strInter2Id);
		
		hbAdvideo = new HbAd(this, new IHbAdListener()
		{
			@Override
			public void onAdShow()
			{
				Ut.logD("Video onAdShow...");
			}

			@Override
			public void onAdReady()
			{
				Ut.logD("Video onAdReady");
			}

			@Override
			public void onAdClick()
			{
				Ut.logD("Video onAdClick");
			}

			@Override
			public void onAdDismissed()
			{
				Ut.logD("Video onAdDismissed");
				// After a close, request_android_loadAD rechecks connectivity and loads only if
				// the slot is not already ready.
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
				request_android_loadAD();
			}

			@Override
			public void onAdReward()
			{
				// Only sends callback_video when the last requestVideo call passed true;
				// request_android_video passes true.
				if(m_isCallback)
					UnityPlayer.UnitySendMessage("platform/ad", "callback_video", "");
			}

			@Override
			public void onAdFailed(HbAdError hbAdError)
			{
				Ut.logD("Video onAdFailed:" + hbAdError.toString());
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
			}
		}, HbAdType.VIDEO);
		hbAdvideo.loadAd(strVideoId);
		
		hbAdvideo2 = new HbAd(this, new IHbAdListener()
		{
			@Override
			public void onAdShow()
			{
				Ut.logD("Video onAdShow...");
			}

			@Override
			public void onAdReady()
			{
				Ut.logD("Video onAdReady");
			}

			@Override
			public void onAdClick()
			{
				Ut.logD("Video onAdClick");
			}

			@Override
			public void onAdDismissed()
			{
				Ut.logD("Video onAdDismissed");
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
				// The second video slot reloads through its own loader, request_android_loadAD2.
				request_android_loadAD2();
			}

			@Override
			public void onAdReward()
			{
				// request_android_video_withNoTips passes false to requestVideo2, so a reward from
				// this slot sends no callback_video.
				if(m_isCallback2)
					UnityPlayer.UnitySendMessage("platform/ad", "callback_video", "");
			}

			@Override
			public void onAdFailed(HbAdError hbAdError)
			{
				Ut.logD("Video onAdFailed:" + hbAdError.toString());
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
			}
		}, HbAdType.VIDEO);
		hbAdvideo2.loadAd(strVideo2Id);

		// The infeed and feed slots exist only when isShowInfo is true. Otherwise the fields stay
		// null, and the null checks in the show and hide helpers turn those calls into no-ops.
		if (isShowInfo())
		{
			hbInfeedAd = new HbAd(this, new IHbAdListener()
			{
				@Override
				public void onAdShow()
				{
					Ut.logD("infeed ad show");
				}

				@Override
				public void onAdReady()
				{
					Ut.logD("infeed ad ready");
				}

				@Override
				public void onAdClick()
				{
					Ut.logD("infeed ad click");
				}

				@Override
				public void onAdDismissed()
				{
					Ut.logD("infeed ad dismiss");
				}

				@Override
				public void onAdReward()
				{
				}

				@Override
				public void onAdFailed(HbAdError hbAdError)
				{
					Ut.logD("infeed show fail:" + hbAdError.toString());
				}

			}, HbAdType.INFEED);
			hbInfeedAd.loadAd(strInfeedAdId);

			hbFeedAd = new HbAd(this, new IHbAdListener()
			{
				@Override
				public void onAdShow()
				{
					Ut.logD("feed ad show");
				}

				@Override
				public void onAdReady()
				{
					Ut.logD("feed ad ready");
				}

				@Override
				public void onAdClick()
				{
					Ut.logD("feed ad click");
				}

				@Override
				public void onAdDismissed()
				{
					Ut.logD("feed ad dismiss");
				}

				@Override
				public void onAdReward()
				{
				}

				@Override
				public void onAdFailed(HbAdError hbAdError)
				{
					Ut.logD("feed show fail:" + hbAdError.toString());
				}

			}, HbAdType.FEED);
			hbFeedAd.loadAd(strFeedAdId);

		}

		// UC SDK init comes last, after the receiver is registered and the view exists.
		ucSdkInit();

	}

	private void ucSdkInit ()
	{
		// 初始化 UC SDK，结果通过 receiver 回调
		ParamInfo gameParams = new ParamInfo();
		// The game id and portrait orientation are wrapped under the "gameParams" key. If initSdk
		// throws AliLackActivityException, it is only printed and the activity keeps running.
		gameParams.setGameId(1119676);
		gameParams.setOrientation(UCOrientation.PORTRAIT);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParams);
		try
		{
			UCGameSdk.defaultSdk().initSdk(this, sdkParams);
		}
		catch (AliLackActivityException e)
		{
			e.printStackTrace();
		}
	}

	// 元数据 AdType 为 "Show" 时启用信息流广告
	boolean isShowInfo ()
	{
		// The comparison is case-sensitive, so a value of "show" disables the feed ads.
		return strAdType.equals("Show");
	}

	public void request_android_umengLogin ()
	{
		// Sends the channel string to Unity. It is "null" when the UMENG_CHANNEL metadata key is
		// absent.
		UnityPlayer.UnitySendMessage("platform/umeng", "callback_Umeng", strChannel);
	}

	/**
	 * Shows first, then forces visibility, so a slot hidden earlier by
	 * request_android_hide_infeedad comes back.
	 */
	public void request_android_infeedad ()
	{
		if (!checkInternet())
			return;

		if (isShowInfo())
		{
			showInfeedAd();
			setInfeedVisibility();
		}
	}

	/**
	 * Hiding needs no network, so it skips the connectivity check.
	 */
	public void request_android_hide_infeedad ()
	{
		if (isShowInfo())
		{
			setInfeedInvisibility();
		}
	}

	public void request_android_feedad ()
	{
		if (!checkInternet())
			return;

		if (isShowInfo())
		{
			showFeedAd();
			setFeedVisibility();
		}
	}

	public void request_android_hide_feedad ()
	{
		if (isShowInfo())
		{
			setFeedInvisibility();
		}
	}

	/**
	 * Connectivity is checked on the calling thread. The view change is posted with runOnUiThread
	 * because Unity may call from its own thread.
	 */
	public void request_android_banner ()
	{
		if (!checkInternet())
			return;

		runOnUiThread(new Runnable()
		{
			public void run ()
			{
				if (hbAdbanner != null)
				{
					// setVisibility(true) follows showAd so that a banner hidden by
					// remove_android_banner reappears.
					hbAdbanner.showAd(strBannerId);
					hbAdbanner.setVisibility(true);
				}
			}
		});
	}

	/**
	 * Hides rather than destroys, so the same banner instance can be shown again later.
	 */
	public void remove_android_banner ()
	{

		runOnUiThread(new Runnable()
		{
			public void run ()
			{
				if (hbAdbanner != null)
				{
					hbAdbanner.setVisibility(false);
				}
			}
		});

	}
	
	
	/**
	 * Connectivity is checked here and again inside requestIntel once the work runs on the UI
	 * thread.
	 */
	public void request_android_intel()//插屏广告
	{
		if (!checkInternet())
			return;
		
		
		runOnUiThread(new Runnable()
		{
			public void run ()
			{
				requestIntel(false);
			}
		});
		
	}
	
	public void request_android_intel2()
	{
		if (!checkInternet())
			return;
				
		runOnUiThread(new Runnable()
		{
			public void run ()
			{
				requestIntel2(false);
			}
		});
	}
	
	/**
	 * Follows exactly the same path as request_android_intel.
	 */
	public void request_android_intel_withNoTips()
	{
		if (!checkInternet())
			return;

		runOnUiThread(new Runnable()
		{
			public void run ()
			{
				requestIntel(false);
			}
		});
		
	}
	
	/**
	 * Despite the video wording, this delegates to the first interstitial slot.
	 */
	public void request_android_fullvideo_withNoTips()
	{
		request_android_intel();
	}
	
	/**
	 * Skips loading when the slot already reports ready. With no network it returns silently after
	 * the toast.
	 */
	public void request_android_loadAD()
	{
		if (!checkInternet())
			return;

		if (!hbAdvideo.isReady())
		{
			hbAdvideo.loadAd(strVideoId);
		}

	}
	
	public void request_android_loadAD2()
	{
		if (!checkInternet())
			return;

		if (!hbAdvideo2.isReady())
		{
			hbAdvideo2.loadAd(strVideo2Id);
		}

	}
	
	/**
	 * Uses the first video slot with the reward callback on. The withNoTips variant below uses the
	 * second slot with the callback off.
	 */
	public void request_android_video()
	{
		if (!checkInternet())
			return;

		runOnUiThread(new Runnable()
		{
			public void run ()
			{
				requestVideo(true);
			}
		});
	}
	
	public void request_android_video_withNoTips()
	{
		if (!checkInternet())
			return;
		
		runOnUiThread(new Runnable()
		{
			public void run ()
			{
				requestVideo2(false);
			}
		});
	}

	/**
	 * The flag is stored before showAd so the listener sees the current value. When the slot is
	 * not ready, Unity gets callbackfailed_intel at once, a toast appears and a reload starts. For
	 * example, a request made while the first load is still running fails immediately and triggers
	 * another loadAd.
	 */
	void requestIntel(boolean isCallback_intel)
	{
		if (!checkInternet())
			return;

		this.m_isCallback_intel = isCallback_intel;
		
		if (hbAdinter != null)
		{
			if (hbAdinter.isReady())
			{
				hbAdinter.showAd(strInterId);
			}
			else
			{
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
				Toast.makeText(this, "广告未准备好...", Toast.LENGTH_SHORT).show();
				hbAdinter.loadAd(strInterId);
			}
		}
	}
	
	/**
	 * Same flow as requestIntel, applied to the second interstitial slot and its flag.
	 */
	void requestIntel2(boolean isCallback_intel2)
	{
		if (!checkInternet())
			return;
		
		this.m_isCallback_intel2 = isCallback_intel2;
		
		if (hbAdinter2 != null)
		{
			if (hbAdinter2.isReady())
			{
				hbAdinter2.showAd(strInter2Id);
			}
			else
			{
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_intel", "");
				Toast.makeText(this, "广告未准备好...", Toast.LENGTH_SHORT).show();
				hbAdinter2.loadAd(strInter2Id);
			}
		}
	}
	
	/**
	 * When the slot is not ready, the reload goes through request_android_loadAD. That method
	 * checks connectivity and isReady again before loading.
	 */
	void requestVideo(boolean isCallback_video)
	{
		if (!checkInternet())
			return;
		
		this.m_isCallback = isCallback_video;

		if (hbAdvideo != null)
		{
			if (hbAdvideo.isReady())
			{
				hbAdvideo.showAd(strVideoId);
			}
			else
			{
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
				Toast.makeText(this, "广告未准备好...", Toast.LENGTH_SHORT).show();
				request_android_loadAD();
			}
		}
	}
	
	/**
	 * Same flow as requestVideo, applied to the second video slot.
	 */
	void requestVideo2(boolean isCallback_video2)
	{
		if (!checkInternet())
			return;
		
		this.m_isCallback2 = isCallback_video2;
		
		if (hbAdvideo2 != null)
		{
			if (hbAdvideo2.isReady())
			{
				hbAdvideo2.showAd(strVideo2Id);
			}
			else
			{
				UnityPlayer.UnitySendMessage("platform/ad", "callbackfailed_video", "");
				Toast.makeText(this, "广告未准备好...", Toast.LENGTH_SHORT).show();
				request_android_loadAD2();
			}
		}
	}
	

    /**
     * 验证并兑换礼品码 兑换结果会从回调返回
     */
    public void verifyExchangeCode (String code) {
		// The toast is posted to the UI thread, while verification itself starts from the calling
		// thread. The result arrives later in verifyResult.
		if (!checkInternet())
			return;
		
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(UnityPlayerActivity.this, "验证兑换码中...请勿重复点击", Toast.LENGTH_SHORT).show();
			}
		});
        // Logs the configured exchange-type gifts before verifying, for debugging.
        LogUtil.i("exchange gifts:" + MtActivity.getGiftByType(GiftType.EXCHANGE_TYPE));
        MtActivity.verifyExchangeCode(this, code, new VerifyCodeCallBack() {
            @Override
            public void verifyResult (VerifyState state, Gift gift) {
                // With no gift or no content list, Unity receives no callback_exchangeCode at all;
                // only the toast appears.
                if (gift == null || gift.content == null) {
                    Toast.makeText(UnityPlayerActivity.this, "礼物为空，请核对兑换码", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Prop> props = gift.content;
                // Exactly one prop is required because the message to Unity carries a single name
                // and count.
                if (props.size() != 1) {
                    Toast.makeText(UnityPlayerActivity.this, "礼物数量配置错误,请检查配置id:" + gift.id + " 名称:" + gift.name, Toast.LENGTH_SHORT).show();
                    return;
                }

                Prop prop = props.get(0);
                // The message is "<state>_<name>_<count>". For example, a successful code for a
                // prop named gem with count 5 sends "1_gem_5"; codes already used, expired and
                // unknown send 2, 3 and 4. The default case only shows a toast.
                switch (state) {
                    case CODE_VERIFY_SUCCESS:
                        LogUtil.i("gift:" + gift);
						UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "1_" + prop.name + "_" + prop.count);
                        Toast.makeText(UnityPlayerActivity.this, "兑换成功!", Toast.LENGTH_SHORT).show();
                        break;
                    case CODE_VERIFY_USERD:
						UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "2_" + prop.name + "_" + prop.count);
                        Toast.makeText(UnityPlayerActivity.this, "兑换码已经兑换过!", Toast.LENGTH_SHORT).show();
                        break;
                    case CODE_VERIFY_TIMEOUT:
						UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "3_" + prop.name + "_" + prop.count);
                        Toast.makeText(UnityPlayerActivity.this, "兑换码已过期!", Toast.LENGTH_SHORT).show();
                        break;
                    case CODE_VERIFY_UNKOWN:
						UnityPlayer.UnitySendMessage("platform/exchange", "callback_exchangeCode", "4_" + gift.name + "_" + prop.count);
                        Toast.makeText(UnityPlayerActivity.this, "未知错误!", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(UnityPlayerActivity.this, "未知错误!礼物类型:" + prop.name, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }
    
	
	

    public void getOrderDetail () {
        // The callbacks are empty, so the result of this order query is ignored.
        ControlCenter.getOrderDetail(this, 0, new PayCallBack() {
            @Override
            public void onSuccess (String s) {
            }

            @Override
            public void onFail (String s) {
            }

            @Override
            public void onCancel (String s) {
            }
        });
    }

    @Override
    protected void onNewIntent (Intent intent)
    {
        // setIntent makes later getIntent calls return the newest intent before ControlCenter
        // handles it.
        setIntent(intent);
        ControlCenter.onNewIntent(this, intent);
    }
	
    @Override
	protected void onDestroy ()
	{

        // Unregistering first stops further UC SDK events reaching the receiver during teardown.
        // Then the ads, ControlCenter and the Unity player are shut down, and the player quits
        // before super.onDestroy.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
		if(hbAdbanner != null)
			hbAdbanner.onDestory();

		if(hbAdinter != null)
			hbAdinter.onDestory();
        if(hbAdinter2 != null)
            hbAdinter2.onDestory();
		
		if(hbAdvideo != null)
			hbAdvideo.onDestory();
        if(hbAdvideo2 != null)
            hbAdvideo2.onDestory();

		if(hbInfeedAd != null)
			hbInfeedAd.onDestory();

		if(hbFeedAd != null)
			hbFeedAd.onDestory();

        ControlCenter.onDestroy(this);
		mUnityPlayer.quit();
		super.onDestroy();
		// HbAdEntry teardown runs last, after every HbAd slot has been destroyed. The exit handler
		// in the receiver also calls it before finish.
		HbAdEntry.onDestory(this);
	}

	@Override
	protected void onPause ()
	{
		// Pause runs super first, then Unity, then ControlCenter and the ads; onResume follows the
		// same order.
		super.onPause();
		mUnityPlayer.pause();

        ControlCenter.onPause(this);
		if(hbAdbanner != null)
			hbAdbanner.onPause();

		if(hbAdinter != null)
			hbAdinter.onPause();
        if(hbAdinter2 != null)
            hbAdinter2.onPause();
		
		if(hbAdvideo != null)
			hbAdvideo.onPause();
        if(hbAdvideo2 != null)
            hbAdvideo2.onPause();

		if(hbInfeedAd != null)
			hbInfeedAd.onPause();

		if(hbFeedAd != null)
			hbFeedAd.onPause();
	}

	@Override
	protected void onResume ()
	{
		super.onResume();
		mUnityPlayer.resume();

        ControlCenter.onResume(this);
		if(hbAdbanner != null)
			hbAdbanner.onResume();

		if(hbAdinter != null)
			hbAdinter.onResume();
        if(hbAdinter2 != null)
            hbAdinter2.onResume();
		
		if(hbAdvideo != null)
			hbAdvideo.onResume();
        if(hbAdvideo2 != null)
            hbAdvideo2.onResume();

		if(hbInfeedAd != null)
			hbInfeedAd.onResume();

		if(hbFeedAd != null)
			hbFeedAd.onResume();
	}

	@Override
	protected void onStart ()
	{
        super.onStart();
		mUnityPlayer.start();
        ControlCenter.onStart(this);
	}

	@Override
	protected void onRestart ()
	{
		super.onRestart();
        ControlCenter.onRestart(this);
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
        ControlCenter.onActivityResult(this, requestCode, resultCode, data);
		HbAdEntry.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onStop ()
	{
        super.onStop();
		mUnityPlayer.stop();
		if(hbAdbanner != null)
			hbAdbanner.onStop();

		if(hbAdinter != null)
			hbAdinter.onStop();
        if(hbAdinter2 != null)
            hbAdinter2.onStop();
		
		if(hbAdvideo != null)
			hbAdvideo.onStop();
        if(hbAdvideo2 != null)
            hbAdvideo2.onStop();

		if(hbInfeedAd != null)
			hbInfeedAd.onStop();

		if(hbFeedAd != null)
			hbFeedAd.onStop();
	}

	@Override
	public void onLowMemory ()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	@Override
	public void onTrimMemory (int level)
	{
		super.onTrimMemory(level);
		
		// Only the critical running level is passed to Unity as low memory; other trim levels are
		// ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override
	public void onConfigurationChanged (Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent (KeyEvent event)
	{
		// ACTION_MULTIPLE key events go straight to Unity. All others take the normal dispatch,
		// which reaches onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
		{
			return mUnityPlayer.injectEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event)
	{
		
		// Every key release, back included, goes to Unity, even though onKeyDown keeps the back
		// press away from it.
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent (MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent (MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back press is consumed and turned into the UC SDK exit flow, so it never reaches
		// super or Unity as a key-down.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exitGame() {
		try {
			// The outcome comes back through the receiver: the event 15 handler finishes and
			// exits, and the event 16 handler does nothing. If exit throws, the process is killed
			// directly.
			UCGameSdk.defaultSdk().exit(this, null);
		} catch (Exception e) {
			e.printStackTrace();
			Process.killProcess(Process.myPid());
		}
	}

	public void noInternet() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(UnityPlayerActivity.this, "似乎断开了互联网,请检查网络设置.", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void rateme() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(UnityPlayerActivity.this, "请到应用商店评价,感谢您的肯定", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * On false, callers just return, so Unity gets no failure message. The user only sees the
	 * noInternet toast.
	 */
	boolean checkInternet() {
		if (!ping()) {
			noInternet();
			return false;
		}
		return true;
	}

	/**
	 * Sends no network request; it only reports whether the active network is connected. It
	 * returns false when mContext is unset or when there is no active network.
	 */
	boolean ping() {
		if (mContext != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				return activeNetInfo.isConnected();
			}
		}
		return false;

	}

	 private void showInfeedAd()
	 {
	     if (hbInfeedAd != null)
	     {
	    	 hbInfeedAd.showAd(strInfeedAdId);
	     }
	 }

	public void setInfeedVisibility()
	{
		if (hbInfeedAd != null)
		{
			hbInfeedAd.setVisibility(true);
		}
	}

	public void setInfeedInvisibility()
	{
		if (hbInfeedAd != null)
		{
			hbInfeedAd.setVisibility(false);
		}
	}

	private void showFeedAd()
	{
		 if (hbFeedAd != null)
		 {
			 hbFeedAd.showAd(strFeedAdId);
		 }
	}

	public void setFeedVisibility()
	{
		if (hbFeedAd != null)
		{
			hbFeedAd.setVisibility(true);
		}
	}

	public void setFeedInvisibility()
	{
		if (hbFeedAd != null)
		{
			hbFeedAd.setVisibility(false);
		}
	}
	
	private SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 15)
        private void onExit (String data) {
            Log.d(TAG, "ON_EXIT_SUCC");
            // Tears down the ad entry, finishes the activity, then System.exit ends the process.
            HbAdEntry.onDestory(UnityPlayerActivity.this);
            finish();
            System.exit(0);
        }

        @Subscribe(event = 16)
        private void onExitCanceled (String data) {
            // Cancelling exit leaves the game running; the posted runnable is empty.
            runOnUiThread(new Runnable() {

                @Override
                public void run () {
                }
            });
        }

        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // An empty or null sid shows the offline-login toast; any other value shows
                    // the online one.
                    if(TextUtils.isEmpty(sid)) {
                        Toast.makeText(UnityPlayerActivity.this, ">> 离线登录成功", Toast.LENGTH_LONG).show();
                    } else {

                        // online login
                        Toast.makeText(UnityPlayerActivity.this, ">> 用户登录成功", Toast.LENGTH_LONG).show();

                    }
                }
            });
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String data) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(UnityPlayerActivity.this, ">> 登录失败", Toast.LENGTH_LONG).show();
                }

            });
        }

        @Subscribe(event = 1)
        private void onInitSucc() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(UnityPlayerActivity.this, ">> 初始化成功", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(UnityPlayerActivity.this, ">> 初始化失败", Toast.LENGTH_LONG).show();
                }

            });
        }

        @Subscribe(event = 7)
        private void onPaySucc (final Bundle bundle) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(UnityPlayerActivity.this, ">> 支付成功", Toast.LENGTH_LONG).show();
                    // The runnable reads the bundle when it runs, which can be after the "result"
                    // entry below has been added.
                    Log.d(TAG, "此处为支付成功回调: callback data = " + bundle.getString("response"));
                }

            });
            // result 为 "00" 表示支付成功
            bundle.putString("result", "00");

            Log.d(TAG, "pay succ" + bundle);
        }

        @Subscribe(event = 8)
        private void onPayFail(String data) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(UnityPlayerActivity.this, ">> 支付失败", Toast.LENGTH_LONG).show();
                }

            });
            Log.d(TAG, "pay exit");
        }
    };
}
