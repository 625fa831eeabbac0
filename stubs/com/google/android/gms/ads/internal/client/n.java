// Stand-in for the ad SDK's client helper (the SDK is not served here): it names this device, so
// that a testing request asks for test ads on it.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.provider.Settings;

public class n
{
  private static final n instance = new n();

  public static n a()
  {
    return instance;
  }

  /** This device's id. */
  public String a(Context context)
  {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
