package app.listeners;

import android.graphics.Point;
import android.view.Display;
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
        nav_pay_java payActivity = this.payActivity;
        int base = payActivity.baseAmount;
        DataSnapshot add = snapshot.child("add");
        Class<Integer> intType = Integer.TYPE;
        payActivity.qrAmount = (snapshot.child("mult").getValue(intType).intValue() * ((add.getValue(intType).intValue() * 10000) + base));
        nav_pay_java payActivity2 = this.payActivity;
        if (Objects.equals(payActivity2.userName, payActivity2.promoCode) || Objects.equals(this.payActivity.promoCode, "")) {
            this.payActivity.promoCode = "SC";
        }
        Display defaultDisplay = ((WindowManager) this.payActivity.j().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int x = point.x;
        int y = point.y;
        if (x >= y) {
            x = y;
        }
        // QR code takes three quarters of the shorter screen side
        int size = (x * 3) / 4;
        QrEncoder encoder = new QrEncoder(this.payActivity.userName + "@" + this.payActivity.qrAmount + "@" + this.payActivity.promoCode, size);
        this.payActivity.qrBitmap = encoder.getBitmap();
        nav_pay_java payActivity3 = this.payActivity;
        payActivity3.qrImage.setImageBitmap(payActivity3.qrBitmap);
        this.payActivity.qrLoadingBar.setVisibility(4);
        this.payActivity.qrImage.setVisibility(0);
        nav_pay_java payActivity4 = this.payActivity;
        payActivity4.codeRef.removeEventListener(payActivity4.codeValueListener);
    }
}
