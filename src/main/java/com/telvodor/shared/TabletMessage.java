/*
 * Wraps one message for the client link as a type plus an arbitrary payload. The single-argument
 * constructors pick the type from the payload: Command gives COMM, Exception gives ERR and String
 * gives INFO. equals and hashCode are both based on the type and the payload, so the two stay
 * consistent.
 */
package com.telvodor.shared;

import java.io.Serializable;

public class TabletMessage implements Serializable {

    /**
     * Must match on both ends of the object stream for deserialization to succeed.
     */
    private static final long serialVersionUID = 7528643295622776147L;

    private TabletMessageType type;
    private Object payload;

    @Override
    public int hashCode() {
        int hash = 3;
        // Each field is folded in with multiplier 17, and a null field contributes 0.
        hash = 17 * hash + (this.type != null ? this.type.hashCode() : 0);
        hash = 17 * hash + (this.payload != null ? this.payload.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TabletMessage other = (TabletMessage) obj;
        // Enum constants are singletons, so comparing by reference is enough here.
        if (this.type != other.type) {
            return false;
        }
        // Payloads match when they are the same reference (including both null) or when this
        // payload is non-null and equals the other one. A null payload never matches a non-null
        // one.
        if (this.payload != other.payload && (this.payload == null || !this.payload.equals(other.payload))) {
            return false;
        }
        return true;
    }

    public TabletMessage(TabletMessageType type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public TabletMessage(Command command) {
        this(TabletMessageType.COMM, command);
    }

    public TabletMessage(Exception ex) {
        this(TabletMessageType.ERR, ex);
    }

    public TabletMessage(String string) {
        this(TabletMessageType.INFO, string);
    }

    public TabletMessage(TabletMessage otherMessage) {
        // The payload reference is reused, so a mutable payload such as a Command is shared
        // between the two messages.
        this(otherMessage.type, otherMessage.payload);
    }

    @Override
    public String toString() {
        // The type must be non-null because name() is called on it; a null payload prints as
        // "null".
        return "TabletMessage(Type." + type.name() + ", payload = [" + payload + "])";
    }

    /**
     * @return the type
     */
    public TabletMessageType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(TabletMessageType type) {
        this.type = type;
    }

    /**
     * @return the payload
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * @param payload the payload to set
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }

}
