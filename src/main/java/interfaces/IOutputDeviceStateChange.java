package interfaces;

import data.OutputDeviceStateDTO;

/**
 * Done by whoever wants to hear of an output device's state changes.
 */
public interface IOutputDeviceStateChange {

    /**
     * Names of the methods, as a message names them.
     */
    enum Method {

        outputDeviceStateChanged
    }

    /**
     * @param state the device's new state
     */
    void outputDeviceStateChanged(OutputDeviceStateDTO state);
}
