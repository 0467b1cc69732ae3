package protocol;

/**
 * Kind of a message sent through the communicator.
 */
public enum MessageType {

    CONTROL
}
