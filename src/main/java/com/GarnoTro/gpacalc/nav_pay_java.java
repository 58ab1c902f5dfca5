package com.GarnoTro.gpacalc;

import a4.u_2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o;
import androidx.recyclerview.widget.RecyclerView;

import listeners.MenuItem;
import app.listeners.MenuListAdapter;
import app.listeners.PayButtonClickListener;
import app.listeners.PayItemLoader;
import app.listeners.PayItemsListener;
import app.listeners.PayQrCodeListener;
import app.listeners.PayValueListener;
import app.listeners.PinCheckCallback;
import listeners.PinSaveClickListener;
import app.listeners.ShareClickListener;

import com.google.firebase.auth.FirebaseAuth;

import d7.a_2;
import d7.f;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class nav_pay_java extends o {

    public TextView moneyView, torontoView, payUserView;
    public RecyclerView.l_2 itemDecoration;
    public d7.d_2 userRef, passRef, codeRef, moneyRef, torontoRef, menuListenerRef, menuRef, unusedRef, codeListenerRef, userPassRef;
    public ImageView qrImage, passImage, checkImage, sendImage;
    public Bitmap qrBitmap;
    public ProgressBar qrLoadingBar;
    public d7.o passListener, codeQrListener, moneyListener, torontoListener;
    public PayValueListener payUserListener;
    public PayButtonClickListener.PayCodeButtonListenerCallback codeButtonCallback;
    public PinCheckCallback userPassListener;
    public PayQrCodeListener codeValueListener;
    public PayItemLoader unusedListener;
    public PayItemsListener menuListener;
    public String userName, currentPath, promoCode;
    public ArrayList<MenuItem> items;
    public int baseAmount, qrAmount;
    public static final int ZERO = 0;
    public DecimalFormat moneyFormat = new DecimalFormat("0.0");
    public EditText promoField;
    public Dialog dialog, passDialog;
    public View constraintView;
    public MenuListAdapter adapter;
    public RecyclerView recyclerView;
    public Button checkOutButton;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.GarnoTro.gpacalc.R.layout.nav_pay, container, false);
        constraintView = root.findViewById(com.GarnoTro.gpacalc.R.id.constraintLayout);
        moneyView = root.findViewById(com.GarnoTro.gpacalc.R.id.coin_total1);
        torontoView = root.findViewById(com.GarnoTro.gpacalc.R.id.coin_total2);
        ImageView coinView = root.findViewById(com.GarnoTro.gpacalc.R.id.coin1);
        qrImage = root.findViewById(com.GarnoTro.gpacalc.R.id.qrl);
        passImage = root.findViewById(com.GarnoTro.gpacalc.R.id.pass);
        qrLoadingBar = root.findViewById(com.GarnoTro.gpacalc.R.id.v_load_qr);
        checkOutButton = root.findViewById(com.GarnoTro.gpacalc.R.id.check_out);
        payUserView = root.findViewById(com.GarnoTro.gpacalc.R.id.pay_user);
        promoField = root.findViewById(com.GarnoTro.gpacalc.R.id.pay_promo);
        sendImage = root.findViewById(com.GarnoTro.gpacalc.R.id.send);
        checkImage = root.findViewById(com.GarnoTro.gpacalc.R.id.check);
        recyclerView = root.findViewById(com.GarnoTro.gpacalc.R.id.recyclerView);
        Vibrator vibrator = (Vibrator) j().getSystemService(Context.VIBRATOR_SERVICE);

        SharedPreferences pref = j().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        pref.edit().putString("m_menu_path", "0").apply();
        currentPath = "";
        userName = u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase();

        sendImage.setOnClickListener(new ShareClickListener(this));
        checkOutButton.setOnClickListener(new PayButtonClickListener(this));
        payUserView.setText("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase());

        //menu
        menuListenerRef = f.a().b("menu");
        menuListenerRef.b(menuListener = new PayItemsListener(this));

        passImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ZERO = 0;
                passDialog = new Dialog(j());
                passDialog.setContentView(com.GarnoTro.gpacalc.R.layout.pop_pay_pass);
                EditText editText = passDialog.findViewById(com.GarnoTro.gpacalc.R.id.pass_text);
                Button button = passDialog.findViewById(com.GarnoTro.gpacalc.R.id.pass_save);
                ConstraintLayout constraintLayout = passDialog.findViewById(com.GarnoTro.gpacalc.R.id.constraintLayout);
                editText.setVisibility(View.INVISIBLE);
                button.setVisibility(View.INVISIBLE);
                constraintLayout.setVisibility(View.VISIBLE);
                userPassRef = f.a().b("PAY").d("user").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase()).d("pass");
                userPassRef.b(userPassListener = new PinCheckCallback(nav_pay_java.this, editText, button, constraintLayout));
                button.setOnClickListener(new PinSaveClickListener(nav_pay_java.this, editText, button));
                passDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ZERO));
                passDialog.show();
            }
        });

        codeListenerRef = f.a().b("PAY").d("code");
        codeListenerRef.b(codeQrListener = new d7.o() {
            @Override
            public void a(a_2 err) {
            }

            @Override
            public void b(j3.a_2 snapshot) {
                int add = snapshot.b("add").f(int.class);
                qrAmount = snapshot.b("mult").f(int.class) * (add * 10000 + baseAmount);
                if(Objects.equals(userName, promoCode) || Objects.equals(promoCode, "")) promoCode = "SC";
                WindowManager manager = (WindowManager) j().getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                int height = point.y;
                int smallestDimension = (width < height) ? width : height;
                smallestDimension = smallestDimension * 3 / 4;
                // QR payload is user@amount@promo
                c.a_2 qrGenerator = new c.a_2(userName + "@" + qrAmount + "@" + promoCode, smallestDimension);
                qrBitmap = qrGenerator.a();
                qrImage.setImageBitmap(qrBitmap);
                qrLoadingBar.setVisibility(View.INVISIBLE);
                qrImage.setVisibility(View.VISIBLE);
            }
        });

        f.a().b("PAY").d("user").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase()).d("uid").f("" + FirebaseAuth.getInstance().f.P());
        f.a().b("PAY").d("user").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase()).d(""+FirebaseAuth.getInstance().f.P()).f(ZERO);
        moneyRef = f.a().b("PAY").d("money").d("innovation").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase());
        moneyListener = new d7.o() {
            @Override
            public void a(a_2 err) {
            }

            @Override
            public void b(j3.a_2 snapshot) {
                if (!moneyView.getText().toString().equals(""))
                    ((Vibrator) j().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 100, 200, 100, 200, 100}, -1);
                constraintView.setVisibility(View.INVISIBLE);
                if (snapshot.e())
                    moneyView.setText(""+moneyFormat.format(snapshot.f(double.class)));
                else
                    moneyView.setText("000.0");
            }
        };

        torontoRef = f.a().b("PAY").d("money").d("toronto").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase());
        torontoListener = new d7.o() {

            @Override
            public void a(a_2 err) {

            }

            @Override
            public void b(j3.a_2 snapshot) {
                if (!torontoView.getText().toString().equals(""))
                    vibrator.vibrate(new long[]{0, 100, 200, 100, 200, 100}, -1);
                if (snapshot.e())
                    torontoView.setText(""+moneyFormat.format(snapshot.f(double.class)));
                else torontoView.setText("000.0");
            }
        };

        userRef = f.a().b("PAY").d("user").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase()).d("pass");
        userRef.b(passListener = new d7.o() {
            @Override
            public void a(a_2 err) {
            }

            @Override
            public void b(j3.a_2 snapshot) {
                if (!snapshot.e()) {
                    f.a().b("PAY").d("user").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase()).d("pass").f(1234);
                    f.a().b("PAY").d("list").d("" + u_2.i(j()).x.substring(0, u_2.i(j()).x.indexOf('@')).toLowerCase()).f(ZERO);
                }
                moneyRef.b(moneyListener);
                torontoRef.b(torontoListener);
                loadPayCode(nav_pay_java.this);
                userRef.c(passListener);
            }
        });
        return root;
    }

    public static void loadPayCode(nav_pay_java payFragment) {
        payFragment.qrLoadingBar.setVisibility(View.VISIBLE);
        payFragment.qrImage.setVisibility(View.INVISIBLE);
        d7.d_2 databaseReference = f.a().b("PAY");
        payFragment.codeRef = databaseReference.d("code");
        payFragment.codeValueListener = new PayQrCodeListener(payFragment);
        payFragment.passRef = databaseReference.d("user").d(payFragment.userName).d("pass");
        payFragment.passRef.b(payFragment.payUserListener = new PayValueListener(payFragment));
    }


    @Override
    public final void L() {
        codeListenerRef.c(codeQrListener);
        X = true;
    }
}
