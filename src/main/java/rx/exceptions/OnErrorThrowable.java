/*
 * Attaches an emitted value to a throwable as its innermost cause, unless that exact value is
 * already attached there.
 */
package rx.exceptions;

import unnamed.ThrowableUtils;

public final class OnErrorThrowable extends RuntimeException {
    private static final long serialVersionUID = -569558213262703934L;

    /**
     * Compares by reference (==), so an equal but distinct value still adds a new cause. The same
     * throwable object is returned either way, changed in place.
     */
    public static Throwable attachOnNextValue(Throwable throwable, Object value) {
        Throwable t = ThrowableUtils.getLastCause(throwable);
        if (t != null && t instanceof OnErrorThrowable$OnNextValue && ((OnErrorThrowable$OnNextValue) t)
            .getValue() == value) {
            return throwable;
        } else {
            ThrowableUtils.addCause(throwable, new OnErrorThrowable$OnNextValue(value));
            return throwable;
        }
    }
}
