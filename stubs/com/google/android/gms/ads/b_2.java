// Stand-in for the ad SDK's native ad loader (the SDK is not served here): it keeps what its
// builder was given and answers each load "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class b_2
{
  public final a builder;
  public c_2 request;

  b_2(a builder)
  {
    this.builder = builder;
  }

  public void a(c_2 request)
  {
    this.request = request;
    if (builder.listener != null)
      builder.listener.a(c_2.NO_FILL);
  }

  public static class a
  {
    public final Context context;
    public final String adUnitId;
    public a_2 listener;
    public com.google.android.gms.ads.b.b options;
    public com.google.android.gms.ads.b.d.a appInstallListener;
    public com.google.android.gms.ads.b.e.a contentListener;

    public a(Context context, String adUnitId)
    {
      this.context = context;
      this.adUnitId = adUnitId;
    }

    public a a(a_2 listener)
    {
      this.listener = listener;
      return this;
    }

    public a a(com.google.android.gms.ads.b.b options)
    {
      this.options = options;
      return this;
    }

    public a a(com.google.android.gms.ads.b.d.a listener)
    {
      this.appInstallListener = listener;
      return this;
    }

    public a a(com.google.android.gms.ads.b.e.a listener)
    {
      this.contentListener = listener;
      return this;
    }

    public b_2 a()
    {
      return new b_2(this);
    }
  }
}
