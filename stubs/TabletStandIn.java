/**
 * Stand-in for the tablet, an Android app on another device that is not part of this project. It
 * connects to the server, sends SYN, then a message every few seconds, and prints each reply.
 *
 * Run against the compiled classes:
 * java -cp target/classes stubs/TabletStandIn.java [host] [port] [count] [type...]
 *
 * host defaults to localhost, port to ServerThread.SERVERPORT and count to 10. The i-th message
 * after SYN is the i-th type given (SYN, INFO, ROBOK or ROBERR), or INFO past the given types.
 */

import com.telvodor.shared.TabletMessage;
import com.telvodor.shared.TabletMessageType;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import server.ServerThread;

public class TabletStandIn {

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "localhost";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : ServerThread.SERVERPORT;
        int count = args.length > 2 ? Integer.parseInt(args[2]) : 10;
        try (Socket socket = new Socket(host, port)) {
            ObjectOutputStream writer = new ObjectOutputStream(socket.getOutputStream());
            writer.flush();
            ObjectInputStream reader = new ObjectInputStream(socket.getInputStream());
            System.out.println("Connected to " + host + ":" + port);
            send(writer, reader, TabletMessageType.SYN);
            for (int i = 0; i < count; i++) {
                Thread.sleep(2000);
                send(writer, reader, args.length > 3 + i ? TabletMessageType.valueOf(args[3 + i]) : TabletMessageType.INFO);
            }
        }
        System.out.println("Tablet stand-in done.");
    }

    /**
     * Sends a message of the given type and, for SYN and INFO, prints the server's reply.
     */
    private static void send(ObjectOutputStream writer, ObjectInputStream reader, TabletMessageType type) throws Exception {
        writer.writeObject(new TabletMessage(type, "tablet stand-in"));
        writer.flush();
        System.out.println("Sent " + type);
        if (type == TabletMessageType.SYN || type == TabletMessageType.INFO) {
            System.out.println("Received: " + reader.readObject());
        }
    }
}
