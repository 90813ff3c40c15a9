/*
 * Exception that carries the value being emitted when an error occurred, with a message built from
 * a short text form of that value. For example, the string value abc gives the message OnError
 * while emitting onNext value: abc.
 */
package rx.exceptions;

import unnamed.Plugins;
import unnamed.SimpleTypes;

public class OnErrorThrowable$OnNextValue extends RuntimeException {
    private static final long serialVersionUID = -3454462756050397899L;

    private final Object value;

    public OnErrorThrowable$OnNextValue(Object value) {
        super("OnError while emitting onNext value: " + describeValue(value));
        // Kept so attachOnNextValue can compare it by reference.
        this.value = value;
    }

    /**
     * Checks in this order: null, exact class membership in the simple types, strings, then enums
     * by name. Anything else goes to the registered renderer, and a null result falls back to the
     * class name plus .class, such as java.lang.Object.class.
     */
    static String describeValue(Object value) {
        String className = null;
        if (value == null) {
            className = "null";
        } else if (SimpleTypes.CLASSES.contains(value.getClass())) {
            className = value.toString();
        } else if (value instanceof String) {
            className = (String) value;
        } else if (value instanceof Enum) {
            className = ((Enum<?>) value).name();
        } else {
            // let a registered renderer describe the value, else fall back to its class name
            className = Plugins.getInstance().getValueRenderer().render(value);
            if (className == null) {
                className = value.getClass().getName() + ".class";
            }
        }
        return className;
    }

    public Object getValue() {
        return value;
    }
}
