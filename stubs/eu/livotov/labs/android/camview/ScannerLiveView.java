// Stand-in for camview's ScannerLiveView (a camera device, not rebuilt): a plain view that keeps its
// event listener, so that a run can hand it a scanned code in the camera's place.
package eu.livotov.labs.android.camview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScannerLiveView extends View {
    private ScannerViewEventListener listener;
    private boolean scanning;

    public interface ScannerViewEventListener {
        void onScannerStarted(ScannerLiveView scanner);

        void onScannerStopped(ScannerLiveView scanner);

        void onScannerError(Throwable error);

        void onCodeScanned(String data);
    }

    public ScannerLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerViewEventListener getScannerViewEventListener() {
        return listener;
    }

    public void setScannerViewEventListener(ScannerViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * Opens no camera, unlike camview's, so nothing here calls onCodeScanned.
     */
    public void startScanner() {
        scanning = true;
        if (listener != null) {
            listener.onScannerStarted(this);
        }
    }

    public void stopScanner() {
        if (scanning && listener != null) {
            listener.onScannerStopped(this);
        }
        scanning = false;
    }
}
