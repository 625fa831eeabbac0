// Stand-in for the StartApp ad SDK's ad (not served here): it serves no ad and keeps the
// lifecycle calls forwarded to it.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd
{
  public final Context context;
  public boolean resumed;
  public boolean backPressed;

  public StartAppAd(Context context)
  {
    this.context = context;
  }

  public void onPause()
  {
    resumed = false;
  }

  public void onResume()
  {
    resumed = true;
  }

  /** Would show an exit ad; there is none. */
  public void onBackPressed()
  {
    backPressed = true;
  }
}
