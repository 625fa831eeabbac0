// Stand-in for the ad SDK's native ad options (the SDK is not served here).
package com.google.android.gms.ads.b;

public final class b
{
}
