/*
 * Builds the payment screen for the signed-in Google user, identified everywhere by the
 * lower-cased part of their email before '@'. onCreateView registers several Firebase listeners:
 * the menu under "menu", a QR code rebuilt from PAY/code, and a one-shot check of
 * PAY/user/<name>/pass. That check creates a PIN when none exists, then starts the "innovation"
 * and "toronto" balance listeners and calls loadPayCode. The QR payload combines the name, an
 * amount computed from PAY/code and baseAmount, and promoCode. Each reference and listener is kept
 * in a field so onDestroy can detach it.
 */
package com.GarnoTro.gpacalc;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MenuAdapter;
import app.listeners.MenuItem;
import app.listeners.PayButtonClickListener;
import app.listeners.PayCodeButtonListener;
import app.listeners.PayItemLoader;
import app.listeners.PayItemsListener;
import app.listeners.PayQrCodeListener;
import app.listeners.PayValueListener;
import app.listeners.PinCheckCallback;
import app.listeners.ShareClickListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import qr.QrEncoder;

public class nav_pay_java extends Fragment {

    public TextView moneyView, torontoView, payUserView;
    public RecyclerView.LayoutManager layoutManager;
    public DatabaseReference userRef, passRef, codeRef, moneyRef, torontoRef, menuListenerRef, menuRef, promoCodeRef, codeListenerRef, userPassRef;
    public ImageView qrImage, passImage, checkImage, sendImage;
    public Bitmap qrBitmap;
    public ProgressBar qrLoadingBar;
    public ValueEventListener passListener, codeQrListener, moneyListener, torontoListener;
    public PayValueListener payUserListener;
    public ValueEventListener codeButtonCallback;
    public PinCheckCallback userPassListener;
    public PayQrCodeListener codeValueListener;
    public PayItemLoader orderItemListener;
    public PayItemsListener menuListener;
    /**
     * userName is the email prefix used as the Firebase key. promoCode defaults to "SC" and is
     * forced back to it when it is empty or equal to userName.
     */
    public String userName, currentPath, promoCode;
    public ArrayList<MenuItem> items;
    /**
     * baseAmount feeds the QR amount calculation; qrAmount holds the last amount encoded.
     */
    public int baseAmount, qrAmount;
    /**
     * One decimal place, so 5 shows as "5.0" and 12.37 as "12.4".
     */
    public DecimalFormat moneyFormat = new DecimalFormat("0.0");
    public EditText promoField;
    public Dialog dialog, passDialog;
    public View constraintView;
    public MenuAdapter adapter;
    public RecyclerView recyclerView;
    public Button checkOutButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);

        SharedPreferences pref = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Stores "0" under m_menu_path every time the view is created; apply writes it
        // asynchronously.
        pref.edit().putString("m_menu_path", "0").apply();
        currentPath = "";
        promoCode = "SC";
        userName = GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase();

        sendImage.setOnClickListener(new ShareClickListener(this));
        checkOutButton.setOnClickListener(new PayCodeButtonListener(this));
        payUserView.setText("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase());

        //menu
        menuListenerRef = FirebaseDatabase.getInstance().getReference("menu");
        // PayItemsListener receives the fragment itself, and the instance is kept so onDestroy can
        // detach it.
        menuListenerRef.addValueEventListener(menuListener = new PayItemsListener(this));

        passImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click. The PIN field and save button start hidden
                // with constraintLayout shown, and these views are handed to PinCheckCallback and
                // PayButtonClickListener.
                passDialog = new Dialog(requireActivity());
                passDialog.setContentView(com.GarnoTro.gpacalc.R.layout.pop_pay_pass);
                EditText editText = passDialog.findViewById(com.GarnoTro.gpacalc.R.id.pass_text);
                Button button = passDialog.findViewById(com.GarnoTro.gpacalc.R.id.pass_save);
                ConstraintLayout constraintLayout = passDialog.findViewById(com.GarnoTro.gpacalc.R.id.constraintLayout);
                editText.setVisibility(View.INVISIBLE);
                button.setVisibility(View.INVISIBLE);
                constraintLayout.setVisibility(View.VISIBLE);
                userPassRef = FirebaseDatabase.getInstance().getReference("PAY").child("user").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase()).child("pass");
                userPassRef.addValueEventListener(userPassListener = new PinCheckCallback(nav_pay_java.this, editText, button, constraintLayout));
                button.setOnClickListener(new PayButtonClickListener(nav_pay_java.this, editText, button));
                // A transparent window background leaves only the dialog layout's own shapes
                // visible.
                passDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                passDialog.show();
            }
        });

        codeListenerRef = FirebaseDatabase.getInstance().getReference("PAY").child("code");
        codeListenerRef.addValueEventListener(codeQrListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError err) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The amount is mult × (add × 10000 + baseAmount): add 2, mult 3 and baseAmount 50
                // give 3 × 20050 = 60150. baseAmount is whatever the field holds when the snapshot
                // arrives.
                int add = snapshot.child("add").getValue(int.class);
                qrAmount = snapshot.child("mult").getValue(int.class) * (add * 10000 + baseAmount);
                // A promo code that is empty or equal to the user's own name is replaced by the
                // default "SC".
                if(Objects.equals(userName, promoCode) || Objects.equals(promoCode, "")) promoCode = "SC";
                WindowManager manager = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int width = point.x;
                int height = point.y;
                // The QR side is three quarters of the shorter screen side, so 1080×2400 gives
                // 1080 × 3 / 4 = 810 px. Multiplying before dividing keeps precision in integer
                // math.
                int smallestDimension = (width < height) ? width : height;
                smallestDimension = smallestDimension * 3 / 4;
                // QR payload is user@amount@promo
                QrEncoder qrGenerator = new QrEncoder(userName + "@" + qrAmount + "@" + promoCode, smallestDimension);
                qrBitmap = qrGenerator.getBitmap();
                qrImage.setImageBitmap(qrBitmap);
                qrLoadingBar.setVisibility(View.INVISIBLE);
                qrImage.setVisibility(View.VISIBLE);
            }
        });

        // Each time the view is created, this writes the Firebase Auth uid under the user's node
        // and sets a child named by that uid to 0.
        FirebaseDatabase.getInstance().getReference("PAY").child("user").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase()).child("uid").setValue("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        FirebaseDatabase.getInstance().getReference("PAY").child("user").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase()).child(""+FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(0);
        moneyRef = FirebaseDatabase.getInstance().getReference("PAY").child("money").child("innovation").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase());
        // Created here but registered only after passListener has run.
        moneyListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError err) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Vibrates three 100 ms pulses 200 ms apart, but only when the view already shows
                // text, so an empty view is filled silently.
                if (!moneyView.getText().toString().equals(""))
                    ((Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 100, 200, 100, 200, 100}, -1);
                // Hides constraintView once a balance for this node arrives.
                constraintView.setVisibility(View.INVISIBLE);
                // A missing node shows "000.0" instead of a formatted value.
                if (snapshot.exists())
                    moneyView.setText(""+moneyFormat.format(snapshot.getValue(double.class)));
                else
                    moneyView.setText("000.0");
            }
        };

        torontoRef = FirebaseDatabase.getInstance().getReference("PAY").child("money").child("toronto").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase());
        // Works like moneyListener for the toronto balance, except it leaves constraintView alone
        // and uses the vibrator fetched at creation.
        torontoListener = new ValueEventListener() {

            @Override
            public void onCancelled(DatabaseError err) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!torontoView.getText().toString().equals(""))
                    vibrator.vibrate(new long[]{0, 100, 200, 100, 200, 100}, -1);
                if (snapshot.exists())
                    torontoView.setText(""+moneyFormat.format(snapshot.getValue(double.class)));
                else torontoView.setText("000.0");
            }
        };

        userRef = FirebaseDatabase.getInstance().getReference("PAY").child("user").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase()).child("pass");
        userRef.addValueEventListener(passListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError err) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // With no pass yet, this creates a random 4-digit PIN (nextInt(9000) + 1000 gives
                // 1000 to 9999) and sets the user's PAY/list entry to 0.
                if (!snapshot.exists()) {
                    FirebaseDatabase.getInstance().getReference("PAY").child("user").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase()).child("pass").setValue(new SecureRandom().nextInt(9000) + 1000);
                    FirebaseDatabase.getInstance().getReference("PAY").child("list").child("" + GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@')).toLowerCase()).setValue(0);
                }
                // Balances and the pay code start only after the pass check. Removing passListener
                // afterwards makes this block run once per view.
                moneyRef.addValueEventListener(moneyListener);
                torontoRef.addValueEventListener(torontoListener);
                loadPayCode(nav_pay_java.this);
                userRef.removeEventListener(passListener);
            }
        });
        return root;
    }

    /**
     * Shows the loading bar and hides the QR, then points codeRef at PAY/code and passRef at the
     * user's pass node. Only the PayValueListener is attached here; the PayQrCodeListener is kept
     * in codeValueListener so onDestroy can detach it from codeRef.
     */
    public static void loadPayCode(nav_pay_java payFragment) {
        payFragment.qrLoadingBar.setVisibility(View.VISIBLE);
        payFragment.qrImage.setVisibility(View.INVISIBLE);
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("PAY");
        payFragment.codeRef = databaseReference.child("code");
        payFragment.codeValueListener = new PayQrCodeListener(payFragment);
        payFragment.passRef = databaseReference.child("user").child(payFragment.userName).child("pass");
        payFragment.passRef.addValueEventListener(payFragment.payUserListener = new PayValueListener(payFragment));
    }


    @Override
    public final void onDestroy() {
        // References set in onCreateView are detached directly. passRef, codeRef and userPassRef
        // stay null until loadPayCode or the PIN dialog sets them, so they are checked first.
        codeListenerRef.removeEventListener(codeQrListener);
        moneyRef.removeEventListener(moneyListener);
        torontoRef.removeEventListener(torontoListener);
        menuListenerRef.removeEventListener(menuListener);
        userRef.removeEventListener(passListener);
        if (passRef != null) passRef.removeEventListener(payUserListener);
        if (codeRef != null) codeRef.removeEventListener(codeValueListener);
        if (userPassRef != null) userPassRef.removeEventListener(userPassListener);
        super.onDestroy();
    }

    /**
     * Exposes the fragment's context; requireContext throws IllegalStateException when the
     * fragment isn't attached.
     */
    public final Context o() {
        return requireContext();
    }
}
