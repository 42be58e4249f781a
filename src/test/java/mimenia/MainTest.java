/*
 * Runs Main.main with standard output captured and expects exactly the empty session XML, with no
 * trailing newline. The original stream is restored in finally even if main throws.
 */
package mimenia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

    @Test
    public void printsTheSessionInThePackagesXmlForm() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("<tupCall><Session></Session></tupCall>", printed.toString());
    }
}
