/*
 * Forwards calls received by a reflection proxy to a held delegate object; the delegate is set
 * through setDelegatee, from this package only, before the proxy is used.
 */
package com.obratec.ting.android.host.manager.bundleframework.hack;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * {@link InvocationHandler} support function for interception
 */
public class Interception {

    public static abstract class InterceptionHandler<T> implements InvocationHandler {
        private T mDelegatee;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result = null;
            try {
                // Replays the call on delegatee() with the same arguments; argument or access
                // errors are printed and null is returned.
                result = method.invoke(delegatee(), args);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // Unwraps it, so callers see the delegate's own exception.
                throw e.getTargetException();
            }
            return result;
        }

        protected T delegatee() {
            return mDelegatee;
        }

        void setDelegatee(T delegatee) {
            mDelegatee = delegatee;
        }
    }

}
