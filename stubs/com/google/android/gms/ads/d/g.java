// Stand-in for the ad SDK's mediation interstitial adapter (the SDK is not served here).
package com.google.android.gms.ads.d;

import android.content.Context;
import android.os.Bundle;

public interface g extends b
{
  void a(Context context, f listener, Bundle serverParameters, a_2 request, Bundle networkExtras);

  /** Shows the interstitial. */
  void e();
}
