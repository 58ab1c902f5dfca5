/*
 * Supplies the value held by the SettingsValues object that the supplier of
 * ServiceSettings.INSTANCE returns, through the ValueSupplier interface.
 */
package app.config;

import java.util.List;

import runtime.ServiceSettings;
import runtime.SettingsValues;

public final class ServiceValueSupplier implements ValueSupplier {

    public static final ServiceValueSupplier INSTANCE = new ServiceValueSupplier();

    @Override
    public final Object getValue() {
        List flags = FlagDefinitions.ALL;
        Object value = ((SettingsValues) ServiceSettings.INSTANCE.supplier.get()).value();
        return value;
    }
}
