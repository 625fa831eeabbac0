// Stand-in for the ad SDK's content native ad (the SDK is not served here).
package com.google.android.gms.ads.b;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class e
{
  /** The headline. */
  public abstract CharSequence b();

  /** The images. */
  public abstract List<Drawable> c();

  /** The body. */
  public abstract CharSequence d();

  /** The logo. */
  public abstract Drawable e();

  /** The call to action. */
  public abstract CharSequence f();

  /** The advertiser. */
  public abstract CharSequence g();

  /** Hears of a loaded content ad. */
  public interface a
  {
    void a(e ad);
  }
}
