/*
 * Holds a user name and password, set one at a time; with no getters here, they are read through
 * the inherited toString.
 */
package ralbelor.object;

/**
 * 功能描述: 鉴权信息<BR>
 */
public class AuthInfo extends BaseObject {

    private String userName;

    private String userPwd;

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd)
    {
        this.userPwd = userPwd;
    }

}
