/*
 * Holds one string field that is read from and written to a tagged stream. Reading loops over tags
 * until it meets tag 0 or until mw.a rejects an unknown tag. Writing and b() both skip the field
 * when it equals the empty string, the value that a() resets it to.
 */
package com.google.a.a.a;

import com.google.android.gms.b.ml;
import com.google.android.gms.b.mm;
import com.google.android.gms.b.mt;
import com.google.android.gms.b.mw;

import java.io.IOException;

public interface a
{
  public static final class a_2 extends mt
  {
    public String a;

    public a_2()
    {
      a();
    }

    public a_2 a()
    {
      this.a = "";
      this.A = -1;
      return this;
    }

    public a_2 a(ml input)
      throws IOException
    {
      while (true)
      {
        int tag = input.a();
        switch (tag)
        {
        case 0:
          // end of input
          return this;
        case 10:
          // field 1, length-delimited string
          this.a = input.g();
          break;
        default:
          // Every other tag goes to mw.a with the input, and parsing stops early, keeping what was
          // already read, when mw.a returns false.
          if (!mw.a(input, tag))
            return this;
          break;
        }
      }
    }

    @Override
    public void a(mm output)
      throws IOException
    {
      if (!this.a.equals(""))
        output.a(1, this.a);
      super.a(output);
    }

    @Override
    protected int b()
    {
      int size = super.b();
      if (!this.a.equals(""))
        size += mm.b(1, this.a);
      return size;
    }

    @Override
    public mt b(ml input)
      throws IOException
    {
      return a(input);
    }
  }
}
