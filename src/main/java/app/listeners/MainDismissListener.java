package app.listeners;

import android.content.DialogInterface;

import config.ConfigState;
import com.GarnoTro.gpacalc.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity mainActivity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ConfigState configState = this.mainActivity.firebaseAuth.f;
        this.mainActivity.routeSignedInUser();
    }

    public MainDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
