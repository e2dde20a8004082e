/*
 * Escapes bytes for a quoted literal. Quotes, backslash and the common control bytes become
 * C-style escapes, other printable ASCII passes through unchanged, and every other byte becomes a
 * three-digit octal escape; ByteString and String inputs both go through the same byte-at-a-time
 * loop.
 */
package com.google.protobuf;

final class l1 {
  /**
   * Indexed byte source, so the escaping loop does not depend on ByteString directly.
   */
  private interface b {
    byte a(int index);

    int size();
  }

  static String a(ByteString input) {
    return b(
        new b() {
          @Override
          public byte a(int index) {
            return input.byteAt(index);
          }

          @Override
          public int size() {
            return input.size();
          }
        });
  }

  static String b(b bytes) {
    StringBuilder builder = new StringBuilder(bytes.size());
    for (int i = 0; i < bytes.size(); i++) {
      byte value = bytes.a(i);
      switch (value) {
        case '\"':
          builder.append("\\\"");
          break;
        case '\'':
          builder.append("\\'");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case 7:
          builder.append("\\a");
          break;
        case 8:
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 11:
          builder.append("\\v");
          break;
        default:
          // Signed bytes make every value from 0x80 upward negative, so they land here too; the
          // shifts and masks keep only the low eight bits, e.g. 0xC3 gives \303.
          if (value < 32 || value > 126) {
            builder.append('\\');
            builder.append((char) (((value >>> 6) & 3) + 48));
            builder.append((char) (((value >>> 3) & 7) + 48));
            builder.append((char) ((value & 7) + 48));
          } else {
            builder.append((char) value);
          }
          break;
      }
    }
    return builder.toString();
  }

  static String c(String text) {
    // Encoding to UTF-8 first turns each non-ASCII character into one octal escape per byte, e.g.
    // é becomes \303\251.
    return a(ByteString.copyFromUtf8(text));
  }
}
