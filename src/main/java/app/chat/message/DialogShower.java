package app.chat.message;

/**
 * A pay action that MainActivity takes through addPayActionListener / removePayActionListener.
 */
public interface DialogShower {
}
