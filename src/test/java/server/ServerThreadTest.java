/*
 * Tests the socket server on its own. One ServerThread is started for the whole class on the fixed
 * ServerThread.SERVERPORT and stopped after all tests, and each test connects through a
 * TestTablet. The tests cover the replies to SYN and INFO, setting commands through the current
 * communication thread, clients that leave, and a second server started on the taken port.
 */
package server;

import com.telvodor.shared.Command;
import com.telvodor.shared.TabletMessage;
import com.telvodor.shared.TabletMessageType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ServerThreadTest {

    private static ServerThread serverThread;

    @BeforeClass
    public static void startServer() {
        serverThread = new ServerThread(null);
        serverThread.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        serverThread.interrupt();
        serverThread.join();
    }

    @Test
    public void answersSynAndInfoWithTheCurrentCommand() throws Exception {
        try (TestTablet tablet = new TestTablet()) {
            TabletMessage reply = tablet.ask(TabletMessageType.SYN);
            assertEquals(TabletMessageType.COMM, reply.getType());
            assertEquals("0.0f:0.0f:58:95:205", reply.getPayload().toString());

            // The reply text puts heading first, then speed: new Command(0.5f, 90f, 1, 2, 3) comes
            // back as 90.0f:0.5f:1:2:3.
            serverThread.getCommThread().setCommand(new Command(0.5f, 90f, 1, 2, 3));
            reply = tablet.ask(TabletMessageType.INFO);
            assertEquals(TabletMessageType.COMM, reply.getType());
            assertEquals("90.0f:0.5f:1:2:3", reply.getPayload().toString());
        }
    }

    @Test
    public void sendsTheNewValuesOfAChangedCommand() throws Exception {
        try (TestTablet tablet = new TestTablet()) {
            Command command = new Command(0.1f, 0f, 1, 2, 3);
            tablet.ask(TabletMessageType.SYN);
            serverThread.getCommThread().setCommand(command);
            assertEquals("0.0f:0.1f:1:2:3", tablet.ask(TabletMessageType.INFO).getPayload().toString());
            // a game changes and hands on the same command object
            command.setSpeed(0.2f);
            command.setHeading(180f);
            // setCommand is called again with the same object, changed in place. The SYN reply
            // must show the new 180.0f and 0.2f, not the values sent first.
            serverThread.getCommThread().setCommand(command);
            assertEquals("180.0f:0.2f:1:2:3", tablet.ask(TabletMessageType.SYN).getPayload().toString());
        }
    }

    @Test
    public void aClientThatLeavesEndsItsThread() throws Exception {
        CommunicationThread commThread;
        try (TestTablet tablet = new TestTablet()) {
            tablet.ask(TabletMessageType.SYN);
            commThread = serverThread.getCommThread();
        }
        // The join is bounded, so a thread that does not end fails the assertion instead of
        // hanging the test.
        commThread.join(5000);
        assertFalse(commThread.isAlive());
    }

    @Test
    public void aClientThatLeavesBeforeTheHandshakeIsNotTakenOn() throws Exception {
        try (TestTablet tablet = new TestTablet()) {
            tablet.ask(TabletMessageType.SYN);
        }
        CommunicationThread last = serverThread.getCommThread();
        // Connects and closes at once without sending anything. After 1 s, the server must still
        // report the earlier communication thread.
        new Socket("127.0.0.1", ServerThread.SERVERPORT).close();
        Thread.sleep(1000);
        assertSame(last, serverThread.getCommThread());
    }

    @Test
    public void aServerWhosePortIsTakenEndsWithoutCrashing() throws Exception {
        try (TestTablet tablet = new TestTablet()) {
            ServerThread second = new ServerThread(null);
            Throwable[] crash = new Throwable[1];
            // The one-element array lets the lambda record any exception. Null afterwards means
            // the thread ended without an uncaught exception.
            second.setUncaughtExceptionHandler((thread, ex) -> crash[0] = ex);
            second.start();
            second.join(5000);
            assertFalse(second.isAlive());
            assertNull(crash[0]);
        }
    }
}
