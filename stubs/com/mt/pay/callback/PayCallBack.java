// Stand-in for the pay SDK's answer to a payment query.
package com.mt.pay.callback;

public interface PayCallBack
{
	void onSuccess (String s);

	void onFail (String s);

	void onCancel (String s);
}
