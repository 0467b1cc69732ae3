package communicator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import protocol.Message;

/**
 * Link between a window and the rest of the program. Each interface has one doer, the object that
 * carries out the messages sent to that interface.
 */
public class Communicator {

    private final Map<String, Class<?>> interfaces = new ConcurrentHashMap<>();
    private final Map<String, Object> doers = new ConcurrentHashMap<>();

    /**
     * Registers the doer of the interface iface, in place of any earlier one.
     */
    public void addDoer(Class<?> iface, Object doer) {
        interfaces.put(iface.getName(), iface);
        doers.put(iface.getName(), doer);
    }

    /**
     * Calls the method named in the message, with its arguments, on the doer of its interface. The
     * method is looked up on the interface, so the doer's own class need not be public. A message
     * for an interface that nobody does is dropped.
     *
     * @param message the call to deliver
     * @return what the method returns, or null when the message was dropped
     */
    public Object send(Message message) {
        Object doer = doers.get(message.getInterfaceName());
        if (doer == null) {
            System.out.println("Nobody does " + message.getInterfaceName() + ", message " + message.getMethodName() + " dropped.");
            return null;
        }
        Object[] args = message.getArgs() == null ? new Object[0] : message.getArgs();
        for (Method method : interfaces.get(message.getInterfaceName()).getMethods()) {
            if (method.getName().equals(message.getMethodName()) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(doer, args);
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                } catch (InvocationTargetException ex) {
                    throw new IllegalStateException(ex.getCause());
                }
            }
        }
        throw new IllegalArgumentException("No method " + message.getMethodName() + " with " + args.length
                + " arguments in " + message.getInterfaceName());
    }
}
