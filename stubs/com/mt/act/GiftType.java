// Stand-in for the gift-code SDK's gift kinds.
package com.mt.act;

public enum GiftType
{
	EXCHANGE_TYPE
}
