/*
 * Click handler that dismisses the host activity's pop_up_2 dialog. The clicked view is ignored,
 * so the handler can be attached to any view.
 */
package app.listeners;

import android.view.View;

import com.GarnoTro.gpacalc.MainActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DialogDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pop_up_2.dismiss();
    }
}
