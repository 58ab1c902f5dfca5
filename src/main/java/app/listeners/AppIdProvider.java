/*
 * Supplies the value for a platform-info version extractor by passing the context to
 * FirebaseCommonRegistrar.a, and offers a static helper that appends text to a builder and shows
 * it.
 */
package app.listeners;

import android.content.Context;
import android.widget.Button;

import com.google.firebase.FirebaseCommonRegistrar;

import platforminfo.LibraryVersionComponent;

public final class AppIdProvider implements LibraryVersionComponent.VersionExtractor {
    public static void appendAndShow(StringBuilder sb, String str, Button button) {
        sb.append(str);
        // The button shows the builder's whole accumulated text, not just str.
        button.setText(sb.toString());
    }

    @Override
    public String extract(Context context) {
        return FirebaseCommonRegistrar.a(context);
    }
}
