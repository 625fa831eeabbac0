// Stand-in for the ad SDK's banner view (the SDK is not served here): it serves no ad. Each load
// is kept and answered "no fill" (error code 3) on the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
  public d_2 size;
  public String adUnitId;
  public a_2 listener;
  public c_2 request;
  public boolean paused;
  public boolean destroyed;

  public AdView(Context context)
  {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void loadAd(AdRequest adRequest)
  {
    a(adRequest);
  }

  public void a(d_2 size)
  {
    this.size = size;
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
    // The failure is reported synchronously inside the load call; the SDK's load reports back
    // asynchronously.
    if (listener != null)
      listener.a(c_2.NO_FILL);
  }

  /** Resumes. */
  public void a()
  {
    paused = false;
  }

  /** Pauses. */
  public void b()
  {
    paused = true;
  }

  /** Destroys. */
  public void d()
  {
    destroyed = true;
  }
}
