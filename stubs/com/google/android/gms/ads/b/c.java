// Stand-in for the ad SDK's native ad view (the SDK is not served here): it keeps the ad it shows.
package com.google.android.gms.ads.b;

import android.content.Context;
import android.widget.FrameLayout;

public class c extends FrameLayout
{
  public Object nativeAd;

  public c(Context context)
  {
    super(context);
  }

  public void a(Object nativeAd)
  {
    this.nativeAd = nativeAd;
  }
}
