/*
 * On a tap, stores the item's path as "m_menu_path" in the "sharedPrefs" preferences, then
 * attaches a new PayItemsListener to the "menu" database node and keeps both the reference and the
 * listener on the pay screen.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.GarnoTro.gpacalc.nav_pay_java;
import com.google.firebase.database.FirebaseDatabase;

public final class MenuNavigateListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuItem item;

    public MenuNavigateListener(MenuAdapter adapter, MenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        view.getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("m_menu_path", "" + item.path).apply();
        // addValueEventListener keeps firing on every data change until removed through the stored
        // reference and listener.
        nav_pay_java activity = adapter.activity;
        (activity.menuListenerRef = FirebaseDatabase.getInstance().getReference("menu")).addValueEventListener(activity.menuListener = new PayItemsListener(activity));
    }
}
