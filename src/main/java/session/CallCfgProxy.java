/*
 * Holds a right value, a register value and two access code strings, assigned by final setters
 * without checks.
 */
package session;

/**
 * Right and access codes of one service.
 */
public final class CallCfgProxy {

    private int right;
    private int register;
    /**
     * The two codes are stored separately; either may be null while the other is set.
     */
    private String activeAccessCode;
    private String deactiveAccessCode;

    public final void setRight(int right) {
        this.right = right;
    }

    public final void setRegister(int register) {
        this.register = register;
    }

    public final void setActiveAccessCode(String activeAccessCode) {
        this.activeAccessCode = activeAccessCode;
    }

    public final void setDeactiveAccessCode(String deactiveAccessCode) {
        this.deactiveAccessCode = deactiveAccessCode;
    }
}
