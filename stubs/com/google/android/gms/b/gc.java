// Stand-in for the ad SDK's class marker annotation (the SDK is not served here).
package com.google.android.gms.b;

public @interface gc
{
}
