// Stand-in for the ad SDK's mediation adapter (the SDK is not served here).
package com.google.android.gms.ads.d;

import android.os.Bundle;

public interface b
{
  /** Destroys. */
  void a();

  /** Pauses. */
  void b();

  /** Resumes. */
  void c();

  /** The adapter's info. */
  Bundle f();

  /** Builds an adapter info bundle. */
  class a
  {
    private int capabilities;

    public a a(int capabilities)
    {
      this.capabilities = capabilities;
      return this;
    }

    public Bundle a()
    {
      Bundle info = new Bundle();
      info.putInt("capabilities", capabilities);
      return info;
    }
  }
}
