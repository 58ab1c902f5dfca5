/*
 * Loads capability data asynchronously: load hands a CapabilityCallable built from this provider,
 * with its codec names, to the executor supplied at construction.
 */
package ads.internal;

import java.util.Set;

public final class CapabilityProvider implements AsyncSource {
    public final Set codecNames;
    public final TaskExecutor task;

    public CapabilityProvider(AdExecutor executor, Set codecNames) {
        this.task = executor;
        this.codecNames = codecNames;
    }

    @Override // ads.internal.AsyncSource
    public final PendingResult load() {
        // Each call submits a fresh task, so repeated loads rerun the work.
        return this.task.submit(new CapabilityCallable(this));
    }

    @Override // ads.internal.AsyncSource
    public final int getId() {
        return 27;
    }
}
