/*
 * On click, shares a promo message naming the activity's userName, followed by four link strings
 * from the app's resources, as plain text through an ACTION_SEND intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_pay_java;

public final class ShareClickListener implements View.OnClickListener {
    public final nav_pay_java activity;

    public ShareClickListener(nav_pay_java activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        StringBuilder sb = new StringBuilder("\ud83c\udde8\ud83c\udde6 Use My Promo Code (");
        sb.append(this.activity.userName);
        sb.append(") at the PLAY STORE APP check out and get more cash back\n\nPLAY STORE: ");
        sb.append(this.activity.o().getString(R.string.LINK_APP));
        sb.append("\n\nFACEBOOK: ");
        sb.append(this.activity.o().getString(R.string.LINK_FACE));
        sb.append("\n\nINSTAGRAM: ");
        sb.append(this.activity.o().getString(R.string.LINK_INSTA));
        sb.append("\n\nYOUTUBE: ");
        sb.append(this.activity.o().getString(R.string.LINK_YOUTUBE));
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        intent.setType("text/plain");
        // The intent is started directly, without a chooser, so the system picks or asks for the
        // receiving app; if no app can receive text, startActivity throws
        // ActivityNotFoundException.
        this.activity.startActivity(intent);
    }
}
