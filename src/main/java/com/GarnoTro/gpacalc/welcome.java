/*
 * Runs a setup wizard that asks the signed-in user to pick a college, a major, a department and a
 * program, then saves the choices. Before the wizard starts, onCreate builds preference keys for
 * three groups of counters and, once per preference store, lowers every non-zero stored counter by
 * one. The same five option views are reused at each step: a step method sets step, clears the
 * options, animates new texts and calls enableOptions. The listeners that enableOptions attaches
 * read step to decide which method runs next. The final choice stores program, major and college
 * in "sharedPrefs" and posts WelcomeTransitionRunnable after two seconds.
 */
package com.GarnoTro.gpacalc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.hanks.htextview.fade.FadeTextView;
import com.hanks.htextview.scale.ScaleTextView;

import java.util.Objects;

import app.listeners.WelcomeTransitionRunnable;

public class welcome extends AppCompatActivity {
    /**
     * Static, so every instance shares these keys; onCreate refills them as "pp0" to "pp59",
     * "ppe0" to "ppe38" and "ppd0" to "ppd4".
     */
    public static final String[] ppKeys = new String[60];
    public static final String[] ppeKeys = new String[39];
    public static final String[] ppdKeys = new String[5];
    /**
     * Used only as the loop counter of the key and migration loops; it carries no meaning between
     * them.
     */
    public int index;
    public MotionLayout motionLayout;
    /**
     * Filled only during the migration pass; otherwise these arrays stay all zero and serve mainly
     * as loop bounds.
     */
    public int[] ppCounts = new int[60];
    public int[] ppeCounts = new int[39];
    public int[] ppdCounts = new int[5];
    /**
     * Set from a step 4 tap and stored under "m_program".
     */
    public String program;
    /**
     * Holds the major chosen at step 2 and is then overwritten by the department chosen at step 3,
     * so the saved "m_major" is the department.
     */
    public String major;
    /**
     * Chosen at step 1. showMajors, showDepartments and showPrograms compare it with the exact
     * option strings, so any change to an option text must be mirrored in those comparisons.
     */
    public String college;
    /**
     * Wizard state: 0 before the college list appears, then 1 to 4 for college, major, department
     * and program. Every option listener branches on it, and finishSetup leaves it at 4.
     */
    public int step = 0;
    public FadeTextView option1;
    public FadeTextView option2;
    public FadeTextView option3;
    public FadeTextView option4;
    public FadeTextView option5;
    public ImageView faceIcon;
    public ImageView youtubeIcon;
    public ImageView instaIcon;
    public ScaleTextView titleView;
    /**
     * The local part of the account e-mail, used in the department-step greeting.
     */
    public String userName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        this.titleView = (ScaleTextView) findViewById(R.id.v_scale);
        this.option1 = (FadeTextView) findViewById(R.id.v_f1);
        this.option2 = (FadeTextView) findViewById(R.id.v_f2);
        this.option3 = (FadeTextView) findViewById(R.id.v_f3);
        this.option4 = (FadeTextView) findViewById(R.id.v_f4);
        this.option5 = (FadeTextView) findViewById(R.id.v_f5);
        // Clearing first disables all five options, so none react to taps before the college list
        // appears two seconds later.
        clearOptions();
        this.faceIcon = (ImageView) findViewById(R.id.face);
        this.youtubeIcon = (ImageView) findViewById(R.id.youtube);
        this.instaIcon = (ImageView) findViewById(R.id.insta);
        this.motionLayout = (MotionLayout) findViewById(R.id.motionLayout1);
        // Each loop is bounded by the count array's length, which equals its key array's length
        // (60, 39 and 5), so every key slot is filled; for example, index 7 gives "pp7".
        for (this.index = 0; this.index != ppCounts.length; this.index++) {
            ppKeys[this.index] = "pp" + this.index;
        }
        for (this.index = 0; this.index != ppeCounts.length; this.index++) {
            ppeKeys[this.index] = "ppe" + this.index;
        }
        for (this.index = 0; this.index != ppdCounts.length; this.index++) {
            ppdKeys[this.index] = "ppd" + this.index;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        // One-time migration: every stored non-zero count is lowered by one
        if (sharedPreferences.getInt("trans_from_old", 0) == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (this.index = 0; this.index != this.ppdCounts.length; this.index++) {
                this.ppdCounts[this.index] = sharedPreferences.getInt(ppdKeys[this.index], 0);
                // The zero check keeps a counter from going negative: a stored 3 becomes 2, while
                // a stored 0 or an absent key is written back as 0.
                if (this.ppdCounts[this.index] != 0) {
                    this.ppdCounts[this.index]--;
                }
                // Every key is written back, including absent ones, so after the pass all 104
                // counter keys exist in the store.
                editor.putInt(ppdKeys[this.index], this.ppdCounts[this.index]);
            }
            for (this.index = 0; this.index != this.ppeCounts.length; this.index++) {
                this.ppeCounts[this.index] = sharedPreferences.getInt(ppeKeys[this.index], 0);
                if (this.ppeCounts[this.index] != 0) {
                    this.ppeCounts[this.index]--;
                }
                editor.putInt(ppeKeys[this.index], this.ppeCounts[this.index]);
            }
            for (this.index = 0; this.index != this.ppCounts.length; this.index++) {
                this.ppCounts[this.index] = sharedPreferences.getInt(ppKeys[this.index], 0);
                if (this.ppCounts[this.index] != 0) {
                    this.ppCounts[this.index]--;
                }
                editor.putInt(ppKeys[this.index], this.ppCounts[this.index]);
            }
            // The flag goes into the same editor, so it is applied in one batch with the new
            // counts.
            editor.putInt("trans_from_old", 1);
            editor.apply();
        }
        // The user name is the part of the account e-mail before the single '_' or else before '@'
        int underscoreCounter = 0;
        // Counts the underscores across the whole address of the last signed-in account.
        for (int i = 0; i < GoogleSignIn.getLastSignedInAccount(this).getEmail().length(); i++) {
            if (GoogleSignIn.getLastSignedInAccount(this).getEmail().charAt(i) == '_') {
                underscoreCounter++;
            }
        }
        if (underscoreCounter == 1) {
            this.userName = GoogleSignIn.getLastSignedInAccount(this).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(this).getEmail().indexOf('_'));
        } else {
            this.userName = GoogleSignIn.getLastSignedInAccount(this).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(this).getEmail().indexOf('@'));
        }
        this.faceIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(welcome.this.getResources().getString(R.string.LINK_FACE)));
                welcome.this.startActivity(intent);
            }
        });
        this.instaIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(welcome.this.getResources().getString(R.string.LINK_INSTA)));
                welcome.this.startActivity(intent);
            }
        });
        this.youtubeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(welcome.this.getResources().getString(R.string.LINK_YOUTUBE)));
                welcome.this.startActivity(intent);
            }
        });
        // Both delays are measured from the same moment: "Welcome" animates at 500 ms, and the
        // college prompt replaces it at 2000 ms.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                welcome.this.titleView.animateText("Welcome");
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // step is set before enableOptions attaches the listeners, so the first tap is
                // handled as a college choice.
                welcome.this.step = 1;
                welcome.this.clearOptions();
                // The two college strings below must match, character for character, the strings
                // that showMajors, showDepartments and showPrograms compare against.
                welcome.this.titleView.animateText("Please Select Your College");
                welcome.this.option1.animateText("CIC (New Cairo)");
                welcome.this.option2.animateText("CIC (Sheikh Zayed)");
                welcome.this.enableOptions();
            }
        }, 2000);
    }

    /**
     * Leaves every option disabled and empty. enableOptions then enables only options with
     * non-empty text, so a step that fills fewer than five options leaves the rest inert.
     */
    public final void clearOptions() {
        this.option1.setEnabled(false);
        this.option2.setEnabled(false);
        this.option3.setEnabled(false);
        this.option4.setEnabled(false);
        this.option5.setEnabled(false);
        this.option1.setText("");
        this.option2.setText("");
        this.option3.setText("");
        this.option4.setText("");
        this.option5.setText("");
    }

    /**
     * An option is enabled only when its text is not empty. Listeners
     * are set again on every call and replace the previous ones.
     */
    public final void enableOptions() {
        if (!this.option1.getText().toString().equals("")) {
            this.option1.setEnabled(true);
        }
        if (!this.option2.getText().toString().equals("")) {
            this.option2.setEnabled(true);
        }
        if (!this.option3.getText().toString().equals("")) {
            this.option3.setEnabled(true);
        }
        if (!this.option4.getText().toString().equals("")) {
            this.option4.setEnabled(true);
        }
        if (!this.option5.getText().toString().equals("")) {
            this.option5.setEnabled(true);
        }
        // All five listeners share the same branching and differ only in which view's text they
        // read; that text is the label tapped, which later steps match with Objects.equals.
        this.option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (welcome.this.step == 1) {
                    welcome.this.college = welcome.this.option1.getText().toString();
                    welcome.showMajors(welcome.this);
                } else if (welcome.this.step == 2) {
                    welcome.this.major = welcome.this.option1.getText().toString();
                    welcome.showDepartments(welcome.this);
                } else if (welcome.this.step == 3) {
                    welcome.this.major = welcome.this.option1.getText().toString();
                    welcome.showPrograms(welcome.this);
                } else if (welcome.this.step == 4) {
                    welcome.this.program = welcome.this.option1.getText().toString();
                    // Step 4 goes to finishSetup, which clears the options without calling
                    // enableOptions again, so no further taps are handled.
                    welcome.finishSetup(welcome.this);
                }
            }
        });
        this.option2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (welcome.this.step == 1) {
                    welcome.this.college = welcome.this.option2.getText().toString();
                    welcome.showMajors(welcome.this);
                } else if (welcome.this.step == 2) {
                    welcome.this.major = welcome.this.option2.getText().toString();
                    welcome.showDepartments(welcome.this);
                } else if (welcome.this.step == 3) {
                    welcome.this.major = welcome.this.option2.getText().toString();
                    welcome.showPrograms(welcome.this);
                } else if (welcome.this.step == 4) {
                    welcome.this.program = welcome.this.option2.getText().toString();
                    welcome.finishSetup(welcome.this);
                }
            }
        });
        this.option3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (welcome.this.step == 1) {
                    welcome.this.college = welcome.this.option3.getText().toString();
                    welcome.showMajors(welcome.this);
                } else if (welcome.this.step == 2) {
                    welcome.this.major = welcome.this.option3.getText().toString();
                    welcome.showDepartments(welcome.this);
                } else if (welcome.this.step == 3) {
                    welcome.this.major = welcome.this.option3.getText().toString();
                    welcome.showPrograms(welcome.this);
                } else if (welcome.this.step == 4) {
                    welcome.this.program = welcome.this.option3.getText().toString();
                    welcome.finishSetup(welcome.this);
                }
            }
        });
        this.option4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (welcome.this.step == 1) {
                    welcome.this.college = welcome.this.option4.getText().toString();
                    welcome.showMajors(welcome.this);
                } else if (welcome.this.step == 2) {
                    welcome.this.major = welcome.this.option4.getText().toString();
                    welcome.showDepartments(welcome.this);
                } else if (welcome.this.step == 3) {
                    welcome.this.major = welcome.this.option4.getText().toString();
                    welcome.showPrograms(welcome.this);
                } else if (welcome.this.step == 4) {
                    welcome.this.program = welcome.this.option4.getText().toString();
                    welcome.finishSetup(welcome.this);
                }
            }
        });
        this.option5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (welcome.this.step == 1) {
                    welcome.this.college = welcome.this.option5.getText().toString();
                    welcome.showMajors(welcome.this);
                } else if (welcome.this.step == 2) {
                    welcome.this.major = welcome.this.option5.getText().toString();
                    welcome.showDepartments(welcome.this);
                } else if (welcome.this.step == 3) {
                    welcome.this.major = welcome.this.option5.getText().toString();
                    welcome.showPrograms(welcome.this);
                } else if (welcome.this.step == 4) {
                    welcome.this.program = welcome.this.option5.getText().toString();
                    welcome.finishSetup(welcome.this);
                }
            }
        });
    }

    /**
     * Called from a step 1 tap. The first college string yields four majors and the second yields
     * two; any other college yields none, leaving all options disabled.
     */
    public static void showMajors(welcome activity) {
        activity.step = 2;
        activity.clearOptions();
        activity.titleView.animateText("please select your Major");
        if (Objects.equals(activity.college, "CIC (New Cairo)")) {
            activity.option1.animateText("Engineering");
            activity.option2.animateText("Business");
            activity.option3.animateText("Mass Communication");
            activity.option4.animateText("Computer Science");
        } else if (Objects.equals(activity.college, "CIC (Sheikh Zayed)")) {
            activity.option1.animateText("Engineering");
            activity.option2.animateText("Business");
        }
        activity.enableOptions();
    }

    /**
     * Branches on both college and major. Under the first college, "Engineering" gets a greeting
     * with an "ENG." prefix, while the other majors get a plain greeting with userName; a pair
     * with no branch leaves every option empty and disabled.
     */
    public static void showDepartments(welcome activity) {
        activity.step = 3;
        activity.clearOptions();
        if (Objects.equals(activity.college, "CIC (New Cairo)")) {
            if (Objects.equals(activity.major, "Engineering")) {
                activity.titleView.animateText("well, hello there ENG. " + activity.userName);
                activity.option1.animateText("Mechatronics");
                activity.option2.animateText("Communications & Electronics");
                activity.option3.animateText("Civil");
                activity.option4.animateText("Architecture");
            } else if (Objects.equals(activity.major, "Business")) {
                activity.titleView.animateText("well, hello there " + activity.userName);
                activity.option1.animateText("Business Information System");
                activity.option2.animateText("Business Network Management");
                activity.option3.animateText("Finance");
                activity.option4.animateText("Marketing");
                activity.option5.animateText("General");
            } else if (Objects.equals(activity.major, "Mass Communication")) {
                activity.titleView.animateText("well, hello there " + activity.userName);
                activity.option1.animateText("Public Relations & Advertising");
                activity.option2.animateText("Broadcasting");
                activity.option3.animateText("Journalism And Online Publishing");
            } else if (Objects.equals(activity.major, "Computer Science")) {
                activity.titleView.animateText("well, hello there " + activity.userName);
                activity.option1.animateText("Games Development");
                activity.option2.animateText("Data Science");
                activity.option3.animateText("Mobile and Cloud Computing");
            }
        } else if (Objects.equals(activity.college, "CIC (Sheikh Zayed)")) {
            activity.titleView.animateText("well, hello there ENG. " + activity.userName);
            if (Objects.equals(activity.major, "Engineering")) {
                activity.option1.animateText("Communications & Electronics");
                activity.option2.animateText("Civil");
                activity.option3.animateText("Architecture");
            } else if (Objects.equals(activity.major, "Business")) {
                activity.titleView.animateText("well, hello there " + activity.userName);
                activity.option1.animateText("Business Information System");
                activity.option2.animateText("Business Network Management");
                activity.option3.animateText("Finance");
                activity.option4.animateText("Marketing");
                activity.option5.animateText("Accounting");
            }
        }
        activity.enableOptions();
    }

    /**
     * Every path offers "Egyptian Program". Only the first college combined with one of the four
     * listed department strings also offers "Canadian Program"; for example, the first college
     * with "Civil" shows a single option.
     */
    public static void showPrograms(welcome activity) {
        activity.step = 4;
        activity.clearOptions();
        activity.titleView.animateText("please select your program");
        activity.option1.animateText("Egyptian Program");
        if (Objects.equals(activity.college, "CIC (New Cairo)")) {
            if (Objects.equals(activity.major, "Mechatronics") || Objects.equals(activity.major, "Communications & Electronics") || Objects.equals(activity.major, "Broadcasting") || Objects.equals(activity.major, "Public Relations & Advertising")) {
                activity.option2.animateText("Canadian Program");
            }
        } else Objects.equals(activity.college, "CIC (Sheikh Zayed)");
        activity.enableOptions();
    }

    /**
     * Does not change step, and the options stay disabled because enableOptions is not called
     * here.
     */
    public static void finishSetup(welcome activity) {
        activity.clearOptions();
        activity.titleView.animateText("Glad To Have You Here");
        SharedPreferences.Editor edit = activity.getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
        edit.putString("m_program", activity.program);
        edit.putString("m_major", activity.major);
        // The college is stored under "m_collage", the same key the logout screen clears to an
        // empty string.
        edit.putString("m_collage", activity.college);
        edit.apply();
        // The transition is posted two seconds after the choices are handed to apply, and the
        // runnable receives this activity.
        new Handler().postDelayed(new WelcomeTransitionRunnable(activity), 2000);
    }
}
