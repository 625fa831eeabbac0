// Stand-in for the ad SDK's mediation native ad mapper, the part that j and k share (the SDK is not served here):
// it holds what the adapter copies into it.
package com.google.android.gms.ads.d;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public abstract class i
{
  public String headline;
  public List<Drawable> images;
  public String body;
  public Drawable image;
  public String callToAction;
  public boolean overrideImpression;
  public boolean overrideClick;

  public void a(String headline)
  {
    this.headline = headline;
  }

  public void a(List<Drawable> images)
  {
    this.images = images;
  }

  public void b(String body)
  {
    this.body = body;
  }

  /** The icon or logo. */
  public void a(Drawable image)
  {
    this.image = image;
  }

  public void c(String callToAction)
  {
    this.callToAction = callToAction;
  }

  public void a(boolean overrideImpression)
  {
    this.overrideImpression = overrideImpression;
  }

  public void b(boolean overrideClick)
  {
    this.overrideClick = overrideClick;
  }

  /** Tracks the view that shows the ad. */
  public void a(View view)
  {
  }
}
