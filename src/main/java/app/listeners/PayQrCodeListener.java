/*
 * Builds the payment QR code from one snapshot. It computes qrAmount from the "mult" and "add"
 * children plus payActivity.baseAmount, normalises promoCode, and sizes the code to the screen.
 * QrEncoder then encodes "userName@qrAmount@promoCode". Finally it shows the image, hides the
 * loading bar and detaches from codeRef. baseAmount must already be set when this runs.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.GarnoTro.gpacalc.nav_pay_java;

import qr.QrEncoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public final class PayQrCodeListener implements ValueEventListener {
    public final nav_pay_java payActivity;

    public PayQrCodeListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Example: mult 2, add 3 and baseAmount 500 give 2 * (3 * 10000 + 500) = 61000. The
        // arithmetic is int, so very large values wrap around.
        this.payActivity.qrAmount = snapshot.child("mult").getValue(Integer.TYPE) * (snapshot.child("add").getValue(Integer.TYPE) * 10000 + this.payActivity.baseAmount);
        // A promo code that is empty or equal to the user's own name is replaced with "SC".
        if (Objects.equals(this.payActivity.userName, this.payActivity.promoCode) || Objects.equals(this.payActivity.promoCode, "")) {
            this.payActivity.promoCode = "SC";
        }
        Display defaultDisplay = ((WindowManager) this.payActivity.requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int x = point.x;
        int y = point.y;
        // Keeps the shorter side. For example, a 1080 x 2340 display gives x = 1080 and a code
        // size of 810 pixels.
        if (x >= y) {
            x = y;
        }
        // QR code takes three quarters of the shorter screen side
        int size = (x * 3) / 4;
        this.payActivity.qrBitmap = new QrEncoder(this.payActivity.userName + "@" + this.payActivity.qrAmount + "@" + this.payActivity.promoCode, size).getBitmap();
        this.payActivity.qrImage.setImageBitmap(this.payActivity.qrBitmap);
        this.payActivity.qrLoadingBar.setVisibility(View.INVISIBLE);
        this.payActivity.qrImage.setVisibility(View.VISIBLE);
        this.payActivity.codeRef.removeEventListener(this.payActivity.codeValueListener);
    }
}
