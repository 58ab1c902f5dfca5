/*
 * Whenever the dialog is dismissed, control returns to MainActivity.routeSignedInUser. This
 * happens for every dismissal, including a cancel or Back press.
 */
package app.listeners;

import android.content.DialogInterface;

import com.GarnoTro.gpacalc.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity mainActivity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.mainActivity.routeSignedInUser();
    }

    public MainDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
