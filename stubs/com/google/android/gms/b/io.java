// Stand-in for the ad SDK's native mediation adapter (the SDK is not served here).
package com.google.android.gms.b;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.d.b;
import com.google.android.gms.ads.d.h;
import com.google.android.gms.ads.d.l;

public interface io extends b
{
  void a(Context context, h listener, Bundle serverParameters, l request, Bundle networkExtras);
}
