// Stand-in for the ad SDK's ad size (the SDK is not served here).
package com.google.android.gms.ads;

public final class d_2
{
  private final int width;
  private final int height;

  public d_2(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  /** The height. */
  public int a()
  {
    return height;
  }

  /** The width. */
  public int b()
  {
    return width;
  }
}
