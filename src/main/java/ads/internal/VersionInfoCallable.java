/*
 * Builds a VersionInfo when called. If the VERSION_INFO_ENABLED flag in the global FlagRegistry is
 * on and the provider's codec names include any of four ad format names, the version comes from a
 * second read of the flag: the fixed string when that read is true, null when it is false. In
 * every other case the version is null.
 */
package ads.internal;

import java.util.Set;
import java.util.concurrent.Callable;

public final class VersionInfoCallable implements Callable {
    public final CapabilityProvider capabilityProvider;

    public VersionInfoCallable(CapabilityProvider capabilityProvider) {
        this.capabilityProvider = capabilityProvider;
    }

    @Override
    public final Object call() {
        CapabilityProvider capabilityProvider = this.capabilityProvider;
        // getClass() makes a null capabilityProvider fail with NullPointerException before the
        // flag lookup.
        capabilityProvider.getClass();
        Flag flag = Flags.VERSION_INFO_ENABLED;
        config.FlagRegistry flagRegistry = config.FlagRegistry.INSTANCE;
        // Unboxing throws NullPointerException if the registry holds no value for the flag.
        boolean enabled = (Boolean) flagRegistry.values.get(flag);
        String noVersion = null;
        if (enabled) {
            Set set = capabilityProvider.codecNames;
            if (set.contains("rewarded") || set.contains("interstitial") || set.contains("native") || set.contains("banner")) {
                AdInfoProvider adInfo = runtime.Services.INSTANCE.adInfo;
                String version = ((Boolean) flagRegistry.values.get(flag)).booleanValue() ? "a.1.3.31-google_20220407" : noVersion;
                return new VersionInfo(version);
            }
        }
        return new VersionInfo(null);
    }
}
