/*
 * Checks two escaping conversions against fixed expected strings: quotes and backslashes, control
 * bytes, bytes from 126 upward, and non-ASCII text passed as a String.
 */
package com.google.protobuf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class l1Test {

    @Test
    public void escapesQuotesControlAndHighBytes() {
        assertEquals("a\\\"b\\'c\\\\d", l1.a(ByteString.copyFromUtf8("a\"b'c\\d")));
        assertEquals("\\a\\b\\f\\n\\r\\t\\v\\000\\037", l1.a(ByteString.copyFrom(new byte[]{7, 8, 12, 10, 13, 9, 11, 0, 31})));
        // The casts are needed because 0x80 and 0xff do not fit Java's signed byte range.
        assertEquals("~\\177\\200\\377", l1.a(ByteString.copyFrom(new byte[]{126, 127, (byte) 0x80, (byte) 0xff})));
    }

    @Test
    public void escapesTextAsItsUtf8Bytes() {
        assertEquals("F\\303\\251 e esperan\\303\\247a", l1.c("Fé e esperança"));
    }
}
