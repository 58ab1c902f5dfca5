/*
 * Thread factory that gives every new thread the same fixed name.
 */
package q4;

import java.util.concurrent.ThreadFactory;

public final class ik implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Loader:ExtractorMediaPeriod");
    }
}
