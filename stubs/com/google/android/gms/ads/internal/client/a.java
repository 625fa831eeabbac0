// Stand-in for the ad SDK's ad click listener type (the SDK is not served here).
package com.google.android.gms.ads.internal.client;

public interface a
{
}
