// Stand-in for the gift-code SDK's verification results, spelt as the activity spells them.
package com.mt.act;

public enum VerifyState
{
	CODE_VERIFY_SUCCESS, CODE_VERIFY_USERD, CODE_VERIFY_TIMEOUT, CODE_VERIFY_UNKOWN
}
