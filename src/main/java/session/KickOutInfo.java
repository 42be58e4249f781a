/*
 * Records the address behind a kick-out, its IP version, a TupBoolean kicked-off flag and a
 * separate int flag.
 */
package session;

import app.call.IpVersion;
import app.call.TupBoolean;

/**
 * Address that kicked this account out.
 */
public final class KickOutInfo {

    private String ipAddress;
    private IpVersion ipType;
    /**
     * isKickOff and kickOffFlag are set independently, so this class does not keep them in
     * agreement.
     */
    private TupBoolean isKickOff;
    private int kickOffFlag;

    public final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public final void setIpType(IpVersion ipType) {
        this.ipType = ipType;
    }

    public final void setIsKickOff(TupBoolean isKickOff) {
        this.isKickOff = isKickOff;
    }

    public final void setKickOffFlag(int kickOffFlag) {
        this.kickOffFlag = kickOffFlag;
    }
}
