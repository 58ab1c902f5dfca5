/*
 * On a tap of a priced menu picture, saves the item's path as "m_menu_path", builds a confirmation
 * dialog from pop_pay_confirm and shows it. A PayItemLoader attached to the "menu" database node
 * gets the picture, name and price views, the preferences and the loading bar. The confirm and
 * cancel buttons get OrderConfirmClickListener and PayDismissClickListener. The dialog, database
 * reference and listener are kept as fields of the pay screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_pay_java;
import com.google.firebase.database.FirebaseDatabase;

public final class PurchaseDialogListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuItem item;

    public PurchaseDialogListener(MenuAdapter adapter, MenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // apply() updates the in-memory preferences at once, so later reads of "m_menu_path"
        // through the same preferences see the new value even before the disk write finishes.
        view.getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("m_menu_path", "" + item.path).apply();
        nav_pay_java activity = adapter.activity;
        SharedPreferences sharedPreferences = activity.requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        (activity.dialog = new Dialog(activity.requireActivity())).setContentView(R.layout.pop_pay_confirm);
        ImageView picView = (ImageView) activity.dialog.findViewById(R.id.v_pic_order);
        View confirmButton = activity.dialog.findViewById(R.id.bs_order);
        View cancelButton = activity.dialog.findViewById(R.id.bd_order);
        TextView nameText = (TextView) activity.dialog.findViewById(R.id.v_name_order);
        TextView priceText = (TextView) activity.dialog.findViewById(R.id.v_price_order);
        ProgressBar loadingBar = (ProgressBar) activity.dialog.findViewById(R.id.v_load_order);
        // The loading bar is shown before the loader is attached, and the loader receives that
        // bar.
        loadingBar.setVisibility(View.VISIBLE);
        (activity.menuRef = FirebaseDatabase.getInstance().getReference("menu")).addValueEventListener(activity.orderItemListener =
                new PayItemLoader(activity, sharedPreferences, picView, nameText, priceText, loadingBar));
        confirmButton.setOnClickListener(new OrderConfirmClickListener(activity, sharedPreferences));
        cancelButton.setOnClickListener(new PayDismissClickListener(activity));
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.dialog.show();
    }
}
