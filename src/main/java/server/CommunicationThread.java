/*
 * Serves one connected client over its socket. The constructor opens the object streams, then
 * run() loops, reading TabletMessages. SYN and INFO are each answered with a COMM message carrying
 * the current Command. ROBOK and ROBERR are passed to the parent as robot state when a parent
 * exists. Another thread swaps in new commands through setCommand, and the volatile field makes
 * them visible to the loop. The loop ends on any IOException and then closes the streams and the
 * socket.
 */
package server;

import com.telvodor.shared.Command;
import com.telvodor.shared.TabletMessage;
import com.telvodor.shared.TabletMessageType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import norbeRix.NorbeRixTopComponent;
import norbeRix.PairedInfoP;

import org.openide.util.Exceptions;

public class CommunicationThread extends Thread {

    private Socket clientSocket;
    private ObjectInputStream reader;
    private ObjectOutputStream writer;
    
    //default interval 3 seconds
    private long sendingInterval = 3000;
    
    private volatile Command command;    //starting command
    private boolean endGame;
    private volatile boolean ready = false;
    private NorbeRixTopComponent parent;

    public CommunicationThread(Socket clientSocket, NorbeRixTopComponent parent) throws IOException {
        this.clientSocket = clientSocket;
        this.parent = parent;

        try {
            System.out.println("Creating streams...");
            System.out.println("Opening writer...");
            // The writer is created and flushed first because the ObjectInputStream constructor
            // blocks until it reads the peer's stream header; if both ends opened their reader
            // first, each would wait on the other.
            this.writer = new ObjectOutputStream(clientSocket.getOutputStream());
            System.out.println("Writer opened!");
            this.writer.flush();
            System.out.println("flushed!");
            System.out.println("Opening reader...");
            this.reader = new ObjectInputStream(clientSocket.getInputStream());
            System.out.println("Reader opened!");
        } catch (IOException e) {
            // The socket is closed before rethrowing so a failed setup leaves no open connection
            // behind.
            clientSocket.close();
            throw e;
        }
        // Until setCommand is called, requests are answered with zero speed, zero heading and
        // color 58,95,205.
        this.command = new Command(0.0f, 0.0f, new int[]{58, 95, 205});
        System.out.println("Streams DONE!");
    }

    @Override
    public void run() {
        System.out.println("Comm thread started successfully...");
        TabletMessage clientMessage = null;
        this.endGame = false;
        boolean nothingReadReported = false;

        // readObject blocks until data arrives, so the interrupt flag is only checked between
        // messages; in practice the loop ends when the socket is closed and the read throws an
        // IOException.
        while (!Thread.currentThread().isInterrupted()) {
            try {

                try {
                    clientMessage = (TabletMessage) this.reader.readObject();
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                    System.err.println("Chyba pri deserializaci TabletMessage");
                    clientMessage = null;
                }

                if (clientMessage != null) {
                    System.out.println("Recieved message from client: " + clientMessage);
                    // Any successfully read message sets ready, not only SYN, and nothing in this
                    // class sets it back to false.
                    this.ready = true;
                    if (clientMessage.getType() == TabletMessageType.SYN) {

                        TabletMessage messageToSend = new TabletMessage(this.command);
                        System.out.println("Command to send: " + messageToSend);
                        // reset() clears the stream's table of objects it has already written.
                        // Without it, a Command object that was sent before and then changed by
                        // setters would go out as a back-reference, and the client would see the
                        // old values.
                        this.writer.reset();
                        this.writer.writeObject(messageToSend);
                        this.writer.flush();
                    }
                    if (clientMessage.getType() == TabletMessageType.INFO) {
                        TabletMessage messageToSend = new TabletMessage(this.command);
                        System.out.println("Command to send: " + messageToSend);
                        this.writer.reset();
                        this.writer.writeObject(messageToSend);
                        this.writer.flush();
                    }
                    // Robot state is forwarded only when a parent was given; a null parent, as in
                    // standalone use, skips it.
                    if (clientMessage.getType() == TabletMessageType.ROBOK && this.parent != null) {
                        this.parent.setRobotState(PairedInfoP.State.ROBOT_OK);
                    }
                    if (clientMessage.getType() == TabletMessageType.ROBERR && this.parent != null) {
                        this.parent.setRobotState(PairedInfoP.State.WAITING_FOR_ROBOT);
                    }
                } else {
                    // The flag limits this notice to once per thread instead of once per loop
                    // pass.
                    if (!nothingReadReported) {
                        System.out.println("No message from client was read.");
                        nothingReadReported = true;
                    }
                }
            } catch (IOException e) {
                // Covers the client closing the connection and safelyTerminate closing the socket
                // from another thread; both end the loop.
                System.out.println("Connection closed: " + e);
                break;
            }
        }
        safelyTerminate();
    }

    /////////////////// UTILITY METHODS ////////////////////
    public void safelyTerminate() {
        try {
            // Closes the reader, then the writer, then the socket; if one close throws, the closes
            // after it in this block are skipped.
            this.reader.close();
            this.writer.close();
            this.clientSocket.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * @return the ready
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * @return the command
     */
    public Command getCommand() {
        return command;
    }

    /**
     * @param command the command to set
     */
    public void setCommand(Command command) {
        // The new command is used from the next SYN or INFO reply on.
        this.command = command;
    }

    /**
     * @return the endGame
     */
    public boolean isEndGame() {
        return endGame;
    }

    /**
     * @param endGame the endGame to set
     */
    public void setEndGame(boolean endGame) {
        this.endGame = endGame;
    }

    /**
     * @return the sendingInterval
     */
    public long getSendingInterval() {
        return sendingInterval;
    }

    /**
     * @param sendingInterval the sendingInterval to set
     */
    public void setSendingInterval(long sendingInterval) {
        this.sendingInterval = sendingInterval;
    }

    public String getClientAddress() {
       return this.clientSocket.getInetAddress().getHostAddress();
    }
    public String getClientName() {
       // Unlike getClientAddress, getHostName may perform a reverse name lookup.
       return this.clientSocket.getInetAddress().getHostName();
    }
}
