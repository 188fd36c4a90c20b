package app.valnodex;

import functions.Function0;

// Supplies the value computed from its owner when invoked
class LazyValueSupplier implements Function0 {
    private final ActivityContextHelper owner;

    public LazyValueSupplier(ActivityContextHelper owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ActivityContextHelper.computeValue(this.owner);
    }
}
