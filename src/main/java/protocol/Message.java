package protocol;

import java.io.Serializable;

/**
 * A call of the method methodName with the arguments args, on whoever does the interface
 * interfaceName.
 */
public class Message implements Serializable {

    private final String interfaceName;
    private final MessageType type;
    private final String methodName;
    private final Object[] args;

    public Message(String interfaceName, MessageType type, String methodName, Object[] args) {
        this.interfaceName = interfaceName;
        this.type = type;
        this.methodName = methodName;
        this.args = args;
    }

    /**
     * @return the fully qualified name of the interface
     */
    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * @return the type
     */
    public MessageType getType() {
        return type;
    }

    /**
     * @return the methodName
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * @return the args
     */
    public Object[] getArgs() {
        return args;
    }
}
