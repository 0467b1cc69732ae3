package games;

import com.telvodor.shared.Command;

import server.ServerThread;

public abstract class AbstractSpheroGame {

    protected Command command;
    protected double oldEegValue;
    protected long commandInterval;
    protected ServerThread serverThread;

    //well known colors for initialization
    public int[] purple = new int[]{160, 0, 255};
    public int[] royalBlue = new int[]{58, 95, 205};
    public int[] lawnGreen = new int[]{124, 252, 0};
    public int[] springgreen = new int[]{0, 255, 127};
    public int[] pink = new int[]{255, 20, 147};
    public int[] yellow = new int[]{255, 255, 0};

    public AbstractSpheroGame() {
        this.commandInterval = 1000;
        this.command = new Command();

        this.serverThread = new ServerThread(null);
        Thread t1 = new Thread(serverThread);
        t1.start();
        System.out.println("Socket was started");
    }

    /**
     * preparing game, setting initial values, returning initial command
     *
     * @return initial command
     */
    public abstract Command prepareGame();

    /**
     * counting command to be send
     *
     * @param currentEegValue current eeeg value
     * @return command to be send
     */
    public abstract Command countCommandToSend(double currentEegValue);

    public ServerThread getServerThread() {
        return serverThread;
    }

    public void setServerThread(ServerThread serverThread) {
        this.serverThread = serverThread;
    }

}
