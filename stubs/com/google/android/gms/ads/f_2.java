// Stand-in for the ad SDK's interstitial (the SDK is not served here): it keeps what it was given
// and answers each load "no fill", so there is never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class f_2
{
  public final Context context;
  public String adUnitId;
  public a_2 listener;
  public c_2 request;
  public boolean showRequested;

  public f_2(Context context)
  {
    this.context = context;
  }

  public void a(String adUnitId)
  {
    this.adUnitId = adUnitId;
  }

  public void a(a_2 listener)
  {
    this.listener = listener;
  }

  public void a(c_2 request)
  {
    this.request = request;
    if (listener != null)
      listener.a(c_2.NO_FILL);
  }

  /** Shows the interstitial; with no ad loaded nothing appears. */
  public void a()
  {
    showRequested = true;
  }
}
