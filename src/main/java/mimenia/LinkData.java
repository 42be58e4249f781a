/*
 * Mutable holder for one link: a send result plus a local end and a remote end, each with address
 * type, address, port and protocol. Each value is filled by its own final setter, which only
 * assigns. Setters may run in any order, and the last call wins.
 */
package mimenia;

/**
 * Local and remote ends of a media link.
 */
public final class LinkData {

    /**
     * Defaults to 0 until setSendLinkResult runs, so an unset result cannot be told apart from a
     * result of 0.
     */
    private int sendLinkResult;
    private int localAddressType;
    /**
     * Holds the given reference, null included; no address format is checked.
     */
    private String localAddress;
    /**
     * Stored as any int; no port range is enforced, so negative or above-65535 values are kept.
     */
    private int localPort;
    private int localProtocal;
    private int remoteAddressType;
    private String remoteAddress;
    private int remotePort;
    private int remoteProtocal;

    public final void setSendLinkResult(int sendLinkResult) {
        this.sendLinkResult = sendLinkResult;
    }

    public final void setLocalAddressType(int localAddressType) {
        this.localAddressType = localAddressType;
    }

    public final void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public final void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public final void setLocalProtocal(int localProtocal) {
        this.localProtocal = localProtocal;
    }

    public final void setRemoteAddressType(int remoteAddressType) {
        this.remoteAddressType = remoteAddressType;
    }

    public final void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public final void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public final void setRemoteProtocal(int remoteProtocal) {
        this.remoteProtocal = remoteProtocal;
    }
}
