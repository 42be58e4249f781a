/*
 * Builds a Session and prints its string form to standard output.
 */
package mimenia;

import session.Session;

/**
 * SDK打包入口
 * 
 * @ClassName： Main
 * 
 */
public class Main
{
    public static void main(String args[])
    {
        Session session = new Session();
        System.out.print(session);
    }
}
