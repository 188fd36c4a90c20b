/*
 * Abstract action with public type and flag ints, applied to an ActionContext.
 */
package app.action;

import androidx.annotation.NonNull;

import app.actioncontext.ActionContext;

public abstract class BaseAction2 {

    public int actionType;
    public int actionFlags;

    public abstract void apply(@NonNull ActionContext ctx);
}
