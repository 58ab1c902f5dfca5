/*
 * Shows MenuItem entries for the pay screen as rows with a name, a price and a picture that
 * Picasso loads from the item's image URL. A price of zero hides the coin and price views and
 * makes the picture open the item's menu path through MenuNavigateListener. Any other price shows
 * them and makes the picture open a purchase dialog through PurchaseDialogListener.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_pay_java;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public ArrayList<MenuItem> items;
    public nav_pay_java activity;

    /**
     * The raw list is stored in a typed field, so it must hold only MenuItem objects or binding
     * fails with ClassCastException.
     */
    public MenuAdapter(nav_pay_java activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public ImageView picView;
        public ImageView coinView;
        public ImageView coinBackView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.v_name);
            picView = itemView.findViewById(R.id.v_pic);
            priceText = itemView.findViewById(R.id.v_price);
            coinView = itemView.findViewById(R.id.coin);
            coinBackView = itemView.findViewById(R.id.coin_back);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_list_row, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuItem item = items.get(position);
        holder.nameText.setText(item.name);
        // Concatenating with "" turns the price into text for setText.
        holder.priceText.setText("" + item.price);
        // Picasso loads the picture asynchronously; the null callback means load success and
        // failure are not handled here.
        Picasso.get().load(item.imageUrl).into(holder.picView, null);
        // Both branches set visibility and the click listener, because a recycled row may come
        // from the other case.
        if (item.price == 0) {
            holder.coinView.setVisibility(View.INVISIBLE);
            holder.priceText.setVisibility(View.INVISIBLE);
            holder.coinBackView.setVisibility(View.INVISIBLE);
            holder.picView.setOnClickListener(new MenuNavigateListener(this, item));
        } else {
            holder.coinView.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.coinBackView.setVisibility(View.VISIBLE);
            holder.picView.setOnClickListener(new PurchaseDialogListener(this, item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
