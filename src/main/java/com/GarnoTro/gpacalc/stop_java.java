/*
 * Shows a fixed notice screen with three animated messages, three link icons and a logout button.
 * The messages start animating 500 ms after onCreate, through a Handler on the main thread. Each
 * icon opens its link string resource with an ACTION_VIEW intent. Logout signs the Google account
 * out, returns to MainActivity, closes this screen and writes an empty "m_collage" to the
 * "sharedPrefs" store.
 */
package com.GarnoTro.gpacalc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.hanks.htextview.scale.ScaleTextView;

public class stop_java extends AppCompatActivity {
    public ImageView faceIcon, youtubeIcon, instaIcon;
    public ScaleTextView messageView1, messageView2, messageView3;
    /**
     * Only ever set to the empty string on logout, and that value is what gets stored under
     * "m_collage".
     */
    public String collage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stop);
        this.faceIcon = (ImageView) findViewById(R.id.face);
        this.youtubeIcon = (ImageView) findViewById(R.id.youtube);
        this.instaIcon = (ImageView) findViewById(R.id.insta);
        this.messageView1 = (ScaleTextView) findViewById(R.id.v_scale1);
        this.messageView2 = (ScaleTextView) findViewById(R.id.v_scale2);
        this.messageView3 = (ScaleTextView) findViewById(R.id.v_scale3);
        ((Button) findViewById(R.id.logout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Rebuild the sign-in options with the web client id, then sign out
                GoogleSignInOptions googleSignInOptions2 = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(stop_java.this.getString(R.string.default_web_client_id1))
                        .requestEmail()
                        .build();
                // signOut returns a Task that is not awaited, so MainActivity is started while
                // sign-out may still be running.
                GoogleSignIn.getClient(stop_java.this, googleSignInOptions2).signOut();
                stop_java.this.startActivity(new Intent(stop_java.this, MainActivity.class));
                // finish only schedules the activity to close, so the lines after it still run and
                // the preference write below still happens.
                stop_java.this.finish();
                stop_java.this.collage = "";
                SharedPreferences.Editor edit = stop_java.this.getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
                edit.putString("m_collage", stop_java.this.collage);
                // apply writes to disk asynchronously, but code in the same process that reads
                // "sharedPrefs" sees the empty value at once.
                edit.apply();
            }
        });
        // The 500 ms delay lets the layout appear before the three texts animate in; the Runnable
        // keeps a reference to this activity until it runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                stop_java.this.messageView1.animateText("Your Major Will Be Added Soon");
                stop_java.this.messageView2.animateText("The Update Will Be Announced");
                stop_java.this.messageView3.animateText("Follow Us And Stay Tuned");
            }
        }, 500);
        this.faceIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The target comes from a string resource, so changing it needs only a resource
                // edit; the other two icons follow the same pattern with their own resources.
                intent.setData(Uri.parse(stop_java.this.getResources().getString(R.string.LINK_FACE)));
                stop_java.this.startActivity(intent);
            }
        });
        this.instaIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(stop_java.this.getResources().getString(R.string.LINK_INSTA)));
                stop_java.this.startActivity(intent);
            }
        });
        this.youtubeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(stop_java.this.getResources().getString(R.string.LINK_YOUTUBE)));
                stop_java.this.startActivity(intent);
            }
        });
    }
}
