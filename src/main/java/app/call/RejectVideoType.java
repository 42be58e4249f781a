/*
 * Names video rejection types with codes 0 to 2; getValue returns the code, and with no toString
 * override, printing a constant gives its name.
 */
package app.call;

public enum RejectVideoType {
    CALL_D_REJECTVIDEOTYPE_200(0),//回复200OK，但端口号置0
    CALL_D_REJECTVIDEOTYPE_603(1), //回复603拒绝邀请
    CALL_D_REJECTVIDEOTYPE_BUTT(2);


    private int value;

    RejectVideoType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
