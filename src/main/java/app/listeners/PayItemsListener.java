package app.listeners;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.GarnoTro.gpacalc.nav_pay_java;

import database.ValueListener;

import java.util.ArrayList;

public final class PayItemsListener implements ValueListener {
    public final nav_pay_java payActivity;

    @Override
    public final void b(j3.a_2 snapshot) {
        SharedPreferences sharedPreferences = this.payActivity.j().getSharedPreferences("sharedPrefs", 0);
        this.payActivity.currentPath = this.payActivity.currentPath + "_" + sharedPreferences.getString("m_menu_path", "");
        this.payActivity.items = new ArrayList<>();
        // Items are stored as consecutive "<path>_1", "<path>_2", ... children
        for (int i = 1; snapshot.b(this.payActivity.currentPath + "_" + i).e(); i++) {
            if (snapshot.b(this.payActivity.currentPath + "_" + i).b("price").e()) {
                ArrayList<MenuItem> items = this.payActivity.items;
                String pic = (String) snapshot.b(this.payActivity.currentPath + "_" + i).b("pic").f(String.class);
                String name = (String) snapshot.b(this.payActivity.currentPath + "_" + i).b("name").f(String.class);
                int intValue = (Integer) snapshot.b(this.payActivity.currentPath + "_" + i).b("price").f(Integer.TYPE);
                items.add(new MenuItem(i, intValue, pic, name));
            } else {
                ArrayList<MenuItem> items = this.payActivity.items;
                String pic = (String) snapshot.b(this.payActivity.currentPath + "_" + i).b("pic").f(String.class);
                String name = (String) snapshot.b(this.payActivity.currentPath + "_" + i).b("name").f(String.class);
                items.add(new MenuItem(i, 0, pic, name));
            }
        }
        this.payActivity.recyclerView.setHasFixedSize(true);
        nav_pay_java payActivity = this.payActivity;
        payActivity.j();
        payActivity.itemDecoration = new LinearLayoutManager(1);
        nav_pay_java payActivity1 = this.payActivity;
        ArrayList<MenuItem> items = payActivity1.items;
        payActivity1.adapter = new MenuListAdapter(payActivity1, items);
        nav_pay_java payActivity2 = this.payActivity;
        payActivity2.recyclerView.setLayoutManager(payActivity2.itemDecoration);
        nav_pay_java payActivity3 = this.payActivity;
        payActivity3.recyclerView.setAdapter(payActivity3.adapter);
        nav_pay_java payActivity4 = this.payActivity;
        payActivity4.menuListenerRef.c(payActivity4.menuListener);
    }

    public PayItemsListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void a(d7.a_2 error) {
    }
}
