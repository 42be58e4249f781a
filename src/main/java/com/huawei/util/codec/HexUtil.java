/*
 * Static helpers: one turns the low four bits of an int into an upper-case hex digit, and the
 * other tests a string for null or empty.
 */
package com.huawei.util.codec;

public final class HexUtil
{
  public static char toHexChar(int n)
  {
    // Only the low four bits are used, so 0x1A yields 'A' and 7 yields '7'.
    int b = n & 0xF;

    if (b < 10) {
      b += 48;
    }
    else if (b < 16)
      b = b - 10 + 65;
    else {
      b = 0;
    }
    return (char)b;
  }

  public static boolean isEmpty(String text)
  {
    if ((text == null) || (text.length() == 0)) {
      return true;
    }
    return false;
  }

  private HexUtil()
  {
  }
}
