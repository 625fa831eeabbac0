// Stand-in for the ad SDK's mediation banner listener (the SDK is not served here).
package com.google.android.gms.ads.d;

public interface d
{
  void a(c adapter);

  void a(c adapter, int errorCode);

  void b(c adapter);

  void c(c adapter);

  void d(c adapter);

  void e(c adapter);
}
