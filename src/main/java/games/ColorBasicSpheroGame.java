/*
 * Turns a stream of EEG readings into robot Commands. Each reading is checked against a fixed
 * threshold and then against the previous reading, which picks the speed, heading and color.
 * countCommandToSend changes one Command held in this class and returns that same object on every
 * call, so a caller that keeps an earlier result sees it change.
 */
package games;

import com.telvodor.shared.Command;

public class ColorBasicSpheroGame extends AbstractSpheroGame {

    private float frontHeading;
    private float backHeading;
    private double requiredValue;
    private Command command;

    public ColorBasicSpheroGame() {
        this.frontHeading = 0;
        this.backHeading = 180;
        // A reading strictly above this threshold takes priority over any trend between readings.
        this.requiredValue = 13;
        this.command = new Command();
        this.oldEegValue = 0;
    }

    @Override
    public Command prepareGame() {
        // Returns a new Command at half speed and front heading, separate from the object that
        // countCommandToSend reuses.
        return new Command(0.5f, this.frontHeading, pink[0], pink[1], pink[2]);
    }

    @Override
    public Command countCommandToSend(double currentEegValue) {

        //if current value is bigger than required value, go for him quickly
        if (currentEegValue > this.requiredValue) {
            // For example, reading 14 > 13 gives speed 0.2, back heading and green, whatever the
            // previous reading was.
            this.command.setSpeed(0.2f);
            this.command.setHeading(this.backHeading);
            this.command.setRGBColor(lawnGreen[0], lawnGreen[1], lawnGreen[2]);
        //getting lower go back
        } else if (currentEegValue < this.oldEegValue) {
            this.command.setSpeed(0.1f);
            this.command.setHeading(this.frontHeading);
            this.command.setRGBColor(pink[0], pink[1], pink[2]);
            //getting bigger, go ahead
        } else if (currentEegValue > this.oldEegValue) {
            this.command.setSpeed(0.1f);
            this.command.setHeading(this.backHeading);
            this.command.setRGBColor(yellow[0], yellow[1], yellow[2]);
            //no value change, stop
        } else {
            // The heading is left as it was. The first reading of exactly 0 lands here, because
            // oldEegValue starts at 0.
            this.command.setSpeed(0.0f);
            this.command.setRGBColor(royalBlue[0], royalBlue[1], royalBlue[2]);

        }
        // Stored in every branch, including the above-threshold one, so the next trend is measured
        // from this reading.
        this.oldEegValue = currentEegValue;
        return this.command;

    }

}
