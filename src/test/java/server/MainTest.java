/*
 * Runs the program's main on a daemon thread, since it is never stopped and must not hold the JVM
 * open. A TestTablet then checks that the command sent to the tablet changes over time.
 */
package server;

import com.telvodor.shared.Command;
import com.telvodor.shared.TabletMessageType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MainTest {

    @Test
    public void feedsTheGamesCommandsToTheTablet() throws Exception {
        Thread main = new Thread(() -> {
            try {
                Main.main(new String[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        main.setDaemon(true);
        main.start();
        try (TestTablet tablet = new TestTablet()) {
            assertEquals("0.0f:0.0f:58:95:205", tablet.ask(TabletMessageType.SYN).getPayload().toString());
            // Main sets prepareGame's command once the tablet has spoken, then a new one every 3 s.
            Thread.sleep(1000);
            assertEquals("0.0f:0.5f:255:20:147", tablet.ask(TabletMessageType.INFO).getPayload().toString());
            Thread.sleep(3000);
            Command counted = (Command) tablet.ask(TabletMessageType.INFO).getPayload();
            // Only checks that the speed differs from prepareGame's 0.5 after a further 3 s, not
            // which value was counted.
            assertNotEquals(0.5f, counted.getSpeed(), 0f);
        }
    }
}
