/*
 * Listens on TCP port 6001 and gives each accepted client its own CommunicationThread, keeping
 * only the newest one. When a client connects, the new thread is stored before the previous one is
 * closed, and the parent, if present, is set to PAIRED. Other threads read the volatile commThread
 * through isReady and getCommThread to poll for a synchronized client. If the server socket cannot
 * be opened, the thread only logs the error and returns.
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.openide.util.Exceptions;

import norbeRix.NorbeRixTopComponent;

public class ServerThread extends Thread {

    public static final int SERVERPORT = 6001;
    private ServerSocket serverSocket;
    volatile CommunicationThread commThread;
    private NorbeRixTopComponent parent;

    public ServerThread(NorbeRixTopComponent parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket(SERVERPORT);
            // The one-second accept timeout lets the loop recheck the interrupt flag even when no
            // client connects.
            serverSocket.setSoTimeout(1000);
            System.out.println("INET IP ADDRESS:" + InetAddress.getLocalHost());
            System.out.println("LOCAL SOCKET ADDRESS IP ADDRESS:" + serverSocket.getLocalSocketAddress());

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Socket socket = serverSocket.accept();
                System.out.println("Client connected!");
                System.out.println("remote socket address: " + socket.getRemoteSocketAddress().toString());
                System.out.println("socket address: " + socket.getInetAddress().toString());

                // Keeps the old thread so it can be closed after the new one replaces it; closing
                // its socket makes its read loop end.
                CommunicationThread previous = commThread;
                commThread = new CommunicationThread(socket, this.parent);
                if (previous != null) {
                    previous.safelyTerminate();
                }
                commThread.start();
                if (this.parent != null) {
                    this.parent.setState(NorbeRixTopComponent.State.PAIRED);
                }


            } //do nothing (waiting for a client) if timeout of accepting method is not yet reached
            catch (SocketTimeoutException sockEx) {
            } catch (IOException e) {
                // Other I/O errors, such as stream setup failing in the CommunicationThread
                // constructor, are logged, and the loop keeps accepting.
                e.printStackTrace();
            }
        }
        try {
            // Reached only after an interrupt, and it frees the port.
            serverSocket.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);

        }
        System.out.println("Server thread died :(");
    }

    public void terminateClient() {
        // Requires a connected client, because commThread is dereferenced without a null check.
        this.commThread.safelyTerminate();
        this.commThread = null;
    }

    /**
     * @return the commThread
     */
    public CommunicationThread getCommThread() {
        return commThread;
    }

    /**
     * Stays false until a client has connected and sent at least one message.
     */
    public boolean isReady() {
        if (this.commThread == null) {
            return false;
        }
        return this.commThread.isReady();
    }

    public String getSocketAddress()  {
        // Returns null until run() has created the server socket.
        if (serverSocket == null) {
            return null;
        }
        String address;
        try {
            // Reports the local host's address rather than the socket's bound address, and falls
            // back to a fixed error text if the lookup fails.
            address = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException ex) {
            address = "ERROR, RESTART PLOX";
            
        }
        return address;
    }

    public int getSocketPort() {
        return SERVERPORT;
    }
    
    public String getClientAddress() {
        // Like getClientName, this requires a connected client, since commThread is dereferenced
        // directly.
        return this.commThread.getClientAddress();
    }

     public String getClientName() {
        return this.commThread.getClientName();
    }
    
}
