/*
 * Encodes bytes as standard Base64 text with '=' padding, turning each group of three input bytes
 * into four output characters. A static reverse table from character codes to 6-bit values is
 * built when the class loads, with -1 for any other character.
 */
package com.huawei.util.codec;

public final class Base64Encoder
{
  private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
  private static byte[] DECODE_TABLE;

  public static String encode(byte[] data)
  {
    // Encodes the whole array; a null array throws NullPointerException at data.length.
    return encode(data, data.length);
  }

  public static String encode(byte[] data, int length)
  {
    // Four characters for each started group of three bytes; for example, length 4 gives (4+2)/3*4
    // = 8 characters.
    char[] target = new char[(length + 2) / 3 * 4];
    int j = 0;

    // Each pass packs up to three bytes into a 24-bit value and fills its four characters from the
    // last one backwards, six bits at a time.
    for (int i = 0; i < length; j += 4) {
      int value = data[i] & 0xFF;
      value <<= 8;
      boolean hasSecond = false;
      boolean hasThird = false;

      if (i + 1 < length) {
        hasSecond = true;
        value |= data[(i + 1)] & 0xFF;
      }

      value <<= 8;

      if (i + 2 < length) {
        hasThird = true;
        value |= data[(i + 2)] & 0xFF;
      }

      // Missing input bytes are written as the '=' padding character (index 64)
      target[(j + 3)] = ALPHABET[(hasThird ? value & 0x3F : '@')];
      // Example: bytes 0x4D, 0x61 give value 0x4D6100. The last slot becomes '=' and the others
      // become T, W and E, giving "TWE=".
      value >>= 6;
      target[(j + 2)] = ALPHABET[(hasSecond ? value & 0x3F : '@')];
      value >>= 6;
      target[(j + 1)] = ALPHABET[(value & 0x3F)];

      value >>= 6;
      target[(j + 0)] = ALPHABET[(value & 0x3F)];

      i += 3;
    }

    return new String(target);
  }

  static
  {
    DECODE_TABLE = new byte[256];

    for (int i = 0; i < 256; ++i) {
      DECODE_TABLE[i] = -1;
    }
    for (int i = 65; i <= 90; ++i) {
      DECODE_TABLE[i] = (byte)(i - 65);
    }
    for (int i = 97; i <= 122; ++i) {
      DECODE_TABLE[i] = (byte)(26 + i - 97);
    }
    for (int i = 48; i <= 57; ++i) {
      DECODE_TABLE[i] = (byte)(52 + i - 48);
    }

    DECODE_TABLE[43] = 62;
    DECODE_TABLE[47] = 63;
  }
}
