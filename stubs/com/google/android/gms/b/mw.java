// Stand-in for the SDK's protobuf wire helper (the SDK is not served here): hands on to
// protobuf-javanano's WireFormatNano.
package com.google.android.gms.b;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class mw
{
  /** Skips an unknown field; false when the tag ends the message. */
  public static boolean a(ml input, int tag) throws IOException
  {
    return WireFormatNano.parseUnknownField(input.input, tag);
  }
}
