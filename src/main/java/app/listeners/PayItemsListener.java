/*
 * Builds the pay screen's menu from one database snapshot. It appends the saved "m_menu_path" to
 * payActivity.currentPath and reads the numbered item children under that path into a new MenuItem
 * list. It then installs a LinearLayoutManager and a MenuAdapter on recyclerView. Afterwards the
 * listener removes itself from menuListenerRef.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.GarnoTro.gpacalc.nav_pay_java;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public final class PayItemsListener implements ValueEventListener {
    public final nav_pay_java payActivity;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        SharedPreferences sharedPreferences = this.payActivity.requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // currentPath is extended in place, so each call appends another suffix. For example,
        // "menu" with saved "food" becomes "menu_food", and the items read are "menu_food_1",
        // "menu_food_2" and so on.
        this.payActivity.currentPath = this.payActivity.currentPath + "_" + sharedPreferences.getString("m_menu_path", "");
        this.payActivity.items = new ArrayList<>();
        // Items are stored as consecutive "<path>_1", "<path>_2", ... children
        for (int i = 1; snapshot.child(this.payActivity.currentPath + "_" + i).exists(); i++) {
            // An item without a "price" child is still added, with price 0. The pic and name
            // values are null when those children are absent.
            if (snapshot.child(this.payActivity.currentPath + "_" + i).child("price").exists()) {
                String pic = snapshot.child(this.payActivity.currentPath + "_" + i).child("pic").getValue(String.class);
                String name = snapshot.child(this.payActivity.currentPath + "_" + i).child("name").getValue(String.class);
                int price = snapshot.child(this.payActivity.currentPath + "_" + i).child("price").getValue(Integer.TYPE);
                this.payActivity.items.add(new MenuItem(i, price, pic, name));
            } else {
                String pic = snapshot.child(this.payActivity.currentPath + "_" + i).child("pic").getValue(String.class);
                String name = snapshot.child(this.payActivity.currentPath + "_" + i).child("name").getValue(String.class);
                this.payActivity.items.add(new MenuItem(i, 0, pic, name));
            }
        }
        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's contents do not
        // change the view's own size.
        this.payActivity.recyclerView.setHasFixedSize(true);
        this.payActivity.layoutManager = new LinearLayoutManager(this.payActivity.requireActivity());
        this.payActivity.adapter = new MenuAdapter(this.payActivity, this.payActivity.items);
        this.payActivity.recyclerView.setLayoutManager(this.payActivity.layoutManager);
        this.payActivity.recyclerView.setAdapter(this.payActivity.adapter);
        // Detaching after the first load keeps later database edits from rebuilding the list and
        // extending currentPath again.
        this.payActivity.menuListenerRef.removeEventListener(this.payActivity.menuListener);
    }

    public PayItemsListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
