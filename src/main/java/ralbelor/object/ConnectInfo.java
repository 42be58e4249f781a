/*
 * Holds a device address with a control port and a data port as plain fields read and written
 * through accessors.
 */
package ralbelor.object;

/**
 * 功能描述: connectInfo<BR>
 */
public class ConnectInfo extends BaseObject {

    /**
     * Until a setter replaces them, both ports read 0 and the address reads as an empty string
     * rather than null.
     */
    private int ctrlPort = 0;
    private int dataPort = 0;
    private String devAddr = "";

    public int getCtrlPort() {
        return ctrlPort;
    }

    public int getDataPort() {
        return dataPort;
    }

    public String getDevAddr() {
        return devAddr;
    }

    public void setCtrlPort(int ctrlPort) {
        this.ctrlPort = ctrlPort;
    }

    public void setDataPort(int dataPort) {
        this.dataPort = dataPort;
    }

    public void setDevAddr(String devAddr) {
        this.devAddr = devAddr;
    }

}
