/*
 * Runs a point-of-sale screen: the cashier enters a cost, scans a customer QR code, and the
 * activity settles the payment in a Firebase Realtime Database tree under PAY. The scan callback
 * parses the code into the shared fields userId, password and accountType. It then starts a chain
 * of single-shot listeners, each of which attaches the next one and removes itself: code decoding,
 * password check, balance deduction, account-type lookup, account-total credit and finally the
 * customer reward credit. The fields paidAmount and change carry results between steps, and the
 * reset button clears them before the next sale.
 */
package com.GarnoTro.gpacalc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import eu.livotov.labs.android.camview.ScannerLiveView;

import java.security.SecureRandom;
import java.util.Objects;

public class cam_pay extends AppCompatActivity {
    public Button logoutButton, submitButton, resetButton;
    public TextView statusText;
    public EditText costInput;
    public ScannerLiveView scannerView;
    public ImageView errorIcon;
    public ProgressBar progressBar;
    /**
     * Numeric middle field of the QR code; after the code step it holds the decoded value that is
     * compared with PAY/user/<userId>/pass.
     */
    public int password;
    /**
     * paidAmount is the part of the cost still owed after the stored balance is applied, and it is
     * shown in the DONE message; change is the balance left over when the balance covers the whole
     * cost.
     */
    public double change, paidAmount;
    /**
     * camPayKey comes from the m_cam_pay preference and names the branch under PAY/money;
     * accountType is the third QR field and may be replaced by SC during the list step.
     */
    public String accountType, userId, camPayKey;
    /**
     * Each reference is paired with the listener of the same prefix; every listener removes itself
     * from its reference on its first call, so each step runs once per scan.
     */
    public DatabaseReference moneyRef, userMoneyRef, codeRef, passRef, listRef, userBalanceRef;
    public ValueEventListener moneyListener, userMoneyListener, codeListener, passListener, listListener, balanceListener;

    public AdView adView;

    /**
     * Cleared on logout and written to the m_collage preference.
     */
    public String collage;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam_pay);

        scannerView = findViewById(R.id.camview);
        logoutButton = findViewById(R.id.logout);
        submitButton = findViewById(R.id.bs);
        resetButton = findViewById(R.id.bd);
        costInput = findViewById(R.id.cost);
        statusText = findViewById(R.id.t1);
        errorIcon = findViewById(R.id.v_error);
        progressBar = findViewById(R.id.v_load);


        // Loads a banner ad with a default request as soon as the screen is created.
        adView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        adView.loadAd(request);

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // Falls back to an empty key when the preference was never saved; the key becomes a path
        // segment in every money reference below.
        camPayKey = sharedPreferences.getString("m_cam_pay", "");

        // Logout signs the Google account out, returns to MainActivity, and clears the stored
        // m_collage value so the next session starts without it.
        logoutButton.setOnClickListener(view -> {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id1))
                    .requestEmail()
                    .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
            googleSignInClient.signOut();

            Intent myIntent = new Intent(cam_pay.this, MainActivity.class);
            startActivity(myIntent);
            finish(); // go back

            collage = "";
            SharedPreferences sharedPreferences1 = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.putString(
                    "m_collage",
                    collage);
            editor.apply();
        });

        scannerView.setScannerViewEventListener(new ScannerLiveView.ScannerViewEventListener() {
            @Override
            public void onScannerStarted(ScannerLiveView scanner) {

            }

            @Override
            public void onCodeScanned(String scannedQrCode) {
                // Stops the camera right away so one QR code triggers only one payment chain.
                scannerView.stopScanner();
                // Counts the '@' separators; only a code with exactly two is split, for example
                // abc@123@SC gives userId abc, password 123 and accountType SC.
                int atCount = 0;
                for (int i =0; i<scannedQrCode.length(); i++){
                    if (scannedQrCode.charAt(i) == '@'){
                        atCount+=1;
                    }
                  }

                // QR code format: userId@encodedPassword@accountType
                if(atCount == 2) {
                    userId = scannedQrCode.substring(0, scannedQrCode.indexOf('@'));
                    scannedQrCode = scannedQrCode.substring(scannedQrCode.indexOf('@') + 1);
                    try {
                        // A non-numeric middle field shows the wrong-QR message, and that message
                        // later keeps the code listener from being attached.
                        password = Integer.parseInt(scannedQrCode.substring(0, scannedQrCode.indexOf('@')));
                    } catch (NumberFormatException e) {
                        statusText.setText("ERROR\nWrong QR CODE");
                        errorIcon.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    scannedQrCode = scannedQrCode.substring(scannedQrCode.indexOf('@') + 1);
                    accountType = scannedQrCode;
                }else {
                    statusText.setText("ERROR\nWrong QR CODE");
                    errorIcon.setVisibility(View.VISIBLE);
                    scannerView.stopScanner();
                    progressBar.setVisibility(View.INVISIBLE);
                }

                FirebaseDatabase database = FirebaseDatabase.getInstance();

                // Same path as userBalanceRef; the last step uses it to credit the customer's
                // reward.
                userMoneyRef = database
                        .getReference("PAY")
                        .child("money")
                        .child(camPayKey+"")
                        .child(userId+"");

                // Final step: adds a percentage of the cost to the customer's stored value, read
                // after the balance step has written its new value. On the innovation key SC earns
                // 10% and other types 15%; on other keys SC earns 5% and other types 7%. For
                // example, a cost of 100 on innovation with SC and a balance just set to 0 leaves
                // 10.
                userMoneyListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {



                        if (Objects.equals(camPayKey, "innovation")) {
                            if (accountType.equals("SC")){
                                database.getReference("PAY").child("money").child((camPayKey + "")).child(userId + "").setValue(dataSnapshot.getValue(double.class) + 0.1 * Integer.parseInt(costInput.getText().toString()));
                            }else {
                                database.getReference("PAY").child("money").child((camPayKey + "")).child(userId + "").setValue(dataSnapshot.getValue(double.class) + 0.15 * Integer.parseInt(costInput.getText().toString()));
                            }
                        }


                        else {
                            if (accountType.equals("SC")){
                                database.getReference("PAY").child("money").child((camPayKey + "")).child(userId + "").setValue(dataSnapshot.getValue(double.class) + 0.05 * Integer.parseInt(costInput.getText().toString()));
                            }else {
                                database.getReference("PAY").child("money").child((camPayKey + "")).child(userId + "").setValue(dataSnapshot.getValue(double.class) + 0.07 * Integer.parseInt(costInput.getText().toString()));
                            }
                        }


                        scannerView.stopScanner();
                        progressBar.setVisibility(View.INVISIBLE);

                        // Shows paidAmount, the part computed by the balance step.
                        statusText.setText("DONE\nCost: " + paidAmount + " L.E.");

                        // Detaching here keeps the value written above from running this step
                        // again.
                        userMoneyRef.removeEventListener(userMoneyListener);

                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                    }
                };

                // Parent node of all balances for this key; the account-type total is stored as a
                // sibling child named by accountType.
                moneyRef = database
                        .getReference("PAY")
                        .child("money")
                        .child(camPayKey+"");

                // Credits the branch total for the account type: innovation adds 10% of the cost
                // for SC and 5% for other types, while other keys add 5% for SC and 3% for other
                // types. A missing total starts from 0, so a first SC sale of 100 on another key
                // writes 5.
                moneyListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        double total = dataSnapshot.child(accountType+"").exists() ? dataSnapshot.child(accountType+"").getValue(double.class) : 0;
                        if (Objects.equals(camPayKey, "innovation")) {
                            if (accountType.equals("SC")){
                                database.getReference("PAY").child("money").child((camPayKey + "")).child(accountType + "").setValue(total + 0.1 * Integer.parseInt(costInput.getText().toString()));
                            }else {
                                database.getReference("PAY").child("money").child((camPayKey + "")).child(accountType + "").setValue(total + 0.05 * Integer.parseInt(costInput.getText().toString()));
                            }
                        }else {
                            if (accountType.equals("SC")){
                                database.getReference("PAY").child("money").child((camPayKey + "")).child(accountType + "").setValue(total + 0.05 * Integer.parseInt(costInput.getText().toString()));
                            }else {
                            database.getReference("PAY").child("money").child(camPayKey + "").child(accountType + "").setValue(total + 0.03 * Integer.parseInt(costInput.getText().toString()));
                            }
                        }
                        // Starts the reward step only after the total has been credited.
                        userMoneyRef.addValueEventListener(userMoneyListener);

                        moneyRef.removeEventListener(moneyListener);
                    }
                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                    }
                };

                // The path is built from the scanned account type, before the list step may change
                // it.
                listRef = database
                        .getReference("PAY")
                        .child("list")
                        .child(accountType + "");

                listListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // An account type with no entry under PAY/list is treated as SC for the
                        // remaining steps, which changes both the total key and the rates used.
                        if (!dataSnapshot.exists()) {
                            accountType = "SC";
                        }

                        moneyRef.addValueEventListener(moneyListener);

                        listRef.removeEventListener(listListener);
                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                    }
                };

                // Points at the customer's stored balance under this key.
                userBalanceRef = database
                        .getReference("PAY")
                        .child("money")
                        .child(camPayKey + "")
                        .child(userId + "");

                // Applies the stored balance to the cost. A balance of 30 and a cost of 100 give
                // paidAmount 70 and a balance of 0. A balance of 150 and a cost of 100 give change
                // 50, which is stored as the new balance, and paidAmount 0. With no balance, the
                // full cost is owed and a balance of 0 is created.
                balanceListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()) {
                            if(Integer.parseInt(costInput.getText().toString()) >= dataSnapshot.getValue(double.class)) {
                                paidAmount = Integer.parseInt(costInput.getText().toString()) - dataSnapshot.getValue(double.class);
                                database.getReference("PAY").child("money").child(camPayKey + "").child(userId+"").setValue(0);
                            }else {
                                paidAmount = 0;
                                change = dataSnapshot.getValue(double.class) - Integer.parseInt(costInput.getText().toString());
                                database.getReference("PAY").child("money").child(camPayKey+"").child(userId+"").setValue(change);
                            }
                        }else {
                            paidAmount = Integer.parseInt(costInput.getText().toString());
                            database.getReference("PAY").child("money").child(camPayKey+"").child(userId+"").setValue(0);
                        }

                        // Moves on to the account-type lookup once the balance is settled.
                        listRef.addValueEventListener(listListener);

                        userBalanceRef.removeEventListener(balanceListener);

                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                    }
                };



                passRef = database
                        .getReference("PAY")
                        .child("user")
                        .child(userId+"")
                        .child("pass");

                // Compares the decoded password with the stored one; only a match continues to the
                // balance step, while a mismatch or a missing user shows an error, stops the
                // scanner and ends the chain.
                passListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists())if(password == dataSnapshot.getValue(int.class)){
                            userBalanceRef.addValueEventListener(balanceListener);
                            passRef.removeEventListener(passListener);
                        }
                        else{
                            statusText.setText("ERROR\nWrong Password");
                            errorIcon.setVisibility(View.VISIBLE);
                            scannerView.stopScanner();
                            progressBar.setVisibility(View.INVISIBLE);
                            passRef.removeEventListener(passListener);
                        }
                        else{
                            statusText.setText("ERROR\nUser Not Found");
                            errorIcon.setVisibility(View.VISIBLE);
                            scannerView.stopScanner();
                            progressBar.setVisibility(View.INVISIBLE);
                            passRef.removeEventListener(passListener);
                        }


                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                    }
                };

                // Holds the current mult and add values used to decode the scanned password.
                codeRef = database
                        .getReference("PAY")
                        .child("code");

                // First step of the chain. Integer division truncates, so for example 260000 with
                // mult 2 and add 10 gives 130000 - 100000 = 30000. After use, mult is replaced
                // with a value from 1 to 10 and add with one from 10 to 100, so later scans decode
                // with the newly written pair.
                codeListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {



                        // decode the scanned password with the current code, then rotate the code
                        password = (password / dataSnapshot.child("mult").getValue(int.class)) - dataSnapshot.child("add").getValue(int.class)*10000;

                        passRef.addValueEventListener(passListener);

                        // Removed before the writes below, so the new mult and add values do not
                        // run the decoding again.
                        codeRef.removeEventListener(codeListener);


                        SecureRandom rand1 = new SecureRandom();
                        database.getReference("PAY").child("code").child("mult").setValue(rand1.nextInt(10) + 1);

                        SecureRandom rand2 = new SecureRandom();
                        database.getReference("PAY").child("code").child("add").setValue(rand2.nextInt(91) + 10);
                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                    }
                };

                // Starts the chain only when parsing did not report a wrong QR code; statusText is
                // cleared on each submit, so an earlier error does not block the next scan.
                if(!statusText.getText().toString().equals("ERROR\nWrong QR CODE")) {
                    codeRef.addValueEventListener(codeListener);
                }
            }

            @Override
            public void onScannerStopped(ScannerLiveView scanner) {

            }

            @Override
            public void onScannerError(Throwable error) {

            }
        });

        // Submit needs a non-blank cost; it locks the cost field and button for the sale and opens
        // the scanner, and each later step parses the cost as an int.
        submitButton.setOnClickListener(view -> {
            if (costInput.getText().toString().trim().length() > 0){
                costInput.setEnabled(false);
                submitButton.setEnabled(false);

                progressBar.setVisibility(View.VISIBLE);
                statusText.setText("");

                scannerView.startScanner();
            }else {
                // With a blank cost the field shakes: xBy(-50) scaled by ShakeInterpolator swings
                // it left and right, and since the interpolation is 0 at the end the field returns
                // to its start position. The button stays disabled until the shake ends so taps
                // cannot stack animations.
                ShakeInterpolator interpolator = new ShakeInterpolator();

                submitButton.setEnabled(false);
                costInput.clearAnimation();
                costInput.animate()
                        .xBy(-50)
                        .setInterpolator(interpolator)
                        .setDuration(500) // set the duration of the animation to 500 milliseconds
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                submitButton.setEnabled(true);
                            }
                        })
                        .start();
            }
        });

        // Clears the sale state and restores the input so another cost can be entered and scanned.
        resetButton.setOnClickListener(view -> {

            userId = "";
            accountType = "";
            password = 0;
            change = 0;
            paidAmount = 0;
            errorIcon.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            statusText.setText("⬆️⬆️⬆️\nEnter Cost");
            costInput.setText("");
            costInput.setEnabled(true);
            submitButton.setEnabled(true);

            scannerView.stopScanner();
        });



    }
}
