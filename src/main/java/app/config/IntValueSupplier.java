/*
 * Supplies the current numeric value of the shared ServiceFlags object, narrowed to an int and
 * boxed as an Integer.
 */
package app.config;

import java.util.List;

import runtime.ServiceFlags;

public final class IntValueSupplier implements ValueSupplier {

    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object getValue() {
        List flags = FlagDefinitions.ALL;
        Object value = Integer.valueOf((int) ServiceFlags.INSTANCE.get().numericValue());
        return value;
    }
}
