// Stand-in for the StartApp ad SDK (not served here): it serves no ad and keeps what init was
// given.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK
{
  public static String devId;
  public static String appId;
  public static boolean returnAds;

  public static void init(Context context, String devId, String appId, boolean returnAds)
  {
    StartAppSDK.devId = devId;
    StartAppSDK.appId = appId;
    StartAppSDK.returnAds = returnAds;
  }
}
