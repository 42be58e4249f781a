/*
 * Lists whether a connection also sends or only connects, plus an invalid marker. Each constant
 * carries an int index that getIndex returns and toString prints.
 */
package ralbelor.object;

/**
 * 功能描述: 连接发送类型<BR>
 */
public enum ConnectSendType {

    /**
     * 连接并发送AIRCLIENT_SEND_TYPE_CONNECT_AND_SEND
     */
    RALBELOR_SEND_TYPE_CONNECT_AND_SEND(0),
    /**
     * 连接但不发送 RALBELOR_SEND_TYPE_CONNECT_NOT_SEND
     */
    RALBELOR_SEND_TYPE_CONNECT_NOT_SEND(1),
    /**
     * 无效参数
     */
    RALBELOR_SEND_TYPE_BUTT(2);

    /******************************************************************************************************************
     * Properties
     ******************************************************************************************************************/
    private int index = 0;

    /**
     * Indexes follow declaration order 0 to 2; RALBELOR_SEND_TYPE_BUTT marks an invalid
     * parameter.
     */
    private ConnectSendType(int index)
    {
        this.index = index;
    }

    /**
     * Returns the index fixed at declaration: 0 to connect and send, 1 to connect only, 2 for the
     * invalid marker.
     */
    public final int getIndex()
    {
        return index;
    }

    /**
     * Prints the index rather than the name, so RALBELOR_SEND_TYPE_CONNECT_NOT_SEND becomes "1"
     * when concatenated into a string.
     */
    @Override
    public final String toString()
    {
        return String.valueOf(index);
    }

}
