// Stand-in for the ad SDK's mediation native request (the SDK is not served here).
package com.google.android.gms.ads.d;

public interface l extends a_2
{
  /** The native ad options, or null. */
  com.google.android.gms.ads.b.b h();

  /** Whether app-install ads are asked for. */
  boolean i();

  /** Whether content ads are asked for. */
  boolean j();
}
