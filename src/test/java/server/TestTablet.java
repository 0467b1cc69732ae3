package server;

import com.telvodor.shared.TabletMessage;
import com.telvodor.shared.TabletMessageType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.Socket;

/**
 * A loopback socket client that talks to the server as the tablet does.
 */
public class TestTablet implements AutoCloseable {

    private final Socket socket;
    private final ObjectOutputStream writer;
    private final ObjectInputStream reader;

    /**
     * Connects to ServerThread.SERVERPORT, waiting up to 5 s for the server to listen.
     */
    public TestTablet() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        Socket connected = null;
        while (connected == null) {
            try {
                connected = new Socket("127.0.0.1", ServerThread.SERVERPORT);
            } catch (ConnectException ex) {
                if (System.currentTimeMillis() > end) {
                    throw ex;
                }
                Thread.sleep(50);
            }
        }
        socket = connected;
        socket.setSoTimeout(5000);
        writer = new ObjectOutputStream(socket.getOutputStream());
        writer.flush();
        reader = new ObjectInputStream(socket.getInputStream());
    }

    /**
     * Sends a message of the given type and returns the server's reply.
     */
    public TabletMessage ask(TabletMessageType type) throws Exception {
        tell(type);
        return (TabletMessage) reader.readObject();
    }

    /**
     * Sends a message of the given type, expecting no reply. Only INFO carries a text; the other
     * types are plain signals with no payload.
     */
    public void tell(TabletMessageType type) throws IOException {
        writer.writeObject(new TabletMessage(type, type == TabletMessageType.INFO ? "test tablet" : null));
        writer.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
