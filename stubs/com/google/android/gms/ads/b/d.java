// Stand-in for the ad SDK's app-install native ad (the SDK is not served here).
package com.google.android.gms.ads.b;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class d
{
  /** The headline. */
  public abstract CharSequence b();

  /** The images. */
  public abstract List<Drawable> c();

  /** The body. */
  public abstract CharSequence d();

  /** The icon. */
  public abstract Drawable e();

  /** The call to action. */
  public abstract CharSequence f();

  /** The star rating. */
  public abstract Double g();

  /** The store. */
  public abstract CharSequence h();

  /** The price. */
  public abstract CharSequence i();

  /** Hears of a loaded app-install ad. */
  public interface a
  {
    void a(d ad);
  }
}
