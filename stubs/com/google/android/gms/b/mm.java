// Stand-in for the SDK's protobuf writer (the SDK is not served here): hands on to
// protobuf-javanano's CodedOutputByteBufferNano.
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public class mm
{
  final CodedOutputByteBufferNano output;

  public mm(CodedOutputByteBufferNano output)
  {
    this.output = output;
  }

  /** Writes a string field. */
  public void a(int field, String value) throws IOException
  {
    output.writeString(field, value);
  }

  /** The written size of a string field. */
  public static int b(int field, String value)
  {
    return CodedOutputByteBufferNano.computeStringSize(field, value);
  }
}
