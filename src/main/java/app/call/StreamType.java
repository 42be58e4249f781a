/*
 * Numbers stream kinds 0 to 4, giving the code as an int through getValue and as text through
 * toString.
 */
package app.call;

/**
 * 当前共享BFCP的类型 remote:远端音视频BFCP  local:本端音视频BFCP
 */
public enum StreamType {
    remote(0),
    local(1),
    preview(2),
    bfcp(3),
    but(4);

    private int value;

    StreamType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
