/*
 * Write-only record of an account's registration: account id, state and reason, numbers, server,
 * retry count and registered address. Each is set by a final setter that assigns without checks.
 */
package session;

/**
 * Registration result of an account.
 */
public final class CallCfgAccess {

    private int accountId;
    private int regState;
    private int reasonCode;
    private String userNumber;
    private String telNumber;
    private String server;
    /**
     * A plain int; the class neither counts retries nor resets it, so it holds whatever was last
     * set.
     */
    private int retryCountBeforeSuccess;
    /**
     * Null until set; no address format is checked.
     */
    private String registeredAddress;

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final void setRegState(int regState) {
        this.regState = regState;
    }

    public final void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public final void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public final void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public final void setServer(String server) {
        this.server = server;
    }

    public final void setRetryCountBeforeSuccess(int retryCountBeforeSuccess) {
        this.retryCountBeforeSuccess = retryCountBeforeSuccess;
    }

    public final void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }
}
