/*
 * Produces one listener binding from a delegate provider, picking its shape by switchId. It
 * returns a tracking pair, a load-listener pair or a contextual-listener pair on the listener
 * executor, or a one-element set of a signal-listener pair on the signal executor. AppComponent2
 * uses switchId 1 to expose the ad response loader as a click listener.
 */
package ads.internal;

import android.content.Context;

import accounts.AccountUtils;

import java.util.Collections;
import java.util.Set;

public final class ServiceFactory implements ProviderFactory {
    public LazyProvider fallback;
    public final LazyProvider delegate;
    public final int switchId;

    /**
     * switchId 3 falls into the default branch. The two-argument form also stores
     * AccountUtils.executorProvider in fallback.
     */
    public ServiceFactory(LazyProvider delegate) {
        this.switchId = 3;
        this.delegate = delegate;
    }

    public ServiceFactory(LazyProvider lazyProvider, int i) {
        ExecutorProvider lazyInitHolder = AccountUtils.executorProvider;
        this.switchId = i;
        this.delegate = lazyProvider;
        this.fallback = lazyInitHolder;
    }

    // switchId selects which binding this factory builds from the delegate.
    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0: {
                TrackingListener trackingListener = (TrackingListener) this.delegate.get();
                ListenerExecutor executor = AdExecutors.listenerExecutor;
                common.Checks.checkNotNull(executor);
                return new TrackingListenerPair(trackingListener, executor);
            }
            case 1: {
                LoadListener loadListener = (LoadListener) this.delegate.get();
                ListenerExecutor executor = AdExecutors.listenerExecutor;
                common.Checks.checkNotNull(executor);
                return new ListenerPair(loadListener, executor);
            }
            case 2: {
                // Case 2 casts the delegate itself, not its get() result, so the delegate must be
                // a ContextDependencies. Context comes from its contextProvider and settings from
                // its settingsProvider.
                ContextDependencies dependencies = (ContextDependencies) this.delegate;
                Context context = ((ContextProvider) dependencies.contextProvider).getContext();
                AdSettings settings = (AdSettings) dependencies.settingsProvider.get();
                ContextualListener listener = new ContextualListener(context, settings);
                ListenerExecutor executor = AdExecutors.listenerExecutor;
                common.Checks.checkNotNull(executor);
                return new ListenerPair(listener, executor);
            }
            // Covers 3 and any value outside 0 to 2. Collections.singleton returns an immutable
            // one-element set.
            default: {
                SignalListener signalListener = (SignalListener) this.delegate.get();
                Set set = Collections.singleton(new ListenerPair(signalListener, AdExecutors.signalExecutor));
                common.Checks.checkNotNull(set);
                return set;
            }
        }
    }
}
