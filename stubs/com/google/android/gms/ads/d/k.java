// Stand-in for the ad SDK's mediation content ad mapper (the SDK is not served here).
package com.google.android.gms.ads.d;

public abstract class k extends i
{
  public String advertiser;

  public void d(String advertiser)
  {
    this.advertiser = advertiser;
  }
}
