package app.listeners;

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
        SharedPreferences sharedPreferences = this.payActivity.j().getSharedPreferences("sharedPrefs", 0);
        this.payActivity.currentPath = this.payActivity.currentPath + "_" + sharedPreferences.getString("m_menu_path", "");
        this.payActivity.items = new ArrayList<>();
        // Items are stored as consecutive "<path>_1", "<path>_2", ... children
        for (int i = 1; snapshot.child(this.payActivity.currentPath + "_" + i).exists(); i++) {
            if (snapshot.child(this.payActivity.currentPath + "_" + i).child("price").exists()) {
                ArrayList<MenuItem> items = this.payActivity.items;
                String pic = (String) snapshot.child(this.payActivity.currentPath + "_" + i).child("pic").getValue(String.class);
                String name = (String) snapshot.child(this.payActivity.currentPath + "_" + i).child("name").getValue(String.class);
                int intValue = (Integer) snapshot.child(this.payActivity.currentPath + "_" + i).child("price").getValue(Integer.TYPE);
                items.add(new MenuItem(i, intValue, pic, name));
            } else {
                ArrayList<MenuItem> items = this.payActivity.items;
                String pic = (String) snapshot.child(this.payActivity.currentPath + "_" + i).child("pic").getValue(String.class);
                String name = (String) snapshot.child(this.payActivity.currentPath + "_" + i).child("name").getValue(String.class);
                items.add(new MenuItem(i, 0, pic, name));
            }
        }
        this.payActivity.recyclerView.setHasFixedSize(true);
        nav_pay_java payActivity = this.payActivity;
        payActivity.itemDecoration = new LinearLayoutManager(payActivity.j());
        nav_pay_java payActivity1 = this.payActivity;
        ArrayList<MenuItem> items = payActivity1.items;
        payActivity1.adapter = new MenuAdapter(payActivity1, items);
        nav_pay_java payActivity2 = this.payActivity;
        payActivity2.recyclerView.setLayoutManager(payActivity2.itemDecoration);
        nav_pay_java payActivity3 = this.payActivity;
        payActivity3.recyclerView.setAdapter(payActivity3.adapter);
        nav_pay_java payActivity4 = this.payActivity;
        payActivity4.menuListenerRef.removeEventListener(payActivity4.menuListener);
    }

    public PayItemsListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
