/*
 * Maps IP version codes to enum constants and back. fromValue turns an int into a constant, and
 * toString prints the int code instead of the constant name.
 */
package ralbelor.core;

/**
 * Ip版本
 */
public enum IpVersion
{

    /**
     * IPV4 地址
     */
    IPVERSION_IP_V4(0),

    /**
     * IPV6 地址
     */
    IPVERSION_IP_V6(1),

    /**
     * 未知
     */
    TUP_BUT(-1);

    /******************************************************************************************************************
     * Properties
     ******************************************************************************************************************/
    private int value;

    private IpVersion(int value)
    {
        this.value = value;
    }

    public static IpVersion fromValue(int value)
    {
        // Any value other than 0 or 1 falls through to TUP_BUT, so fromValue(7) and fromValue(-1)
        // both return TUP_BUT.
        return (IPVERSION_IP_V4.value == value) ? IPVERSION_IP_V4 : (IPVERSION_IP_V6.value == value) ? IPVERSION_IP_V6 : TUP_BUT;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(value);
    }

}
