/*
 * Names firewall modes with fixed codes 0 to 3; toString yields the code as text, so
 * CALL_E_FIREWALL_MODE_STG prints "1".
 */
package app.call;

public enum FirewallMode {
    CALL_E_FIREWALL_MODE_LINE(0), //对内对外防火墙
    CALL_E_FIREWALL_MODE_STG(1), //stg防火墙
    CALL_E_FIREWALL_MODE_INNERSVN(2), //内网视讯信令防火墙
    CALL_E_FIREWALL_MODE_BUTT(3);

    private int value;

    FirewallMode(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

}
