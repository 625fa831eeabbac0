// Stand-in for the ad SDK's request (the SDK is not served here): the plain form of c_2.
package com.google.android.gms.ads;

public class AdRequest extends c_2
{
  AdRequest(Builder builder)
  {
    super(builder);
  }

  public static final class Builder extends c_2.a
  {
    public AdRequest build()
    {
      return new AdRequest(this);
    }
  }
}
