// Stand-in for the gift-code SDK and its server: the gifts and their exchange codes come from
// gifts.txt beside this file, and the answer arrives on the main thread as a server's would.
// Each code can be exchanged once; a code whose gift has ended is refused as expired.
package com.mt.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mt.act.Gift;
import com.mt.act.GiftType;
import com.mt.act.Prop;
import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MtActivity
{
	private static final Map<String, Gift> GIFTS_BY_CODE = readGifts();
	private static final Set<String> USED_CODES = new HashSet<>();

	private static Map<String, Gift> readGifts ()
	{
		Map<String, Gift> gifts = new LinkedHashMap<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				MtActivity.class.getResourceAsStream("gifts.txt"), StandardCharsets.UTF_8)))
		{
			for (String line; (line = reader.readLine()) != null; )
			{
				if (line.startsWith("#") || line.isBlank())
					continue;
				String[] fields = line.split("\t");
				Gift gift = new Gift();
				gift.id = Integer.parseInt(fields[1]);
				gift.name = fields[2];
				gift.type = GiftType.valueOf(fields[3]);
				gift.endDate = fields[4];
				for (String prop : fields[5].split(","))
				{
					String[] nameAndCount = prop.split(":");
					gift.content.add(new Prop(nameAndCount[0], Integer.parseInt(nameAndCount[1])));
				}
				gifts.put(fields[0], gift);
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("gifts.txt", e);
		}
		return gifts;
	}

	public static List<Gift> getGiftByType (GiftType type)
	{
		List<Gift> gifts = new ArrayList<>();
		for (Gift gift : GIFTS_BY_CODE.values())
		{
			if (gift.type == type)
				gifts.add(gift);
		}
		return gifts;
	}

	public static void verifyExchangeCode (Activity activity, final String code, final VerifyCodeCallBack callBack)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run ()
			{
				Gift gift = GIFTS_BY_CODE.get(code);
				if (gift == null)
					callBack.verifyResult(VerifyState.CODE_VERIFY_UNKOWN, null);
				else if (LocalDate.now().isAfter(LocalDate.parse(gift.endDate)))
					callBack.verifyResult(VerifyState.CODE_VERIFY_TIMEOUT, gift);
				else if (!USED_CODES.add(code))
					callBack.verifyResult(VerifyState.CODE_VERIFY_USERD, gift);
				else
					callBack.verifyResult(VerifyState.CODE_VERIFY_SUCCESS, gift);
			}
		});
	}
}
