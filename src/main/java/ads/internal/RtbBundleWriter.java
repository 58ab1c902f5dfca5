/*
 * Stores the string given at construction under the key "rtb" in the Bundle passed to write. Any
 * other argument type fails the cast.
 */
package ads.internal;

import android.os.Bundle;

public final class RtbBundleWriter implements BundleContributor {
    public final String value;

    public RtbBundleWriter(String str) {
        this.value = str;
    }

    @Override
    public final void write(Object obj) {
        ((Bundle) obj).putString("rtb", this.value);
    }
}
