package data;

/**
 * State of an output device as the rest of the program sees it.
 */
public enum OutputDeviceState {

    OFFLINE,
    WAITING,
    READY
}
