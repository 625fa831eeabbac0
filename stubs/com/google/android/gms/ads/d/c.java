// Stand-in for the ad SDK's mediation banner adapter (the SDK is not served here).
package com.google.android.gms.ads.d;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.d_2;

public interface c extends b
{
  void a(Context context, d listener, Bundle serverParameters, d_2 size, a_2 request, Bundle networkExtras);

  /** The banner view. */
  View d();
}
