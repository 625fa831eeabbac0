// Stand-in for the ad SDK's mediation native listener (the SDK is not served here).
package com.google.android.gms.ads.d;

import com.google.android.gms.b.io;

public interface h
{
  void a(io adapter);

  void a(io adapter, int errorCode);

  void a(io adapter, j mapper);

  void a(io adapter, k mapper);

  void b(io adapter);

  void c(io adapter);

  void d(io adapter);
}
