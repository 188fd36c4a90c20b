package app.actioncontext;

/**
 * The context that BaseAction2.apply acts on; each action type reads what it needs from its own
 * implementation.
 */
public interface ActionContext {
}
