/*
 * On each click, builds an ACTION_VIEW intent for the LINK_APP string resource and starts it from
 * the held MainActivity.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.GarnoTro.gpacalc.MainActivity;
import com.GarnoTro.gpacalc.R;

// Body of MainActivity's update dialogs: opens the app's store page
public final class ActivityClickDelegate implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ActivityClickDelegate(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no installed app handles that URI, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse(this.mainActivity.getResources().getString(R.string.LINK_APP)));
        this.mainActivity.startActivity(intent);
    }
}
