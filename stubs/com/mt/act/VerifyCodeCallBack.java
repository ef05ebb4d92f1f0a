// Stand-in for the gift-code SDK's answer to a code verification.
package com.mt.act;

public interface VerifyCodeCallBack
{
	void verifyResult (VerifyState state, Gift gift);
}
