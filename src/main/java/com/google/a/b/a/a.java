/*
 * Builds a new extras bundle from the two inputs and leaves both inputs unchanged.
 */
package com.google.a.b.a;

import android.os.Bundle;

import com.google.a.b.a_2;

/**
 * The concrete adapter. Its network extras hold the entries of both bundles, the server
 * parameters winning a shared key.
 */
public final class a extends a_2
{
  @Override
  protected Bundle a(Bundle networkExtras, Bundle serverParameters)
  {
    Bundle extras = new Bundle();
    // If both inputs are null the result is an empty bundle. A clash goes to the later putAll: k=1
    // and then k=2 leaves 2.
    if (networkExtras != null)
      extras.putAll(networkExtras);
    if (serverParameters != null)
      extras.putAll(serverParameters);
    return extras;
  }
}
