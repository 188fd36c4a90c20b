/*
 * Property reference base class that carries a synthetic flag from bit 1 of flags. A synthetic
 * reference computes to itself and refuses getReflected, so toString falls back to the plain
 * "property name" text. Two y_2 objects are equal on owner, name, signature and bound receiver;
 * other so0.k_2 objects are compared with the computed reflected form.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;

public abstract class y_2 extends d_2 implements so0.k_2 {
    /**
     * False for the no-argument constructor.
     */
    private final boolean synthetic;

    @Override
    @SinceKotlin(version = "1.1")
    protected so0.k_2 getReflected() {
        // Checked before the superclass is asked, so a synthetic reference never reaches
        // reflection lookup.
        if (this.synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        return (so0.k_2) super.getReflected();
    }

    // Bit 0 of flags marks a top-level owner, bit 1 a synthetic Java property.
    @SinceKotlin(version = "1.4")
    public y_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.synthetic = (flags & 2) == 2;
    }

    public y_2() {
        this.synthetic = false;
    }

    @Override
    public so0.c_2 compute() {
        // Returning this makes toString take its fallback branch.
        if (this.synthetic) {
            return this;
        }
        return super.compute();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof y_2) {
            d_2 other = (y_2) obj;
            if (getOwner().equals(other.getOwner()) && getName().equals(other.getName()) && getSignature().equals(other.getSignature()) && n_2.b(getBoundReceiver(), other.getBoundReceiver())) {
                return true;
            }
            return false;
        } else if (!(obj instanceof so0.k_2)) {
            return false;
        } else {
            // Lets a y_2 equal a non-y_2 so0.k_2 when that object equals this reference's computed
            // form.
            return obj.equals(compute());
        }
    }

    @Override
    public int hashCode() {
        // The bound receiver is left out, yet any two y_2 objects equal under the first branch
        // share owner, name and signature and so share a hash.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public String toString() {
        so0.c_2 reflected = compute();
        // Uses the reflected object's text when compute found one other than this.
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
