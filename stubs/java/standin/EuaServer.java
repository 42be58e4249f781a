package standin;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;

/**
 * Stand-in for the projection-code (EUA) server at the settings' eua.address: detection of a name
 * or address that leads there answers with its address; the settings' projection.code gives the
 * device's address and a temporary key (which the device then accepts as password); each wrong
 * code counts down the tries left, and the last one locks the server for LOCK_SECONDS; the probe
 * code 000001 answers 3 (not found) without counting. While it is not answering (down or out of
 * reach) a search gets no answer.
 */
final class EuaServer {

    static final int TRIES = 5;

    static final int LOCK_SECONDS = 300;

    static final String PROBE = "000001";

    boolean answering = true;

    private int triesLeft = TRIES;

    long lockedUntil = 0;

    private final Random random = new Random();

    /** Detection looks the name up: leading to the server it answers 0 with its address, else 1 with the name. */
    int tupAirEuaDetectC(String request) {
        String address = StandIn.tag(request, "serverIp");
        String server = StandIn.setting("eua.address");
        boolean found;
        try {
            found = InetAddress.getByName(address).getHostAddress().equals(server);
        } catch (UnknownHostException e) {
            found = false;
        }
        StandIn.notify(35, StandIn.xml("result", found ? 0 : 1, "EuaDetectIp", found ? server : address));
        return 0;
    }

    int tupAirSearchProjectionCodeC(String request) {
        if (!answering) {
            return 0;
        }
        if (!StandIn.tag(request, "serverIp").equals(StandIn.setting("eua.address"))) {
            // no server there
            StandIn.notify(34, StandIn.xml("result", 1));
            return 0;
        }
        String code = StandIn.tag(request, "projectionCode");
        long lockSeconds = (lockedUntil - System.currentTimeMillis() + 999) / 1000;
        if (lockSeconds > 0) {
            answer(14, "", "", lockSeconds);
        } else if (code.equals(StandIn.setting("projection.code"))) {
            triesLeft = TRIES;
            StandIn.device.tempKey = Integer.toHexString(random.nextInt(0x1000000));
            answer(0, StandIn.setting("device.address"), StandIn.device.tempKey, 0);
        } else if (code.equals(PROBE) || --triesLeft > 0) {
            answer(3, "", "", 0);
        } else {
            triesLeft = TRIES;
            lockedUntil = System.currentTimeMillis() + LOCK_SECONDS * 1000L;
            answer(14, "", "", LOCK_SECONDS);
        }
        return 0;
    }

    private void answer(int result, String address, String key, long lockSeconds) {
        StandIn.notify(34, StandIn.xml("result", result, "TermIpAddress", address, "TempKey", key,
                "RemainTimes", lockSeconds > 0 ? 0 : triesLeft, "RemainLockTime", lockSeconds));
    }
}
