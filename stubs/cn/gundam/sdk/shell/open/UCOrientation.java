// Stand-in for the sign-in/pay SDK's screen orientation setting.
package cn.gundam.sdk.shell.open;

public enum UCOrientation
{
	PORTRAIT
}
