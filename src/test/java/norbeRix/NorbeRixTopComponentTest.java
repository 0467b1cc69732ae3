/*
 * Drives the NorbeRix window the way a user would, by clicking its buttons and reading its labels
 * and text fields, and also queries it directly and through the shared communicator. Before each
 * test a fresh window is made, and a listener on the communicator records each output device state
 * it is told. After each test, any server thread the window started is stopped. A TestTablet on
 * the loopback socket plays the tablet, and waitFor polls for changes made on other threads.
 */
package norbeRix;

import com.telvodor.shared.TabletMessageType;

import data.OutputDeviceState;
import data.OutputDeviceStateDTO;

import interfaces.IOutputDeviceStateChange;
import interfaces.ISphero;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import protocol.Message;
import protocol.MessageType;

import server.ServerThread;
import server.TestTablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NorbeRixTopComponentTest {

    private NorbeRixTopComponent window;
    /**
     * The listener may add to this list from a thread other than the test's while the test thread
     * reads it, so a copy-on-write list keeps the two from clashing.
     */
    private final List<OutputDeviceState> notified = new CopyOnWriteArrayList<>();

    @Before
    public void openWindow() {
        window = new NorbeRixTopComponent();
        // The communicator is static and shared by all tests. addDoer replaces any earlier doer,
        // so only this test's list receives notifications.
        NorbeRixTopComponent.getCommunicator().addDoer(IOutputDeviceStateChange.class,
                (IOutputDeviceStateChange) dto -> notified.add(dto.getState()));
    }

    @After
    public void stopServer() throws InterruptedException {
        // Tests that never click connect have no server thread. Otherwise the test waits for the
        // thread to end, so that the next test does not meet a server still running on the fixed
        // ServerThread.SERVERPORT.
        if (window.serverThread != null) {
            window.serverThread.interrupt();
            window.serverThread.join();
        }
    }

    @Test
    public void opensNotConnectedAndAnswersReadyCheckAsAMessage() {
        assertTrue(texts(window).contains("Not connected"));
        assertEquals(OutputDeviceState.OFFLINE, askReadyCheck());
        // nobody does this interface yet: dropped
        assertNull(NorbeRixTopComponent.getCommunicator().send(new Message("interfaces.INobody", MessageType.CONTROL, "readyCheck", null)));
    }

    @Test
    public void connectThenCancel() throws Exception {
        click("NorbeRixTopComponent.connectTabletBT.text");
        assertEquals(NorbeRixTopComponent.State.OPENED_AND_WAITING, window.getState());
        assertTrue(texts(window).containsAll(Arrays.asList("Waiting for tablet", String.valueOf(ServerThread.SERVERPORT))));
        assertEquals(OutputDeviceState.WAITING, askReadyCheck());

        click("ConnectingInfoP.cancelConnetingBT.text");
        // The join is bounded, so a thread that ignores cancel fails the isAlive check after 5 s
        // instead of hanging the test.
        window.serverThread.join(5000);
        assertFalse(window.serverThread.isAlive());
        assertEquals(NorbeRixTopComponent.State.SOCKED_CLOSED, window.getState());
        // The listener heard exactly two changes, in this order: WAITING on connect, then OFFLINE
        // on cancel.
        assertEquals(Arrays.asList(OutputDeviceState.WAITING, OutputDeviceState.OFFLINE), notified);
    }

    @Test
    public void tabletPairsAndIsDisconnected() throws Exception {
        click("NorbeRixTopComponent.connectTabletBT.text");
        try (TestTablet tablet = new TestTablet()) {
            tablet.ask(TabletMessageType.SYN);
            waitFor(() -> window.getState() == NorbeRixTopComponent.State.PAIRED);
            assertTrue(texts(window).containsAll(Arrays.asList("Connected", "127.0.0.1", "Waiting for robot")));
            assertEquals(OutputDeviceState.WAITING, window.readyCheck().getState());
            // tell reads no reply, so the resulting state change is polled with waitFor.
            tablet.tell(TabletMessageType.ROBOK);
            waitFor(() -> window.readyCheck().getState() == OutputDeviceState.READY);
            assertTrue(texts(window).contains("Robot OK"));
            tablet.tell(TabletMessageType.ROBERR);
            waitFor(() -> window.readyCheck().getState() == OutputDeviceState.WAITING);

            // The thread is taken before the click, so the join below waits on this connection's
            // thread.
            Thread client = window.serverThread.getCommThread();
            click("PairedInfoP.disconnectBT.text");
            client.join(5000);
            assertFalse(client.isAlive());
            assertEquals(NorbeRixTopComponent.State.OPENED_AND_WAITING, window.getState());
            // Over the whole pairing, the listener received just these two WAITING notifications,
            // even though readyCheck showed READY along the way.
            assertEquals(Arrays.asList(OutputDeviceState.WAITING, OutputDeviceState.WAITING), notified);
        }
        try (TestTablet tablet = new TestTablet()) {
            tablet.ask(TabletMessageType.SYN);
            waitFor(() -> window.getState() == NorbeRixTopComponent.State.PAIRED);
        }
    }

    @Test
    public void isRegisteredWithThePlatform() throws Exception {
        // Reads the generated layer from the classpath. If it is absent, getResourceAsStream
        // returns null and the test fails with a NullPointerException.
        String layer = new String(getClass().getResourceAsStream("/META-INF/generated-layer.xml").readAllBytes(), "UTF-8");
        // opened at start, opened again from Window, stored and read through write/readProperties
        assertTrue(layer.contains("<state opened=\"true\"/>"));
        assertTrue(layer.contains("norbeRix-NorbeRixTopComponent.shadow"));
        assertTrue(layer.contains("org.netbeans.api.settings.Factory.properties"));
    }

    /**
     * The null args become an empty array in the communicator, so the zero-parameter readyCheck of
     * ISphero is invoked on its registered doer. The reply is then cast to OutputDeviceStateDTO.
     */
    private OutputDeviceState askReadyCheck() {
        Message message = new Message(ISphero.class.getName(), MessageType.CONTROL, "readyCheck", null);
        return ((OutputDeviceStateDTO) NorbeRixTopComponent.getCommunicator().send(message)).getState();
    }

    /**
     * Clicks the shown button whose text the bundle holds under key.
     */
    private void click(String key) {
        // The bundle text may hold an & marking a mnemonic, which the shown button text lacks, so
        // the & is removed before comparing.
        String text = org.openide.util.NbBundle.getMessage(Bundle.class, key).replace("&", "");
        // The first matching button in depth-first order is clicked. doClick runs its listeners on
        // the calling thread.
        for (Component component : components(window)) {
            if (component instanceof JButton && text.equals(((JButton) component).getText())) {
                ((JButton) component).doClick();
                return;
            }
        }
        throw new AssertionError("No button " + text);
    }

    private static List<String> texts(Container container) {
        List<String> texts = new ArrayList<>();
        for (Component component : components(container)) {
            if (component instanceof JLabel) {
                texts.add(((JLabel) component).getText());
            } else if (component instanceof JTextComponent) {
                texts.add(((JTextComponent) component).getText());
            }
        }
        return texts;
    }

    /**
     * Swing components are Containers, so this walks the whole tree, listing each parent before
     * its children.
     */
    private static List<Component> components(Container container) {
        List<Component> all = new ArrayList<>();
        for (Component component : container.getComponents()) {
            all.add(component);
            if (component instanceof Container) {
                all.addAll(components((Container) component));
            }
        }
        return all;
    }

    /**
     * Polls every 20 ms for up to 5 s. A condition that is already true returns at once; one still
     * false at the deadline fails with "timed out".
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
