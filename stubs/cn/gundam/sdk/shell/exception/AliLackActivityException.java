// Stand-in for the sign-in/pay SDK's error when it is given no activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception
{
}
