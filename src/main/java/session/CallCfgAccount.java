/*
 * Holds a name, an index and a camera orientation, each set by a final setter; the index is not
 * checked against any list.
 */
package session;

/**
 * One media device.
 */
public final class CallCfgAccount {

    private String name;
    private int index;
    private int cameraOrient;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setCameraOrient(int cameraOrient) {
        this.cameraOrient = cameraOrient;
    }
}
