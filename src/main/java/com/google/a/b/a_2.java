/*
 * Adapts banner, interstitial and native ad requests to the Google Mobile Ads classes. Each
 * request method creates an ad object and gives it the publisher id from the "pubid" server
 * parameter. It then attaches one of the nested listener wrappers and loads the object with a
 * request from the shared builder method. The wrappers pass each event to the caller's listener
 * with this adapter as first argument, and the native wrapper also copies a loaded ad into a
 * mapper. a() releases the banner and drops every held object.
 */
package com.google.a.b;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d.k;
import com.google.android.gms.ads.d.l;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.internal.client.n;
import com.google.android.gms.b.gc;
import com.google.android.gms.b.io;

import java.util.Date;
import java.util.Set;

@gc
public abstract class a_2
  implements com.google.android.gms.ads.d.c, com.google.android.gms.ads.d.g, io
{
  protected AdView a;
  protected f_2 b;
  private b_2 c;

  b_2.a a(Context context, String publisherId)
  {
    return new b_2.a(context, publisherId);
  }

  protected abstract Bundle a(Bundle networkExtras, Bundle serverParameters);

  /**
   * Copies only the values requestInfo actually holds, skipping a null date, a zero targeting
   * value, a null set or a null location. If e() is -1 that option stays unset; otherwise 1
   * becomes true and any other value false. Extras from the abstract method are attached under the
   * com.google.a.b.a.a class key.
   */
  c_2 a(Context context, com.google.android.gms.ads.d.a_2 requestInfo, Bundle networkExtras, Bundle serverParameters)
  {
    c_2.a builder = new c_2.a();
    Date date = requestInfo.a();
    if (date != null)
      builder.a(date);
    int targetingValue = requestInfo.b();
    if (targetingValue != 0)
      builder.a(targetingValue);
    Set<String> entries = requestInfo.c();
    if (entries != null)
    {
      for (String entry : entries)
        builder.a(entry);
    }
    Location location = requestInfo.d();
    if (location != null)
      builder.a(location);
    if (requestInfo.f())
      builder.b(n.a().a(context));
    if (requestInfo.e() != -1)
      builder.a(requestInfo.e() == 1);
    builder.b(requestInfo.g());
    builder.a(com.google.a.b.a.a.class, a(networkExtras, serverParameters));
    return builder.a();
  }

  public String a(Bundle serverParameters)
  {
    // Returns null if the bundle has no "pubid" entry, as Bundle.getString does.
    return serverParameters.getString("pubid");
  }

  @Override
  public void a()
  {
    // The banner gets its d() call before its reference is cleared, while the interstitial and
    // native objects are only dropped.
    if (this.a != null)
    {
      this.a.d();
      this.a = null;
    }
    if (this.b != null)
      this.b = null;
    if (this.c != null)
      this.c = null;
  }

  @Override
  public void a(Context context, com.google.android.gms.ads.d.d bannerListener, Bundle serverParameters, d_2 requestedSize, com.google.android.gms.ads.d.a_2 requestInfo, Bundle networkExtras)
  {
    this.a = new AdView(context);
    // A fresh size is built from requestedSize, passing b() first and a() second.
    d_2 size = new d_2(requestedSize.b(), requestedSize.a());
    this.a.a(size);
    this.a.a(a(serverParameters));
    this.a.a(new c(this, bannerListener));
    this.a.a(a(context, requestInfo, networkExtras, serverParameters));
  }

  @Override
  public void a(Context context, com.google.android.gms.ads.d.f interstitialListener, Bundle serverParameters, com.google.android.gms.ads.d.a_2 requestInfo, Bundle networkExtras)
  {
    this.b = new f_2(context);
    this.b.a(a(serverParameters));
    this.b.a(new d(this, interstitialListener));
    this.b.a(a(context, requestInfo, networkExtras, serverParameters));
  }

  @Override
  public void a(Context context, com.google.android.gms.ads.d.h nativeListener, Bundle serverParameters, l nativeRequest, Bundle networkExtras)
  {
    e listener = new e(this, nativeListener);
    // The native builder uses the same "pubid" parameter. The single wrapper e is registered as
    // the general listener and, depending on the flags i() and j(), as the listener for each of
    // the two native ad types.
    b_2.a builder = a(context, serverParameters.getString("pubid")).a((com.google.android.gms.ads.a_2) listener);
    com.google.android.gms.ads.b.b options = nativeRequest.h();
    if (options != null)
      builder.a(options);
    if (nativeRequest.i())
      builder.a((com.google.android.gms.ads.b.d.a) listener);
    if (nativeRequest.j())
      builder.a((com.google.android.gms.ads.b.e.a) listener);
    // Kept in this.c so that a() can drop it later.
    this.c = builder.a();
    this.c.a(a(context, nativeRequest, networkExtras, serverParameters));
  }

  @Override
  public void b()
  {
    // b() and c() act only after a banner has been requested; before that they do nothing.
    if (this.a != null)
      this.a.b();
  }

  @Override
  public void c()
  {
    if (this.a != null)
      this.a.a();
  }

  @Override
  public View d()
  {
    return this.a;
  }

  @Override
  public void e()
  {
    // There is no null check here, so calling e() before the interstitial request method throws
    // NullPointerException.
    this.b.a();
  }

  @Override
  public Bundle f()
  {
    // The returned bundle carries only the value 1 set through the builder.
    return new com.google.android.gms.ads.d.b.a().a(1).a();
  }

  /**
   * Passes each of the six callbacks to the listener method of the same name, adding the adapter
   * as first argument.
   */
  static final class d extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.internal.client.a
  {
    final a_2 a;
    final com.google.android.gms.ads.d.f b;

    public d(a_2 adapter, com.google.android.gms.ads.d.f listener)
    {
      this.a = adapter;
      this.b = listener;
    }

    @Override
    public void a()
    {
      this.b.a(this.a);
    }

    @Override
    public void a(int errorCode)
    {
      this.b.a(this.a, errorCode);
    }

    @Override
    public void b()
    {
      this.b.b(this.a);
    }

    @Override
    public void c()
    {
      this.b.c(this.a);
    }

    @Override
    public void d()
    {
      this.b.d(this.a);
    }

    @Override
    public void e()
    {
      this.b.e(this.a);
    }
  }

  /**
   * Forwards the same way as d, but to the banner listener.
   */
  static final class c extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.internal.client.a
  {
    final a_2 a;
    final com.google.android.gms.ads.d.d b;

    public c(a_2 adapter, com.google.android.gms.ads.d.d listener)
    {
      this.a = adapter;
      this.b = listener;
    }

    @Override
    public void a()
    {
      this.b.a(this.a);
    }

    @Override
    public void a(int errorCode)
    {
      this.b.a(this.a, errorCode);
    }

    @Override
    public void b()
    {
      this.b.b(this.a);
    }

    @Override
    public void c()
    {
      this.b.c(this.a);
    }

    @Override
    public void d()
    {
      this.b.d(this.a);
    }

    @Override
    public void e()
    {
      this.b.e(this.a);
    }
  }

  /**
   * Shifts events down one place: a() does nothing, and b() through e() call the listener's a()
   * through d(). A loaded ad of either type is wrapped in mapper a or b before being passed on.
   */
  static final class e extends com.google.android.gms.ads.a_2
    implements com.google.android.gms.ads.b.d.a, com.google.android.gms.ads.b.e.a, com.google.android.gms.ads.internal.client.a
  {
    final a_2 a;
    final com.google.android.gms.ads.d.h b;

    public e(a_2 adapter, com.google.android.gms.ads.d.h listener)
    {
      this.a = adapter;
      this.b = listener;
    }

    @Override
    public void a()
    {
    }

    @Override
    public void a(int errorCode)
    {
      this.b.a(this.a, errorCode);
    }

    @Override
    public void a(com.google.android.gms.ads.b.d ad)
    {
      this.b.a(this.a, new a_2.a(ad));
    }

    @Override
    public void a(com.google.android.gms.ads.b.e ad)
    {
      this.b.a(this.a, new b(ad));
    }

    @Override
    public void b()
    {
      this.b.a(this.a);
    }

    @Override
    public void c()
    {
      this.b.b(this.a);
    }

    @Override
    public void d()
    {
      this.b.c(this.a);
    }

    @Override
    public void e()
    {
      this.b.d(this.a);
    }
  }

  static class b extends k
  {
    private final com.google.android.gms.ads.b.e d;

    /**
     * Copies the ad's values into the mapper once, at construction, converting them with toString;
     * a null among those values makes construction throw NullPointerException.
     */
    public b(com.google.android.gms.ads.b.e ad)
    {
      this.d = ad;
      a(ad.b().toString());
      a(ad.c());
      b(ad.d().toString());
      a(ad.e());
      c(ad.f().toString());
      d(ad.g().toString());
      a(true);
      b(true);
    }

    /**
     * Only views of type com.google.android.gms.ads.b.c receive the stored ad; other views are
     * ignored.
     */
    @Override
    public void a(View view)
    {
      if ((view instanceof com.google.android.gms.ads.b.c))
        ((com.google.android.gms.ads.b.c)view).a(this.d);
    }
  }

  static class a extends com.google.android.gms.ads.d.j
  {
    private final com.google.android.gms.ads.b.d d;

    /**
     * Copies the same way as class b, plus a numeric value converted with doubleValue, which also
     * throws on null.
     */
    public a(com.google.android.gms.ads.b.d ad)
    {
      this.d = ad;
      a(ad.b().toString());
      a(ad.c());
      b(ad.d().toString());
      a(ad.e());
      c(ad.f().toString());
      a(ad.g().doubleValue());
      d(ad.h().toString());
      e(ad.i().toString());
      a(true);
      b(true);
    }

    @Override
    public void a(View view)
    {
      if ((view instanceof com.google.android.gms.ads.b.c))
        ((com.google.android.gms.ads.b.c)view).a(this.d);
    }
  }
}
