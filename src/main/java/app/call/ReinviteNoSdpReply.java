/*
 * Enumerates options, coded 0 to 3, for which media capability set a reply offer is based on;
 * toString prints the code, and there is no lookup from a code to a constant.
 */
package app.call;

public enum ReinviteNoSdpReply {
    CALL_E_REINVITE_NOSDP_REPLY_CURRENT_CAP(0),//当前媒体能力集为基准回复offer
    CALL_E_REINVITE_NOSDP_REPLY_STARTCALL_CAP(1),//呼叫媒体能力集的但剔除当前不支持的编码为基准回复offer
    CALL_E_REINVITE_NOSDP_REPLY_ALL_CAP(2),//已配置的媒体能力集为基准回复offer
    CALL_E_REINVITE_NOSDP_REPLY_MODE_BUTT(3);

    private int value;

    ReinviteNoSdpReply(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
