/*
 * A single yes-or-no check that LoginGate consults before running its success callback.
 */
package app.login.gate;

public interface LoginCondition {

    /**
     * 是否已满足某条件
     */
    boolean isSatisfied();
}
