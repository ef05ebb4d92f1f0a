// Stand-in for the ad SDK's ad unit kinds, spelt as the activity spells them.
package com.hb.api;

public enum HbAdType
{
	BANNER, INTERSTIAL, VIDEO, INFEED, FEED
}
