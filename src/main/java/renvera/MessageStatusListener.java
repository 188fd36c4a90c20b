package renvera;

/**
 * Registered with the chat service for message status changes; the service calls no method on it.
 */
public interface MessageStatusListener {
}
