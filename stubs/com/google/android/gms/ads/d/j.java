// Stand-in for the ad SDK's mediation app-install ad mapper (the SDK is not served here).
package com.google.android.gms.ads.d;

public abstract class j extends i
{
  public double starRating;
  public String store;
  public String price;

  public void a(double starRating)
  {
    this.starRating = starRating;
  }

  public void d(String store)
  {
    this.store = store;
  }

  public void e(String price)
  {
    this.price = price;
  }
}
