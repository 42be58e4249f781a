/*
 * Maps integer codes to IPv4 or IPv6 constants, with IPV4 stored as 1 and IPV6 as 0.
 */
package app.call;

public enum IpVersion {
    IPV4(1),
    IPV6(0);

    /**
     * Only 1 is tested, so every other code, including 4 or 6, returns IPV6.
     */
    public static IpVersion fromValue(int value) {
        IpVersion state;

        if (IPV4.value == value) {
            state = IPV4;
        } else {
            state = IPV6;
        }

        return state;

    }

    private int value;

    IpVersion(int value) {
        this.value = value;
    }


    @Override
    public final String toString() {
        return String.valueOf(value);
    }

}
