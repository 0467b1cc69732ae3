package interfaces;

import data.OutputDeviceStateDTO;

/**
 * The Sphero output device, as the rest of the program asks it.
 */
public interface ISphero {

    /**
     * @return the current state of the device
     */
    OutputDeviceStateDTO readyCheck();
}
