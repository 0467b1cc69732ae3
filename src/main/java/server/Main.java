package server;

import com.telvodor.shared.Command;

import games.ColorBasicSpheroGame;

import java.util.Random;

/**
 * Class for testing purposes, can be used as standalone app
 */
public class Main {

    /**
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        Random random = new Random();
            
        ColorBasicSpheroGame game = new ColorBasicSpheroGame();

        //run until connection synchronized
        while (!game.getServerThread().isReady()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        CommunicationThread commThread = game.getServerThread().getCommThread();
        Command command = game.prepareGame();
        //then run regularly until the process is stopped
        while (true) {
            //check sync
            if (commThread != null) {
                System.out.println("Command: " + command);
                if (command != null) {
                    commThread.setCommand(command);
                }
                //sleep till next command count
                Thread.sleep(commThread.getSendingInterval());

                //count new command to send
                command = game.countCommandToSend(getTestEegValue(random));
            }
        }
    }

    /**
     * test eeg value - returns random EEG value from range 3.5 - 18
     *
     * @param random randomizer
     * @return random test EEG value
     */
    private static double getTestEegValue(Random random) {
        double min = 3.5;
        double max = 18.0;
        double range = max - min;
        double scaled = random.nextDouble() * range;
        double shifted = scaled + min;
        return shifted;
    }

}
