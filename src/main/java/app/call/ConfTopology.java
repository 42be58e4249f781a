/*
 * Maps integer conference-topology codes to enum constants through fromValue, and toString gives
 * the code back as text.
 */
package app.call;

public enum ConfTopology {

    CALL_E_CONF_TOPOLOGY_UC(0),
    CALL_E_CONF_TOPOLOGY_SMC(1),
    CALL_E_CONF_TOPOLOGY_MEDIAX(2),
    CALL_E_CONF_TOPOLOGY_BUTT(3);

    /**
     * Code 3 matches CALL_E_CONF_TOPOLOGY_BUTT explicitly, and the else branch returns that same
     * constant for any other code, so fromValue(3) and fromValue(42) give the same result.
     */
    public static ConfTopology fromValue(int value) {
        ConfTopology topology;

        if (CALL_E_CONF_TOPOLOGY_UC.value == value) {
            topology = CALL_E_CONF_TOPOLOGY_UC;
        } else if (CALL_E_CONF_TOPOLOGY_SMC.value == value) {
            topology = CALL_E_CONF_TOPOLOGY_SMC;
        } else if (CALL_E_CONF_TOPOLOGY_MEDIAX.value == value) {
            topology = CALL_E_CONF_TOPOLOGY_MEDIAX;
        } else if (CALL_E_CONF_TOPOLOGY_BUTT.value == value) {
            topology = CALL_E_CONF_TOPOLOGY_BUTT;
        } else {
            topology = CALL_E_CONF_TOPOLOGY_BUTT;
        }

        return topology;

    }

    private int value;

    ConfTopology(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
