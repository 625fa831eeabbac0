// Stand-in for the SDK's protobuf reader (the SDK is not served here): hands on to
// protobuf-javanano's CodedInputByteBufferNano.
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public class ml
{
  final CodedInputByteBufferNano input;

  public ml(CodedInputByteBufferNano input)
  {
    this.input = input;
  }

  /** The next tag, 0 at the end of input. */
  public int a() throws IOException
  {
    return input.readTag();
  }

  /** A length-delimited string. */
  public String g() throws IOException
  {
    return input.readString();
  }
}
