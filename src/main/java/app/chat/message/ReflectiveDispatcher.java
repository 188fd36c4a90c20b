/*
 * Dispatcher that takes a class, an int and any number of arguments.
 */
package app.chat.message;

public interface ReflectiveDispatcher {
    void dispatch(Class<?> cls, int i, Object... objArr);
}
