// Stand-in for the sign-in/pay SDK's event receiver: subclasses mark their handlers @Subscribe.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver
{
}
