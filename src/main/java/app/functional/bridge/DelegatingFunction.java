/*
 * Binds one AppHub to the one-argument l_2 interface, passing each ComponentStateException to
 * AppHub.handleStateException with that owner.
 */
package app.functional.bridge;

import mo0.l_2;

class DelegatingFunction implements l_2 {
    private final AppHub owner;

    public DelegatingFunction(AppHub owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg1) {
        return AppHub.handleStateException(this.owner, (ComponentStateException) arg1);
    }
}
