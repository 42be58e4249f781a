/*
 * Pairs an account id with an int flag; both default to 0, so an unset flag reads as 0.
 */
package session;

/**
 * Convene flag of an account.
 */
public final class CallCfgAuth {

    private int accountId;
    private int flag;

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }
}
