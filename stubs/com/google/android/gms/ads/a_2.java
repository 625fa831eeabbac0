// Stand-in for the ad SDK's ad listener (the SDK is not served here): every event does nothing
// until a subclass overrides it.
package com.google.android.gms.ads;

public abstract class a_2
{
  public void a()
  {
  }

  /** The load failed with this error code. */
  public void a(int errorCode)
  {
  }

  public void b()
  {
  }

  public void c()
  {
  }

  public void d()
  {
  }

  public void e()
  {
  }
}
