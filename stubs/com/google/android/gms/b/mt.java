// Stand-in for the SDK's protobuf message base (the SDK is not served here): hands on to
// protobuf-javanano's MessageNano, so MessageNano.toByteArray and mergeFrom work on its
// subclasses.
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class mt extends MessageNano
{
  /** The size last computed, -1 before. */
  protected int A = -1;

  /** Writes the fields; the base has none. */
  public void a(mm output) throws IOException
  {
  }

  /** Computes the written size; the base has no fields. */
  protected int b()
  {
    return 0;
  }

  /** Reads fields until the input ends. */
  public abstract mt b(ml input) throws IOException;

  @Override
  public int getSerializedSize()
  {
    return A = super.getSerializedSize();
  }

  @Override
  protected int computeSerializedSize()
  {
    return b();
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    a(new mm(output));
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException
  {
    return b(new ml(input));
  }
}
