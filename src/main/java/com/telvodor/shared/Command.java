/*
 * Holds one drive instruction for the robot, made of a speed, a heading and an RGB color, and is
 * serializable so it can travel as the payload of a TabletMessage over Java object streams. The
 * game logic fills it through the constructors or setters, and the communication thread sends it
 * to the client. toString gives a colon-separated text form that lists the heading first, then the
 * speed (each with an "f" suffix), then red, green and blue; for example, heading 180 with speed
 * 0.2 and color 124,252,0 gives "180.0f:0.2f:124:252:0".
 */
package com.telvodor.shared;

import java.io.Serializable;

public class Command implements Serializable {

    /**
     * Both ends of the object stream must agree on this value, or deserializing a Command fails
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 8528643295622776148L;

    private float speed;

    private float heading;

    private int red;
    private int green;
    private int blue;
    
    private static final String DELIMITER = ":";
    private static final String FLOAT_SUFFIX = "f";

    public Command() {
    }

    /**
     * The array needs at least three elements, read as red, green and blue; a shorter array throws
     * ArrayIndexOutOfBoundsException, and any extra elements are ignored.
     */
    public Command(float speed, float heading, int[] color) {
        this(speed, heading, color[0], color[1], color[2]);

    }

    /**
     * No range check is done, so any int is stored as a color value.
     */
    public Command(float speed, float heading, int redValue, int greenValue, int blueValue) {
        this.speed = speed;
        this.heading = heading;
        this.red = redValue;
        this.green = greenValue;
        this.blue = blueValue;

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Heading is written before speed, which is the reverse of the constructor's argument
        // order.
        return sb.append(String.valueOf(getHeading())).append(FLOAT_SUFFIX).append(DELIMITER)
                .append(String.valueOf(getSpeed())).append(FLOAT_SUFFIX).append(DELIMITER)
                .append(String.valueOf(getRedValue())).append(DELIMITER)
                .append(String.valueOf(getGreenValue())).append(DELIMITER)
                .append(String.valueOf(getBlueValue())).toString();
    }

    /**
     * Replaces all three channels in one call.
     */
    public void setRGBColor(int redValue, int greenValue, int blueValue) {
        this.red = redValue;
        this.green = greenValue;
        this.blue = blueValue;
    }

    /**
     * @return the speed
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * @param speed the speed to set
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * @return the heading
     */
    public float getHeading() {
        return heading;
    }

    /**
     * @param heading the heading to set
     */
    public void setHeading(float heading) {
        this.heading = heading;
    }

    /**
     * @return the red
     */
    public int getRedValue() {
        return red;
    }

    /**
     * @param redValue the red to set
     */
    public void setRedValue(int redValue) {
        this.red = redValue;
    }

    /**
     * @return the green
     */
    public int getGreenValue() {
        return green;
    }

    /**
     * @param greenValue the green to set
     */
    public void setGreenValue(int greenValue) {
        this.green = greenValue;
    }

    /**
     * @return the blue
     */
    public int getBlueValue() {
        return blue;
    }

    /**
     * @param blueValue the blue to set
     */
    public void setBlueValue(int blueValue) {
        this.blue = blueValue;
    }
}
