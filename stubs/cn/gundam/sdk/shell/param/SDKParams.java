// Stand-in for the sign-in/pay SDK's parameters: a map from name to value.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object>
{
}
