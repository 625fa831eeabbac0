/*
 * Checks that the a.a_2 message survives a write and parse through protobuf-javanano's
 * MessageNano, and that parsing it through ml skips an unknown field and stops at an end-group
 * tag.
 */
package com.google.a.a.a;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.b.ml;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class MessageTest {

	@Test
	public void aMessageIsWrittenAndParsedBack() throws Exception {
		a.a_2 message = new a.a_2();
		message.a = "snow";
		byte[] bytes = MessageNano.toByteArray(message);

		// toByteArray sizes its buffer from getSerializedSize, so the two must agree.
		assertEquals(bytes.length, message.getSerializedSize());
		assertEquals("snow", MessageNano.mergeFrom(new a.a_2(), bytes).a);
		// A fresh message writes no bytes at all.
		assertEquals(0, MessageNano.toByteArray(new a.a_2()).length);
	}

	@Test
	public void unknownFieldsAreSkippedAndAnEndGroupKeepsWhatWasRead() throws Exception {
		// field 2 (varint 7), field 1 "hi", an end-group tag, field 1 "no"
		byte[] bytes = { 16, 7, 10, 2, 'h', 'i', 28, 10, 2, 'n', 'o' };
		// Only "hi" survives because the end-group tag ends the read before the later "no" could
		// overwrite it.
		assertEquals("hi", new a.a_2().a(new ml(CodedInputByteBufferNano.newInstance(bytes))).a);
	}
}
