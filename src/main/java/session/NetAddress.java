/*
 * Holds a directory server address with a login name, a password and its length, a file path, a
 * version, a DN value and an EuaType.
 */
package session;

import app.call.EuaType;

/**
 * Address of a directory server and how to log in to it.
 */
public final class NetAddress {

    private String address;
    private String userName;
    /**
     * Of all the fields, only the password has a getter; the others are write-only through their
     * setters.
     */
    private String password;
    /**
     * Set separately rather than derived from password, so nothing here keeps it equal to
     * password.length(); an unset value stays zero.
     */
    private int passwordLen;
    private String filePath;
    private String version;
    private String dnValue;
    private EuaType euaType;

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPasswordLen(int passwordLen) {
        this.passwordLen = passwordLen;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setDnValue(String dnValue) {
        this.dnValue = dnValue;
    }

    public final void setEuaType(EuaType euaType) {
        this.euaType = euaType;
    }
}
