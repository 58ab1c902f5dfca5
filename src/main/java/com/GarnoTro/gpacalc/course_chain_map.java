/*
 * Shows a course map for the stored major and colours the courses whose stored grades mark them
 * done. onCreate reads the major from the private "sharedPrefs" preferences, sets one of seven
 * layouts or finishes the activity, and requests a banner ad. It then loads 60 grades and 70
 * titles from those preferences into slot-indexed arrays and binds the layout's numbered
 * TextViews. For the matched major, a loop walks the slots and finds the first view whose text
 * equals each slot's title. When that slot's grade passes the major's test, the view gets the
 * highlight colour, and sometimes one extra view does too.
 */
package com.GarnoTro.gpacalc;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

/**
 * Activity whose work is all in onCreate. It sets no listeners and has no other callbacks, so the
 * colours are computed once per creation and recomputed only when Android creates the activity
 * again, as after a configuration change. Its fields serve as working state for that one method.
 */
public class course_chain_map extends AppCompatActivity {

    /**
     * Banner ad view looked up by the id adView. Every one of the seven layouts must contain that
     * id, because loadAd is called on it without a null check.
     */
    public AdView adView;

    /**
     * Major read from key m_major, or "" when absent. It picks the layout and, later, which
     * highlight branch runs. Matching is exact, so a name that differs in case or spacing ends the
     * activity.
     */
    public String major;

    /**
     * Grade per slot 0-59, read from keys pp0 to pp59, with 0 for a missing key. Slot i belongs
     * with titles[i]: the highlight loops test grades[i] to decide whether the view matching
     * titles[i] gets coloured.
     */
    public int[] grades = new int[60];
    /**
     * Key names for grades. The reference is final but the entries are filled in every onCreate.
     * Because it is static, all instances share the array, and each fill writes the same 60
     * strings, so instances never see different keys.
     */
    public static final String[] gradeKeys = new String[60];
    /**
     * Title per slot, read from keys m_data_Title1_0 to m_data_Title1_69, with "" for a missing
     * key. Each highlight loop reads it at the same index as grades, never past slot 59.
     */
    public String[] titles = new String[70];
    /**
     * Key names for titles. Like gradeKeys, they are filled in onCreate and shared by all
     * instances through the static field; each fill writes the same 70 strings.
     */
    public static final String[] titleKeys = new String[70];

    /**
     * First of the views bound to ids V1 upward. The text each one shows in the layout is what
     * stored titles are compared with, so only a view whose text exactly equals some title can be
     * coloured. V1-V39 are bound for every major, and higher numbers only in the branches that
     * need them.
     */
    public TextView courseView1;
    public TextView courseView2;
    public TextView courseView3;
    public TextView courseView4;
    public TextView courseView5;
    public TextView courseView6;
    public TextView courseView7;
    public TextView courseView8;
    public TextView courseView9;
    public TextView courseView10;
    public TextView courseView11;
    public TextView courseView12;
    public TextView courseView13;
    public TextView courseView14;
    public TextView courseView15;
    public TextView courseView16;
    public TextView courseView17;
    public TextView courseView18;
    public TextView courseView19;
    public TextView courseView20;
    public TextView courseView21;
    public TextView courseView22;
    public TextView courseView23;
    public TextView courseView24;
    public TextView courseView25;
    public TextView courseView26;
    public TextView courseView27;
    public TextView courseView28;
    public TextView courseView29;
    public TextView courseView30;
    public TextView courseView31;
    public TextView courseView32;
    public TextView courseView33;
    public TextView courseView34;
    public TextView courseView35;
    public TextView courseView36;
    public TextView courseView37;
    public TextView courseView38;
    public TextView courseView39;
    /**
     * Bound only in the Architecture, Communications & Electronics and Mechatronics branches. For
     * other majors it stays null, and their chains never read it.
     */
    public TextView courseView40;
    public TextView courseView41;
    public TextView courseView42;
    /**
     * Bound for Communications & Electronics and Mechatronics, the two chains that reach V43.
     */
    public TextView courseView43;
    public TextView courseView44;
    /**
     * Bound only for Mechatronics, whose chain is the longest, running from V1 to V45.
     */
    public TextView courseView45;

    /**
     * Bound to id M1 for Civil and Mechatronics. No title is compared with its text; it is
     * coloured together with another view: with V19 for Civil and with V34 for Mechatronics.
     */
    public TextView extraCourseView1;
    /**
     * Bound to id M2 for Mechatronics only, and coloured in the same step that colours V30.
     */
    public TextView extraCourseView2;

    /**
     * Counter shared by the four key and value loops in onCreate. Because it is a field, it keeps
     * its last value after the method ends: 70, the length of titles.
     */
    public int loopIndex;
    /**
     * Counter for the one highlight loop that runs. It ends at that loop's bound: 53 for Civil, 59
     * for Communications & Electronics and 60 for the other five majors.
     */
    public int cellIndex;

    /**
     * Builds the whole screen in one pass: layout, ad, stored data, view binding and colouring.
     * The order matters. findViewById only finds views after setContentView, and the colouring
     * loops need the filled grades and titles arrays and the bound views before they start.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState){
        // The superclass call has to run before the layout is set. If it is left out, the
        // framework throws SuperNotCalledException once onCreate returns.
        super.onCreate(savedInstanceState);
        // All values on this screen come from this private preferences file. The method only reads
        // from it and writes nothing back.
        SharedPreferences pref = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        // Stays "" when no major is stored. "" equals none of the seven names tested below, so
        // that case ends in finish().
        major = pref.getString("m_major", "");

        // Chooses the layout by exact major name. Objects.equals yields false instead of throwing
        // if major is ever null. The same names are tested again further down to choose the
        // highlight branch, so a name added here also needs a matching branch there, or its map
        // shows no colours.
        if (Objects.equals(major, "Mechatronics")) {
            // The Mechatronics layout has to provide V1 to V45, M1, M2 and adView, since the
            // Mechatronics branch calls methods on every one of them.
            setContentView(R.layout.map_m);
        }
        else if (Objects.equals(major, "Communications & Electronics")) {
            // Needs V1 to V43 and adView, the views the Communications & Electronics branch binds
            // and compares.
            setContentView(R.layout.map_e);
        }
        else if (Objects.equals(major, "Civil")) {
            // Needs V1 to V39, M1 and adView. The Civil chain stops at V39 and lights M1 alongside
            // V19.
            setContentView(R.layout.map_c);
        }
        else if (Objects.equals(major, "Architecture")) {
            // Needs V1 to V42 and adView for the Architecture chain.
            setContentView(R.layout.map_a);
        }
        else if (Objects.equals(major, "Broadcasting")) {
        // Broadcasting's chain compares only V1-V6, V25-V28 and V36-V38, so only those views and
        // adView are used, although V1-V39 are still looked up.
        setContentView(R.layout.map_mb);
        }
        else if (Objects.equals(major, "Public Relations & Advertising")) {
            // The Public Relations & Advertising chain compares the same thirteen views as
            // Broadcasting's.
            setContentView(R.layout.map_mp);
        }
        else if (Objects.equals(major, "Journalism And Online Publishing")) {
            // The Journalism chain compares only V1-V3 and V36-V38.
            setContentView(R.layout.map_mj);
        }
        // a major with no map closes the screen
        else {
            // finish() asks for the activity to close but does not stop this method, which is why
            // the return follows.
            finish();
            // Without this return, findViewById would run with no layout set and return null, and
            // the loadAd call on that null would throw.
            return;
        }

        //Load Ads
        adView = findViewById(R.id.adView);
        // A default request with no extra targeting or options added.
        AdRequest request = new AdRequest.Builder().build();
        // Starts loading the ad without waiting for the result, so the data loading and colouring
        // below go ahead at once.
        adView.loadAd(request);

        //Layout Data Initialise
        //Make the Grades List//
        for (loopIndex = 0; loopIndex != grades.length; loopIndex++){
            // The key for slot i is "pp" plus i; for example, slot 7 gives "pp7". The loop stops
            // at grades.length, 60, so the keys run from pp0 to pp59.
            gradeKeys[loopIndex] = "pp" + loopIndex;
        }
        // Must follow the key loop, because it reads gradeKeys[loopIndex]. A slot whose key is
        // absent gets 0, which fails the completion test of every branch below, so such a slot can
        // never colour a view.
        for (loopIndex = 0; loopIndex != grades.length; loopIndex++){
            //Get the grade value//
            grades[loopIndex] = pref.getInt(gradeKeys[loopIndex], 0);
        }
        //Make the Title List//
        for (loopIndex = 0; loopIndex != titles.length; loopIndex++){
            // Slot i gets the key "m_data_Title1_" plus i, so slot 0 is m_data_Title1_0 and slot
            // 69 is m_data_Title1_69.
            titleKeys[loopIndex] = "m_data_Title1_" + loopIndex;
        }
        // Missing titles become "". An empty title can only match a view whose text is itself
        // empty.
        for (loopIndex = 0; loopIndex != titles.length; loopIndex++){
            //Get the title value//
            titles[loopIndex] = pref.getString(titleKeys[loopIndex], "");
        }
        // Each V id is looked up once here for all majors. findViewById returns null for an id the
        // current layout lacks, and that only fails later if a chain calls getText on that view.
        courseView1 = (TextView) findViewById(R.id.V1);
        courseView2 = (TextView) findViewById(R.id.V2);
        courseView3 = (TextView) findViewById(R.id.V3);
        courseView4 = (TextView) findViewById(R.id.V4);
        courseView5 = (TextView) findViewById(R.id.V5);
        courseView6 = (TextView) findViewById(R.id.V6);
        courseView7 = (TextView) findViewById(R.id.V7);
        courseView8 = (TextView) findViewById(R.id.V8);
        courseView9 = (TextView) findViewById(R.id.V9);
        courseView10 = (TextView) findViewById(R.id.V10);
        courseView11 = (TextView) findViewById(R.id.V11);
        courseView12 = (TextView) findViewById(R.id.V12);
        courseView13 = (TextView) findViewById(R.id.V13);
        courseView14 = (TextView) findViewById(R.id.V14);
        courseView15 = (TextView) findViewById(R.id.V15);
        courseView16 = (TextView) findViewById(R.id.V16);
        courseView17 = (TextView) findViewById(R.id.V17);
        courseView18 = (TextView) findViewById(R.id.V18);
        courseView19 = (TextView) findViewById(R.id.V19);
        courseView20 = (TextView) findViewById(R.id.V20);
        courseView21 = (TextView) findViewById(R.id.V21);
        courseView22 = (TextView) findViewById(R.id.V22);
        courseView23 = (TextView) findViewById(R.id.V23);
        courseView24 = (TextView) findViewById(R.id.V24);
        courseView25 = (TextView) findViewById(R.id.V25);
        courseView26 = (TextView) findViewById(R.id.V26);
        courseView27 = (TextView) findViewById(R.id.V27);
        courseView28 = (TextView) findViewById(R.id.V28);
        courseView29 = (TextView) findViewById(R.id.V29);
        courseView30 = (TextView) findViewById(R.id.V30);
        courseView31 = (TextView) findViewById(R.id.V31);
        courseView32 = (TextView) findViewById(R.id.V32);
        courseView33 = (TextView) findViewById(R.id.V33);
        courseView34 = (TextView) findViewById(R.id.V34);
        courseView35 = (TextView) findViewById(R.id.V35);
        courseView36 = (TextView) findViewById(R.id.V36);
        courseView37 = (TextView) findViewById(R.id.V37);
        courseView38 = (TextView) findViewById(R.id.V38);
        // V39 is the last id looked up for every major. V40 and above, M1 and M2 are looked up
        // inside the branches that use them.
        courseView39 = (TextView) findViewById(R.id.V39);

        // Only one of the seven branches that follow runs, because the unknown-major case has
        // already returned and each branch tests a different exact name. They are plain ifs rather
        // than else-ifs, so their order does not matter.
        if (Objects.equals(major, "Architecture")) {
            // Architecture extends the chain to V42, so these three views are bound before the
            // loop reads them.
            courseView40 = (TextView) findViewById(R.id.V40);
            courseView41 = (TextView) findViewById(R.id.V41);
            courseView42 = (TextView) findViewById(R.id.V42);
            // Walks all 60 slots, with up to 60 × 42 comparisons. For each slot the chain below
            // tries the views in order from V1 to V42 and acts on the first whose text equals the
            // slot's title. A title that equals no view falls off the end of the chain, and
            // nothing happens for that slot.
            for (cellIndex = 0; cellIndex != 60; cellIndex++) {
                // A course is highlighted only when its stored grade is neither 0 nor 12
                boolean completed = !Objects.equals(grades[cellIndex], 0) && !Objects.equals(grades[cellIndex], 12);
                // contentEquals compares the stored String with the view's CharSequence text
                // character by character, so case, spacing and punctuation must match. Example:
                // titles[4] is "Statics" and V1 reads "Statics". This branch is taken, and none of
                // the later views are tried for slot 4.
                if (titles[cellIndex].contentEquals(courseView1.getText())) {
                    // The branch was chosen by title alone; the grade test only decides the
                    // colour. With grades[4] = 0, V1 keeps its layout background.
                    if (completed) {
                        // Colour is only ever set, never cleared. If two slots hold the same title
                        // and either has a completing grade, the view ends up coloured, whatever
                        // order the slots come in.
                        courseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView2.getText())) {
                    // Reached only when V1's text differs from the slot's title. If V1 and V2
                    // showed the same text, V2 could never be coloured, because V1's branch would
                    // take every matching slot first.
                    if (completed) {
                        // Every branch in every chain passes this same colour string, so a change
                        // of highlight colour has to be made at each occurrence.
                        courseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView3.getText())) {
                    // A matched title with a failing grade also ends the search here. Because of
                    // the else-if structure, no later view is tried for this slot, even one
                    // showing the same text.
                    if (completed) {
                        courseView3.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView4.getText())) {
                    if (completed) {
                        courseView4.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView5.getText())) {
                    if (completed) {
                        courseView5.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView6.getText())) {
                    if (completed) {
                        courseView6.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView7.getText())) {
                    if (completed) {
                        courseView7.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView8.getText())) {
                    if (completed) {
                        courseView8.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView9.getText())) {
                    if (completed) {
                        courseView9.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView10.getText())) {
                    if (completed) {
                        courseView10.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView11.getText())) {
                    if (completed) {
                        courseView11.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView12.getText())) {
                    if (completed) {
                        courseView12.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView13.getText())) {
                    if (completed) {
                        courseView13.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView14.getText())) {
                    if (completed) {
                        courseView14.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView15.getText())) {
                    if (completed) {
                        courseView15.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView16.getText())) {
                    if (completed) {
                        courseView16.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView17.getText())) {
                    if (completed) {
                        courseView17.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView18.getText())) {
                    if (completed) {
                        courseView18.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView19.getText())) {
                    if (completed) {
                        courseView19.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView20.getText())) {
                    if (completed) {
                        courseView20.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView21.getText())) {
                    if (completed) {
                        courseView21.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView22.getText())) {
                    if (completed) {
                        courseView22.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView23.getText())) {
                    if (completed) {
                        courseView23.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView24.getText())) {
                    if (completed) {
                        courseView24.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView25.getText())) {
                    if (completed) {
                        courseView25.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView26.getText())) {
                    if (completed) {
                        courseView26.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView27.getText())) {
                    if (completed) {
                        courseView27.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView28.getText())) {
                    if (completed) {
                        courseView28.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView29.getText())) {
                    if (completed) {
                        courseView29.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView30.getText())) {
                    if (completed) {
                        courseView30.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView31.getText())) {
                    if (completed) {
                        courseView31.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView32.getText())) {
                    if (completed) {
                        courseView32.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView33.getText())) {
                    if (completed) {
                        courseView33.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView34.getText())) {
                    if (completed) {
                        courseView34.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView35.getText())) {
                    if (completed) {
                        courseView35.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView36.getText())) {
                    if (completed) {
                        courseView36.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView37.getText())) {
                    if (completed) {
                        courseView37.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView38.getText())) {
                    if (completed) {
                        courseView38.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView39.getText())) {
                    if (completed) {
                        courseView39.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView40.getText())) {
                    // V40 to V42 are compared only because this branch bound them just above.
                    // Reading them before that binding would hit null.
                    if (completed) {
                        courseView40.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView41.getText())) {
                    if (completed) {
                        courseView41.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView42.getText())) {
                    // Last link of the Architecture chain. A title matching none of V1 to V42
                    // leaves the loop with no effect for that slot.
                    if (completed) {
                        courseView42.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
            }
        }
        // Civil compares only V1 to V39, so it binds no view above V39. It binds M1 instead.
        if (Objects.equals(major, "Civil")) {
            // M1 is bound before the loop because the V19 branch colours it.
            extraCourseView1 = (TextView) findViewById(R.id.M1);
            // Covers slots 0 to 52, 53 slots in all. A title or grade stored in slots 53 to 59 has
            // no effect on the Civil map.
            for (cellIndex = 0; cellIndex != 53; cellIndex++) {
                // Same test as Architecture: 0 and 12 both count as not completed. Worked case:
                // grades[10] = 12 and titles[10] equals V5's text, so V5 stays uncoloured.
                boolean completed = !Objects.equals(grades[cellIndex], 0) && !Objects.equals(grades[cellIndex], 12);
                if (titles[cellIndex].contentEquals(courseView1.getText())) {
                    if (completed) {
                        courseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView2.getText())) {
                    if (completed) {
                        courseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView3.getText())) {
                    if (completed) {
                        courseView3.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView4.getText())) {
                    if (completed) {
                        courseView4.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView5.getText())) {
                    if (completed) {
                        courseView5.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView6.getText())) {
                    if (completed) {
                        courseView6.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView7.getText())) {
                    if (completed) {
                        courseView7.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView8.getText())) {
                    if (completed) {
                        courseView8.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView9.getText())) {
                    if (completed) {
                        courseView9.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView10.getText())) {
                    if (completed) {
                        courseView10.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView11.getText())) {
                    if (completed) {
                        courseView11.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView12.getText())) {
                    if (completed) {
                        courseView12.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView13.getText())) {
                    if (completed) {
                        courseView13.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView14.getText())) {
                    if (completed) {
                        courseView14.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView15.getText())) {
                    if (completed) {
                        courseView15.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView16.getText())) {
                    if (completed) {
                        courseView16.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView17.getText())) {
                    if (completed) {
                        courseView17.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView18.getText())) {
                    if (completed) {
                        courseView18.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView19.getText())) {
                    if (completed) {
                        // For Civil, a completed match on V19 colours two views, V19 and M1. M1
                        // has no branch of its own, so this is the only way it gets coloured.
                        courseView19.setBackgroundColor(Color.parseColor("#43A047"));
                        // extraCourseView1 was bound at the top of this branch. The Civil layout
                        // must contain M1, or this call throws when V19 matches with a completing
                        // grade.
                        extraCourseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView20.getText())) {
                    if (completed) {
                        courseView20.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView21.getText())) {
                    if (completed) {
                        courseView21.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView22.getText())) {
                    if (completed) {
                        courseView22.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView23.getText())) {
                    if (completed) {
                        courseView23.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView24.getText())) {
                    if (completed) {
                        courseView24.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView25.getText())) {
                    if (completed) {
                        courseView25.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView26.getText())) {
                    if (completed) {
                        courseView26.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView27.getText())) {
                    if (completed) {
                        courseView27.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView28.getText())) {
                    if (completed) {
                        courseView28.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView29.getText())) {
                    if (completed) {
                        courseView29.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView30.getText())) {
                    if (completed) {
                        courseView30.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView31.getText())) {
                    if (completed) {
                        courseView31.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView32.getText())) {
                    if (completed) {
                        courseView32.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView33.getText())) {
                    if (completed) {
                        courseView33.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView34.getText())) {
                    if (completed) {
                        courseView34.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView35.getText())) {
                    if (completed) {
                        courseView35.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView36.getText())) {
                    if (completed) {
                        courseView36.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView37.getText())) {
                    if (completed) {
                        courseView37.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView38.getText())) {
                    if (completed) {
                        courseView38.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView39.getText())) {
                    // Last Civil link; no view past V39 is tried for Civil.
                    if (completed) {
                        courseView39.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
            }
        }
        // Communications & Electronics extends the chain to V43, binding four views beyond the
        // common V1-V39.
        if (Objects.equals(major, "Communications & Electronics")) {
            courseView40 = (TextView) findViewById(R.id.V40);
            courseView41 = (TextView) findViewById(R.id.V41);
            courseView42 = (TextView) findViewById(R.id.V42);
            // V43 is the highest id this major uses.
            courseView43 = (TextView) findViewById(R.id.V43);
            // Covers slots 0 to 58. Slot 59, the last one in grades, is not read for this major.
            for (cellIndex = 0; cellIndex != 59; cellIndex++) {
                // Objects.equals boxes both ints into Integer and compares their values, so this
                // acts like grades[cellIndex] != 0 && grades[cellIndex] != 12, the same test as
                // Architecture and Civil.
                boolean completed = !Objects.equals(grades[cellIndex], 0) && !Objects.equals(grades[cellIndex], 12);
                if (titles[cellIndex].contentEquals(courseView1.getText())) {
                    if (completed) {
                        courseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView2.getText())) {
                    if (completed) {
                        courseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView3.getText())) {
                    if (completed) {
                        courseView3.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView4.getText())) {
                    if (completed) {
                        courseView4.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView5.getText())) {
                    if (completed) {
                        courseView5.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView6.getText())) {
                    if (completed) {
                        courseView6.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView7.getText())) {
                    if (completed) {
                        courseView7.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView8.getText())) {
                    if (completed) {
                        courseView8.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView9.getText())) {
                    if (completed) {
                        courseView9.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView10.getText())) {
                    if (completed) {
                        courseView10.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView11.getText())) {
                    if (completed) {
                        courseView11.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView12.getText())) {
                    if (completed) {
                        courseView12.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView13.getText())) {
                    if (completed) {
                        courseView13.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView14.getText())) {
                    if (completed) {
                        courseView14.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView15.getText())) {
                    if (completed) {
                        courseView15.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView16.getText())) {
                    if (completed) {
                        courseView16.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView17.getText())) {
                    if (completed) {
                        courseView17.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView18.getText())) {
                    if (completed) {
                        courseView18.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView19.getText())) {
                    if (completed) {
                        courseView19.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView20.getText())) {
                    if (completed) {
                        courseView20.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView21.getText())) {
                    if (completed) {
                        courseView21.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView22.getText())) {
                    if (completed) {
                        courseView22.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView23.getText())) {
                    if (completed) {
                        courseView23.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView24.getText())) {
                    if (completed) {
                        courseView24.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView25.getText())) {
                    if (completed) {
                        courseView25.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView26.getText())) {
                    if (completed) {
                        courseView26.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView27.getText())) {
                    if (completed) {
                        courseView27.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView28.getText())) {
                    if (completed) {
                        courseView28.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView29.getText())) {
                    if (completed) {
                        courseView29.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView30.getText())) {
                    if (completed) {
                        courseView30.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView31.getText())) {
                    if (completed) {
                        courseView31.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView32.getText())) {
                    if (completed) {
                        courseView32.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView33.getText())) {
                    if (completed) {
                        courseView33.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView34.getText())) {
                    if (completed) {
                        courseView34.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView35.getText())) {
                    if (completed) {
                        courseView35.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView36.getText())) {
                    if (completed) {
                        courseView36.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView37.getText())) {
                    if (completed) {
                        courseView37.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView38.getText())) {
                    if (completed) {
                        courseView38.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView39.getText())) {
                    if (completed) {
                        courseView39.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView40.getText())) {
                    // V40 to V43 are read only in this major's chain, after being bound above.
                    if (completed) {
                        courseView40.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView41.getText())) {
                    if (completed) {
                        courseView41.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView42.getText())) {
                    if (completed) {
                        courseView42.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView43.getText())) {
                    // Last link for this major; a title matching none of V1 to V43 colours
                    // nothing.
                    if (completed) {
                        courseView43.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
            }
        }
        // Mechatronics binds the most views: V40 to V45 plus both extra views.
        if (Objects.equals(major, "Mechatronics")) {
            courseView40 = (TextView) findViewById(R.id.V40);
            courseView41 = (TextView) findViewById(R.id.V41);
            courseView42 = (TextView) findViewById(R.id.V42);
            courseView43 = (TextView) findViewById(R.id.V43);
            courseView44 = (TextView) findViewById(R.id.V44);
            courseView45 = (TextView) findViewById(R.id.V45);

            // Both extra views are bound before the loop, since the V30 and V34 branches colour
            // them.
            extraCourseView1 = (TextView) findViewById(R.id.M1);
            extraCourseView2 = (TextView) findViewById(R.id.M2);

            // Walks all 60 slots against a chain of 45 views, for up to 2,700 comparisons.
            for (cellIndex = 0; cellIndex != 60 ; cellIndex++) {
                boolean completed = !Objects.equals(grades[cellIndex], 0) && !Objects.equals(grades[cellIndex], 12);
                if (titles[cellIndex].contentEquals(courseView1.getText())) {
                    if (completed) {
                        courseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView2.getText())) {
                    if (completed) {
                        courseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView3.getText())) {
                    if (completed) {
                        courseView3.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView4.getText())) {
                    if (completed) {
                        courseView4.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView5.getText())) {
                    if (completed) {
                        courseView5.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView6.getText())) {
                    if (completed) {
                        courseView6.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView7.getText())) {
                    if (completed) {
                        courseView7.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView8.getText())) {
                    if (completed) {
                        courseView8.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView9.getText())) {
                    if (completed) {
                        courseView9.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView10.getText())) {
                    if (completed) {
                        courseView10.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView11.getText())) {
                    if (completed) {
                        courseView11.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView12.getText())) {
                    if (completed) {
                        courseView12.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView13.getText())) {
                    if (completed) {
                        courseView13.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView14.getText())) {
                    if (completed) {
                        courseView14.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView15.getText())) {
                    if (completed) {
                        courseView15.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView16.getText())) {
                    if (completed) {
                        courseView16.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView17.getText())) {
                    if (completed) {
                        courseView17.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView18.getText())) {
                    if (completed) {
                        courseView18.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView19.getText())) {
                    if (completed) {
                        courseView19.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView20.getText())) {
                    if (completed) {
                        courseView20.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView21.getText())) {
                    if (completed) {
                        courseView21.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView22.getText())) {
                    if (completed) {
                        courseView22.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView23.getText())) {
                    if (completed) {
                        courseView23.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView24.getText())) {
                    if (completed) {
                        courseView24.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView25.getText())) {
                    if (completed) {
                        courseView25.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView26.getText())) {
                    if (completed) {
                        courseView26.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView27.getText())) {
                    if (completed) {
                        courseView27.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView28.getText())) {
                    if (completed) {
                        courseView28.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView29.getText())) {
                    if (completed) {
                        courseView29.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView30.getText())) {
                    // For Mechatronics, the V30 branch colours M2 as well as V30.
                    if (completed) {
                        courseView30.setBackgroundColor(Color.parseColor("#43A047"));
                        // M2 is coloured only here. The Mechatronics layout must contain M2 for
                        // this call to work.
                        extraCourseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView31.getText())) {
                    if (completed) {
                        courseView31.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView32.getText())) {
                    if (completed) {
                        courseView32.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView33.getText())) {
                    if (completed) {
                        courseView33.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView34.getText())) {
                    // The V34 branch pairs its view with M1, the same extra id that Civil pairs
                    // with V19.
                    if (completed) {
                        courseView34.setBackgroundColor(Color.parseColor("#43A047"));
                        // Example: titles[20] equals V34's text and grades[20] = 5, which is
                        // neither 0 nor 12, so V34 and M1 both take the highlight colour.
                        extraCourseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView35.getText())) {
                    if (completed) {
                        courseView35.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView36.getText())) {
                    if (completed) {
                        courseView36.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView37.getText())) {
                    if (completed) {
                        courseView37.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView38.getText())) {
                    if (completed) {
                        courseView38.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView39.getText())) {
                    if (completed) {
                        courseView39.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView40.getText())) {
                    if (completed) {
                        courseView40.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView41.getText())) {
                    if (completed) {
                        courseView41.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView42.getText())) {
                    if (completed) {
                        courseView42.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView43.getText())) {
                    if (completed) {
                        courseView43.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView44.getText())) {
                    if (completed) {
                        courseView44.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView45.getText())) {
                    // End of the longest chain; V45 is the last view tried.
                    if (completed) {
                        courseView45.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
            }
        }
        // The Journalism chain covers only six views, V1-V3 and V36-V38, so no other view on this
        // map is coloured for this major.
        if (Objects.equals(major, "Journalism And Online Publishing")) {
            // All 60 slots are walked, even though at most six views can be coloured.
            for (cellIndex = 0; cellIndex != 60; cellIndex++) {
                // For Journalism, Public Relations & Advertising and Broadcasting, the excluded
                // value is 10 rather than 12: 0 and 10 leave a course uncoloured, and 12 counts as
                // completed. Example: grades[3] = 12 colours the matching view here, but would not
                // in the first four branches.
                boolean completed = !Objects.equals(grades[cellIndex], 0) && !Objects.equals(grades[cellIndex], 10);
                // V1 to V3 are tried first and V36 to V38 next. A title equal to the text of any
                // view in between is not compared with it, so that view keeps its layout colour.
                if (titles[cellIndex].contentEquals(courseView1.getText())) {
                    if (completed) {
                        courseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView2.getText())) {
                    if (completed) {
                        courseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView3.getText())) {
                    if (completed) {
                        courseView3.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView36.getText())) {
                    // The chain jumps from V3 straight to V36 here.
                    if (completed) {
                        courseView36.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView37.getText())) {
                    if (completed) {
                        courseView37.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView38.getText())) {
                    if (completed) {
                        // Last Journalism link.
                        courseView38.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
            }
        }
        // Public Relations & Advertising compares thirteen views: V1-V6, V25-V28 and V36-V38.
        if (Objects.equals(major, "Public Relations & Advertising")) {
            for (cellIndex = 0; cellIndex != 60; cellIndex++) {
                // Same 0-and-10 test as Journalism.
                boolean completed = !Objects.equals(grades[cellIndex], 0) && !Objects.equals(grades[cellIndex], 10);
                if (titles[cellIndex].contentEquals(courseView1.getText())) {
                    if (completed) {
                        courseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView2.getText())) {
                    if (completed) {
                        courseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView3.getText())) {
                    if (completed) {
                        courseView3.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView4.getText())) {
                    if (completed) {
                        courseView4.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView5.getText())) {
                    if (completed) {
                        courseView5.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView6.getText())) {
                    if (completed) {
                        courseView6.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView25.getText())) {
                    // The chain jumps from V6 straight to V25.
                    if (completed) {
                        courseView25.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView26.getText())) {
                    if (completed) {
                        courseView26.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView27.getText())) {
                    if (completed) {
                        courseView27.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView28.getText())) {
                    if (completed) {
                        courseView28.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView36.getText())) {
                    // Then it jumps from V28 to V36.
                    if (completed) {
                        courseView36.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView37.getText())) {
                    if (completed) {
                        courseView37.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView38.getText())) {
                    if (completed) {
                        // Last link for this major.
                        courseView38.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
            }
        }
        // Broadcasting uses the same thirteen views, in the same order and with the same test, as
        // Public Relations & Advertising.
        if (Objects.equals(major, "Broadcasting")) {
            for (cellIndex = 0; cellIndex != 60; cellIndex++) {
                // Example: grades[0] = 10 and titles[0] equals V2's text. The test is false, so V2
                // keeps its layout colour; with grades[0] = 12 it would be coloured.
                boolean completed = !Objects.equals(grades[cellIndex], 0) && !Objects.equals(grades[cellIndex], 10);
                if (titles[cellIndex].contentEquals(courseView1.getText())) {
                    if (completed) {
                        courseView1.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView2.getText())) {
                    if (completed) {
                        courseView2.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView3.getText())) {
                    if (completed) {
                        courseView3.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView4.getText())) {
                    if (completed) {
                        courseView4.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView5.getText())) {
                    if (completed) {
                        courseView5.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView6.getText())) {
                    if (completed) {
                        courseView6.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView25.getText())) {
                    // V25 follows V6 directly in this chain.
                    if (completed) {
                        courseView25.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView26.getText())) {
                    if (completed) {
                        courseView26.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView27.getText())) {
                    if (completed) {
                        courseView27.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView28.getText())) {
                    if (completed) {
                        courseView28.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView36.getText())) {
                    if (completed) {
                        courseView36.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView37.getText())) {
                    if (completed) {
                        courseView37.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
                else if (titles[cellIndex].contentEquals(courseView38.getText())) {
                    if (completed) {
                        // Last colouring on the screen. After this loop onCreate returns, and
                        // nothing changes the colours until the activity is created again.
                        courseView38.setBackgroundColor(Color.parseColor("#43A047"));
                    }
                }
            }
        }
    }

}
