// Stand-in for the ad SDK's mediation request (the SDK is not served here).
package com.google.android.gms.ads.d;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface a_2
{
  /** The birthday, or null. */
  Date a();

  /** The gender, 0 when unknown. */
  int b();

  /** The keywords, or null. */
  Set<String> c();

  /** The location, or null. */
  Location d();

  /** Child-directed treatment: -1 unset, 1 yes, 0 no. */
  int e();

  /** Whether this is a testing request. */
  boolean f();

  boolean g();
}
