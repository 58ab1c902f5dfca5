/*
 * Fills the pay screen's item card from a database snapshot. The child keyed by currentPath, an
 * underscore and the saved "m_menu_path" supplies pic, name and price, shown through Picasso and
 * two text views. The progress bar is then hidden and the listener detaches itself from menuRef.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.GarnoTro.gpacalc.nav_pay_java;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public final class PayItemLoader implements
        ValueEventListener {
    public final nav_pay_java payActivity;
    public final SharedPreferences preferences;
    public final ImageView picView;
    public final TextView nameView;
    public final TextView priceView;
    public final ProgressBar progressBar;

    public PayItemLoader(nav_pay_java payActivity, SharedPreferences preferences, ImageView picView, TextView nameView, TextView priceView, ProgressBar progressBar) {
        this.payActivity = payActivity;
        this.preferences = preferences;
        this.picView = picView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.progressBar = progressBar;
    }

    /**
     * A cancelled read leaves the progress bar showing and the listener attached.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // The key is rebuilt from the live fields on each of the three reads; for example,
        // currentPath 3 and m_menu_path 2 give child "3_2". Picasso loads the pic with no
        // callback, so a failed load is not reported here.
        Picasso.get().load(dataSnapshot.child(this.payActivity.currentPath + "_" + this.preferences.getString("m_menu_path", "")).child("pic").getValue(String.class)).into(this.picView, null);
        this.nameView.setText("" + dataSnapshot.child(this.payActivity.currentPath + "_" + this.preferences.getString("m_menu_path", "")).child("name").getValue(String.class));
        this.priceView.setText("" + dataSnapshot.child(this.payActivity.currentPath + "_" + this.preferences.getString("m_menu_path", "")).child("price").getValue(Integer.TYPE));
        // The bar is hidden but keeps its layout space.
        this.progressBar.setVisibility(View.INVISIBLE);
        // Detaches the listener held in orderItemListener from menuRef, so later data changes do not
        // refill the views.
        this.payActivity.menuRef.removeEventListener(this.payActivity.orderItemListener);
    }
}
