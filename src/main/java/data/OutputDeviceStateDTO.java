package data;

import java.io.Serializable;

/**
 * State of the output device with the given name, as sent through the communicator.
 */
public class OutputDeviceStateDTO implements Serializable {

    private final String deviceName;
    private OutputDeviceState state;

    public OutputDeviceStateDTO(String deviceName, OutputDeviceState state) {
        this.deviceName = deviceName;
        this.state = state;
    }

    /**
     * @return the name of the device
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @return the state
     */
    public OutputDeviceState getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(OutputDeviceState state) {
        this.state = state;
    }
}
