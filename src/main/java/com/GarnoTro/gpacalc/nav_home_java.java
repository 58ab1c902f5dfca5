/*
 * Home screen of a GPA calculator. It picks catalogue sizes and a grade scale from the stored
 * major, collage and program. It then turns the grade and term positions stored per course in
 * SharedPreferences into an overall GPA, rank and level labels, per-grade tallies, and a table of
 * term and cumulative GPAs. onCreateView builds the preference key tables, binds views and waits
 * for the first answer from the Firebase DATA node before calling updateGpa, which needs those
 * tables and the scale. Term buttons open showTermsDialog over arrays that updateGpa fills, and
 * saveGrades writes edits back and recomputes. Shared public fields carry the state, including the
 * loop counters and running sums, beside settings, QR-scan, review and vote features.
 */
package com.GarnoTro.gpacalc;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import eu.livotov.labs.android.camview.ScannerLiveView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import app.listeners.CourseItem;
import app.listeners.CourseListAdapter;
import app.listeners.GradeItem;
import app.listeners.GradeSpinnerAdapter;
import app.listeners.ScanInfoClickListener;
import app.listeners.QrScanCallback;
import app.listeners.ReviewInfoCallback;
import app.listeners.HomeToastCallback;
import app.listeners.VoteResultListener;

/**
 * The fragment keeps nearly all state in public fields. The static helpers below take it as their
 * home parameter. It also passes itself to the listener and adapter objects it creates, such as
 * CourseListAdapter, QrScanCallback, ReviewInfoCallback and VoteResultListener.
 */
public class nav_home_java extends Fragment {
    /**
     * Preference keys for each core course's grade position, "pp" plus the index. onCreateView
     * fills the first count1 slots, and updateGpa and saveGrades use them. The length of 60 equals
     * the longest core lists here: mechatronicsCodes and architectureCodes both have 60 entries. A
     * longer list would throw ArrayIndexOutOfBoundsException in onCreateView. The arrays are
     * static, so every instance shares them and each onCreateView rewrites them.
     */
    public static final String[] gradeCodeKeys1 = new String[60];
    /**
     * Keys, "bpp1" plus the index, that hold each core course's term position. updateGpa loads
     * them into termValues1 and saveGrades writes termPosition under them. The fixed prefix keeps
     * keys distinct: index 1 gives "bpp11" and index 11 gives "bpp111".
     */
    public static final String[] gradeCreditKeys1 = new String[60];

    /**
     * The same pair of key tables for the elective list, with the "ppe" and "bppe1" prefixes. The
     * length of 39 is the size of civilElectives, the longest elective list here.
     */
    public static final String[] gradeCodeKeys2 = new String[39];
    public static final String[] gradeCreditKeys2 = new String[39];

    /**
     * Key tables for the third list, with the "ppd" and "bppd1" prefixes. Only the Canadian
     * Program branches of onCreateView give this list entries, and the longest such list,
     * canadianBroadcasting, has 6.
     */
    public static final String[] gradeCodeKeys3 = new String[10];
    public static final String[] gradeCreditKeys3 = new String[10];

    /**
     * Parallel key tables for stored course data: "m_data_Code1_", "m_data_Crd1_" and
     * "m_data_Title1_" plus the index, filled for all 70 slots whatever the major. One index names
     * one course across these three tables and the grade keys above. saveGrades relies on this
     * when it matches a code in courseCodes1 and writes the grade key with the same index.
     */
    public static final String[] code1Keys = new String[70];
    public static final String[] credit1Keys = new String[70];
    public static final String[] title1Keys = new String[70];

    /**
     * The same layout for the second course list, with 50 slots and "Code2", "Crd2" and "Title2"
     * in the keys.
     */
    public static final String[] code2Keys = new String[50];
    public static final String[] credit2Keys = new String[50];
    public static final String[] title2Keys = new String[50];

    /**
     * The same layout for the third course list, with 10 slots.
     */
    public static final String[] code3Keys = new String[10];
    public static final String[] credit3Keys = new String[10];
    public static final String[] title3Keys = new String[10];

    /**
     * Acts as a first-run flag. updateGpa sets it INVISIBLE at its end. The entrance animation in
     * updateGpa plays only while it is still VISIBLE, and the settings-icon spin only once it is
     * INVISIBLE.
     */
    public View constraintView;
    /**
     * Summary labels plus the term table. gpaN, ccgpaN and cgpaN form row N: term N's GPA, the
     * courses counted through term N, and the cumulative GPA through term N, all written by
     * updateTermGpa.
     */
    public TextView mygpa, rank, freshman, totalCrd, totalCourse, gpa1, gpa2, gpa3, gpa4, gpa5, gpa6, gpa7, gpa8, gpa9, gpa10, gpa11, gpa12, gpa13, gpa14, gpa15, ccgpa1, ccgpa2, ccgpa3, ccgpa4, ccgpa5, ccgpa6, ccgpa7, ccgpa8, ccgpa9, ccgpa10, ccgpa11, ccgpa12, ccgpa13, ccgpa14, ccgpa15, cgpa1, cgpa2, cgpa3, cgpa4, cgpa5, cgpa6, cgpa7, cgpa8, cgpa9, cgpa10, cgpa11, cgpa12, cgpa13, cgpa14, cgpa15, scanText;
    public ImageView picView, settingsButton, ccmButton, scanView, faceIcon, instaIcon, youtubeIcon;
    /**
     * Rows for term positions 13 to 15. setupGradeScaleAlt hides them because its term list stops
     * at SU 4, position 12.
     */
    public TableRow row13, row14, row15;
    /**
     * termButtonN opens the course dialog for term position N. Their listeners are set inside
     * updateGpa, so taps do nothing until the first recompute has run.
     */
    public Button termButton1, termButton2, termButton3, termButton4, termButton5, termButton6, termButton7, termButton8, termButton9, termButton10, termButton11, termButton12, termButton13, termButton14, termButton15;

    /**
     * Each opener assigns a new Dialog to its field every time it runs.
     */
    public Dialog settingsDialog, termsDialog, scanDialog, voteDialog, scanInfoDialog;
    /**
     * Always two decimals: a GPA of 3.6 shows as "3.60".
     */
    public DecimalFormat gpaFormat = new DecimalFormat("0.00");
    /**
     * Pads to at least two digits: a count of 7 shows as "07" and 12 stays "12".
     */
    public DecimalFormat countFormat = new DecimalFormat("00");
    /**
     * Rows of the term dialog that is open, built by showTermsDialog. saveGrades walks this same
     * list to store the edits.
     */
    public ArrayList<CourseItem> dialogItems;
    /**
     * Spinner entries for grade and term. A course's stored value is a position in one of these
     * lists, and position 0 is the unset placeholder. setupGradeScale or setupGradeScaleAlt
     * rebuilds them, depending on the major.
     */
    public ArrayList<GradeItem> gradeScale, termList;
    public GradeSpinnerAdapter gradeAdapter;
    public GradeSpinnerAdapter termAdapter;

    /**
     * Thirteen tally slots. gradeCountViewN shows gradeCountN and gradeLabelViewN is its caption,
     * and updateGpa colours both by the same slot.
     */
    public TextView gradeCountView1, gradeCountView2, gradeCountView3, gradeCountView4, gradeCountView5, gradeCountView6, gradeCountView7, gradeCountView8, gradeCountView9, gradeCountView10, gradeCountView11, gradeCountView12, gradeCountView13;
    public TextView gradeLabelView1, gradeLabelView2, gradeLabelView3, gradeLabelView4, gradeLabelView5, gradeLabelView6, gradeLabelView7, gradeLabelView8, gradeLabelView9, gradeLabelView10, gradeLabelView11, gradeLabelView12, gradeLabelView13;
    /**
     * Firebase references. Each listener is kept in a field so it can be removed from its
     * reference after its first answer.
     */
    public DatabaseReference dataRef;
    public ValueEventListener dataListener;
    public DatabaseReference scanRef;
    public ValueEventListener scanListener;
    public DatabaseReference voteRef;
    public DatabaseReference voteCountRef;
    public ValueEventListener voteListener;
    public VoteResultListener voteCallback;
    /**
     * Per-course stored positions, loaded by updateGpa. gradeValuesN holds a gradeScale position
     * and termValuesN a termList position. Both are 0 for a course with no entry, since getInt
     * falls back to 0.
     */
    public int[] gradeValues1 = new int[60], termValues1 = new int[60];
    public int[] gradeValues2 = new int[39], termValues2 = new int[39];
    public int[] gradeValues3 = new int[10], termValues3 = new int[10];

    /**
     * Code, credit hours and title of each slot, loaded from the m_data_ keys by updateGpa. Slots
     * with nothing stored get "" or 0.
     */
    public String[] courseCodes1 = new String[70];
    public int[] credits1 = new int[70];
    public String[] courseTitles1 = new String[70];
    public String[] courseCodes2 = new String[50];
    public int[] credits2 = new int[50];
    public String[] courseTitles2 = new String[50];
    public String[] courseCodes3 = new String[10];
    public int[] credits3 = new int[10];
    public String[] courseTitles3 = new String[10];

    /**
     * count1 to count3 are the sizes of the core, elective and third lists. loopIndex and
     * termIndex are loop counters shared by several methods, so none of those methods may be
     * entered from inside another's loop. selectedTerm is the term a dialog opens for.
     */
    public int count1, count2, count3, termIndex, matchIndex, loopIndex, selectedTerm, creditHours, courseCount, totalCourses;
    /**
     * Running values for updateGpa. weightedSum and creditSum cover the current pass, and
     * totalWeighted and totalCredits run across terms. gradePoint is the last result of
     * gradeToPoints or gradeToPointsAlt, and currentGrade is the position being converted.
     */
    public float cumulativeGpa, totalCredits, totalWeighted, gpa, gradePoint, weightedSum, creditSum, currentGrade;
    /**
     * One tally per slot. gradeToPoints and gradeToPointsAlt increment them, and updateGpa resets
     * them before its overall pass.
     */
    public int gradeCount1, gradeCount2, gradeCount3, gradeCount4, gradeCount5, gradeCount6, gradeCount7, gradeCount8, gradeCount9, gradeCount10, gradeCount11, gradeCount12, gradeCount13;

    public String userName;

    /**
     * Scan profile mirrored from the m_scan_ preference keys. The scanner treats any empty string,
     * or an id of 0, as an incomplete profile.
     */
    public String scanName1, scanName2, scanMajor, scanCollage;
    public int scanId;

    /**
     * Candidate number, 1 to 10, picked in the vote dialog and read by submitVote.
     */
    public int voteChoice;

    /**
     * Read from the m_major, m_collage and m_program preferences in onCreateView. major decides
     * catalogue sizes, grade scale and level thresholds.
     */
    public String collage, major, program;
    /**
     * Catalogue lists per major. This class reads only their length, which becomes count1 in
     * onCreateView.
     */
    public String[] mechatronicsCodes = {"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "BAS 111", "ELP 112", "HUM 012", "MED 112", "MED 121", "MED 141", "MEP 112", "HUM 013", "HUM 181", "MED 113", "MED 131", "MED 151", "MEP 121", "MEP 211", "IEN 131", "MED 221", "MED 251", "MED 351", "MEP 221", "MET 111", "BAS 211", "CIW 331", "MED 211", "MED 252", "MEP 341", "MET 421", "291", "BAS 212", "ELP 342", "MED 361", "MED 371", "MEP 231", "MEP 371", "HUM 111", "HUM 351", "HUM 381", "IEN 351", "MED 321", "MET 411", "MET 431", "391", "ELE 413", "IEN 314", "MET 412", "MET 491", "HUM 182", "HUM 352", "MET 492"};
    public String[] communicationsCodes = {"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "BAS 111", "ELP 112", "ELP 114", "ELP 115", "ELP 141", "HUM 012", "IEN 131", "BAS 211", "ELC 251", "ELP 113", "ELP 142", "ELP 181", "HUM 013", "HUM 181", "BAS 311", "ELC 221", "ELE 221", "ELE 222", "ELE 271", "ELP 241", "ELC 361", "ELE 241", "ELE 321", "ELE 361", "HUM 111", "291", "BAS 212", "ELE 322", "ELE 463", "ELE 471", "ELP 361", "HUM 182", "ELE 411", "ELE 461", "ELE 462", "ELP 321", "HUM 351", "IEN 351", "ELE 491", "HUM 381", "IEN 314", "391", "CIW 331", "ELC 311", "ELC 331", "ELE 492", "HUM 352"};
    public String[] civilCodes = {"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "BAS 111", "CIS 112", "CIS 141", "CIS 151", "CIW 110", "CIW 231", "HUM 012", "BAS 211", "CIS 113", "CIS 211", "CIW 111", "CIW 121", "HUM 013", "BAS 212", "CIS 221", "CIS 251", "CIW 113", "ARC 133", "CIS 231", "CIS 241", "CIS 321", "CIW 112", "CIW 331", "HUM 111", "291", "CIS 311", "CIS 331", "CIS 351", "CIW 211", "IEN 314", "CIS 361", "CIW 341", "HUM 181", "HUM 351", "IEN 131", "391", "ARC 135", "HUM 182", "HUM 381", "HUM 352", "IEN 351"};
    public String[] architectureCodes = {"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "ARC 112", "ARC 113", "ARC 121", "ARC 131", "CIS 114", "HUM 012", "ARC 122", "ARC 151", "CIW 121", "HUM 013", "HUM 111", "MEP 342", "ARC 132", "ARC 223", "ARC 252", "CIS 140", "CIS 223", "IEN 314", "ARC 224", "ARC 233", "ARC 241", "ARC 253", "ARC 262", "CIS 224", "CIW 232", "291", "ARC 261", "ARC 354", "ARC 371", "BAS 212", "CIW 331", "HUM 182", "IEN 131", "ARC 242", "ARC 331", "ARC 355", "CIS 231", "IEN 351", "391", "ARC 332", "ARC 463", "ARC 491", "HUM 181", "HUM 381", "ARC 472", "ARC 492", "HUM 351", "HUM 352"};

    /**
     * Elective lists per major. Only their length is read, and it becomes count2.
     */
    public String[] mechatronicsElectives = {"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "ELC 423", "MET 451", "MET 441", "MED 481", "MED 424", "MED 421", "IEN 333", "IEN 316", "ELC 471", "ELC 461", "HCE1", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "HUM X51", "HUM 121", "HUM 221"};
    public String[] communicationsElectives = {"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "ELE 413", "ELE 467", "ELE 466", "ELE 465", "ELE 464", "ELE 455", "ELE 454", "ELE 453", "ELE 442", "ELE 432", "ELE 431", "ELE 422", "ELE 421", "HUM X51", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "HUM 121", "HUM 221"};
    public String[] civilElectives = {"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "CIS 322", "CIW 451", "CIW 443", "CIW 442", "CIW 441", "CIW 332", "CIW 311", "CIW 221", "CIS 461", "CIS 451", "CIS 432", "CIS 431", "CIS 421", "CIS 411", "CIS 363", "CIS 362", "CIS 341", "HUM X51", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "CIS 491", "CIW 491", "HUM 121", "HUM 221"};
    public String[] architectureElectives = {"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "ARC 327", "ARC 372", "ARC 336", "ARC 335", "ARC 334", "HUM X51", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "ARC 411", "ARC 481", "ARC 464", "ARC 458", "ARC 457", "HUM 121", "HUM 221"};

    /**
     * Extra lists for the Canadian Program branches. Their length becomes count3.
     */
    public String[] canadianMechatronics = {"MANF3135", "MECH2137", "MANF3137", "MANF3131", "MANF3136"};
    public String[] canadianCommunications = {"ELEC2261", "DRAF1163", "ELEC2168"};
    /**
     * Core lists for the three majors that use the alternate grade scale.
     */
    public String[] journalismCodes = {"GEN 101", "GEN 102", "GEN 103", "GEN 104", "GEN 105", "COM 110", "COM 111", "COM 112", "COM 113", "COM 114", "COM 201", "COM 202", "COM 203", "COM 204", "COM 205", "COM 206", "COM 213", "COM 214", "COM 207", "JOR 303", "JOR 304", "JOR 305", "JOR 306", "JOR 307", "JOR 308", "JOR 309", "JOR 310", "JOR 311", "JOR 312", "JOR 313", "JOR 401", "JOR 402", "JOR 403", "JOR 404", "JOR 405", "JOR 406", "JOR 411"};
    public String[] broadcastingCodes = {"GEN 101", "GEN 102", "GEN 103", "GEN 104", "GEN 105", "COM 110", "COM 111", "COM 112", "COM 113", "COM 114", "COM 201", "COM 202", "COM 203", "COM 204", "COM 205", "COM 206", "COM 213", "COM 214", "COM 207", "RTV 303", "RTV 304", "RTV 305", "RTV 306", "RTV 307", "RTV 308", "RTV 309", "RTV 310", "RTV 311", "RTV 312", "RTV 313", "RTV 401", "RTV 402", "RTV 403", "RTV 404", "RTV 405", "RTV 406", "RTV 411"};
    public String[] publicRelationsCodes = {"GEN 101", "GEN 102", "GEN 103", "GEN 104", "GEN 105", "COM 110", "COM 111", "COM 112", "COM 113", "COM 114", "COM 201", "COM 202", "COM 203", "COM 204", "COM 205", "COM 206", "COM 213", "COM 214", "COM 207", "PRAD 303", "PRAD 304", "PRAD 305", "PRAD 306", "PRAD 307", "PRAD 308", "PRAD 309", "PRAD 310", "PRAD 311", "PRAD 312", "PRAD 313", "PRAD 401", "PRAD 402", "PRAD 403", "PRAD 404", "PRAD 405", "PRAD 406", "PRAD 411"};

    /**
     * Elective lists for those three majors.
     */
    public String[] journalismElectives = {"MCE 1", "MCE 2", "GEN 106", "GEN 107", "GEN 108", "GEN 109", "COM 208", "COM 209", "COM 110", "COM 211", "JOR 314", "JOR 315", "JOR 316", "JOR 407", "JOR 408", "JOR 409"};
    public String[] broadcastingElectives = {"MCE 1", "MCE 2", "GEN 106", "GEN 107", "GEN 108", "GEN 109", "COM 208", "COM 209", "COM 110", "COM 211", "RTV 314", "RTV 315", "RTV 316", "RTV 407", "RTV 409", "RTV 410"};
    public String[] publicRelationsElectives = {"MCE 1", "MCE 2", "GEN 106", "GEN 107", "GEN 108", "GEN 109", "COM 208", "COM 209", "COM 110", "COM 211", "PRAD 314", "PRAD 315", "PRAD 316", "PRAD 407", "PRAD 408", "PRAD 410"};

    /**
     * Canadian Program extras for two of those majors.
     */
    public String[] canadianBroadcasting = {"GEN 205", "PRAD 336", "PRAD 341", "PRAD 437", "RTV 315", "PRAD 303"};
    public String[] canadianPublicRelations = {"GEN 205", "PRAD 336", "PRAD 408", "PRAD 314"};

    /**
     * Launch counter stored under m_rating. onCreateView uses it to decide when to ask for a
     * review.
     */
    public int launchCount;
    /**
     * Set by ReviewInfoCallback. onCreateView launches the review flow only when it is non-null.
     */
    public ReviewInfo reviewInfo = null;
    public ReviewManager reviewManager;

    /**
     * Walks the ActivityManager list of running services. It returns true at the first entry whose
     * class name equals the given class's name, and false when none matches or the list is empty.
     * The settings dialog uses it for both switch states.
     */
    public static boolean isServiceRunning(nav_home_java home, Class<?> service) {
        @SuppressWarnings({"deprecation", "removal"}) ActivityManager manager = (ActivityManager) home.requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Points voteCountRef at VOTE/<major>/<voteChoice>/vote and attaches a new VoteResultListener
     * there, so voteChoice must be set before the call. Appending "" turns a null major into the
     * child name "null" instead of a null argument.
     */
    public static void submitVote(nav_home_java home) {
        DatabaseReference checkRef = FirebaseDatabase.getInstance().getReference("VOTE");
        home.voteCountRef = checkRef.child(home.major + "").child("" + home.voteChoice).child("vote");
        home.voteCallback = new VoteResultListener(home);
        home.voteCountRef.addValueEventListener(home.voteCallback);
    }

    /**
     * Builds the course dialog for home.selectedTerm. It collects, from the three lists in order,
     * each course whose stored term position equals selectedTerm and shows them in a RecyclerView
     * with grade and term spinners. It reveals the empty-state text when nothing matches. No
     * button sets selectedTerm to 0, so courses without a term never appear. It reads arrays
     * filled by updateGpa, so a recompute must come first.
     */
    public static void showTermsDialog(nav_home_java home) {
        home.termsDialog = new Dialog(home.requireActivity());
        home.termsDialog.setContentView(R.layout.pop_terms);

        RecyclerView recyclerView = home.termsDialog.findViewById(R.id.recyclerView);
        TextView noCourse = home.termsDialog.findViewById(R.id.textView9);

        // Both adapters are built from the current gradeScale and termList, so the dialog shows
        // whichever scale onCreateView chose.
        home.gradeAdapter = new GradeSpinnerAdapter(home.requireActivity(), home.gradeScale);
        home.termAdapter = new GradeSpinnerAdapter(home.requireActivity(), home.termList);

        home.dialogItems = new ArrayList<>();
        home.dialogItems.clear();

        // The shared loopIndex field is the counter, and each list is scanned up to its own count.
        // The stored grade and term positions go into each CourseItem so the spinners open on
        // them. Example: with selectedTerm 2 and termValues1 = {2, 1, 2}, rows 0 and 2 are added.
        for (home.loopIndex = 0; home.loopIndex != home.count1; home.loopIndex++) {
            if (home.termValues1[home.loopIndex] == home.selectedTerm) {
                home.dialogItems.add(new CourseItem(home.courseCodes1[home.loopIndex], home.courseTitles1[home.loopIndex], "" + home.credits1[home.loopIndex] + " crd hrs.", home.gradeAdapter, home.gradeValues1[home.loopIndex], true, home.termAdapter, home.termValues1[home.loopIndex]));
            }
        }
        for (home.loopIndex = 0; home.loopIndex != home.count2; home.loopIndex++) {
            if (home.termValues2[home.loopIndex] == home.selectedTerm) {
                home.dialogItems.add(new CourseItem(home.courseCodes2[home.loopIndex], home.courseTitles2[home.loopIndex], "" + home.credits2[home.loopIndex] + " crd hrs.", home.gradeAdapter, home.gradeValues2[home.loopIndex], true, home.termAdapter, home.termValues2[home.loopIndex]));
            }
        }
        for (home.loopIndex = 0; home.loopIndex != home.count3; home.loopIndex++) {
            if (home.termValues3[home.loopIndex] == home.selectedTerm) {
                home.dialogItems.add(new CourseItem(home.courseCodes3[home.loopIndex], home.courseTitles3[home.loopIndex], "" + home.credits3[home.loopIndex] + " crd hrs.", home.gradeAdapter, home.gradeValues3[home.loopIndex], true, home.termAdapter, home.termValues3[home.loopIndex]));
            }
        }

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(home.requireActivity());
        // The adapter gets the fragment as well as the rows.
        CourseListAdapter dialogAdapter = new CourseListAdapter(home.dialogItems, home);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dialogAdapter);

        // Only the empty case touches the no-course text. Otherwise it keeps the visibility set in
        // the layout.
        if (home.dialogItems.size() == 0) {
            noCourse.setVisibility(View.VISIBLE);
        }

        // A transparent window background replaces the default dialog background, so only the
        // layout's own drawing shows.
        home.termsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        home.termsDialog.show();
    }

    /**
     * Inflates the home layout, fills the key tables, binds views and listeners, sets counts and
     * scale from the stored major, and registers the one-shot DATA listener for the first
     * updateGpa. Order matters here. setupGradeScaleAlt touches rows bound above, and the grade
     * key tables must be filled before updateGpa reads them.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_home, container, false);

        // Fixed-width tables for stored course data. Every slot gets a key whatever the major,
        // because updateGpa reads all 70, 50 and 10 slots. Example: slot 5 of the first list is
        // "m_data_Code1_5".
        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            code1Keys[loopIndex] = "m_data_Code1_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            code2Keys[loopIndex] = "m_data_Code2_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            code3Keys[loopIndex] = "m_data_Code3_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            title1Keys[loopIndex] = "m_data_Title1_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            title2Keys[loopIndex] = "m_data_Title2_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            title3Keys[loopIndex] = "m_data_Title3_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            credit1Keys[loopIndex] = "m_data_Crd1_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            credit2Keys[loopIndex] = "m_data_Crd2_" + loopIndex;
        }

        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            credit3Keys[loopIndex] = "m_data_Crd3_" + loopIndex;
        }

        SharedPreferences prefs;

        // Every preference read and write in this class uses the same private file, "sharedPrefs".
        prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        constraintView = view.findViewById(R.id.constraintLayout);
        picView = view.findViewById(R.id.pic);
        settingsButton = view.findViewById(R.id.settings);
        ccmButton = view.findViewById(R.id.ccm);
        mygpa = view.findViewById(R.id.mygpa);
        rank = view.findViewById(R.id.rank);
        freshman = view.findViewById(R.id.freshman);
        totalCrd = view.findViewById(R.id.total_crd);
        totalCourse = view.findViewById(R.id.total_course);
        scanView = view.findViewById(R.id.v_scan);
        scanText = view.findViewById(R.id.v_scan_t);

        // The 13 tally slots. Label ids do not follow slot order: slot 4 uses imageView5a and slot
        // 5 uses imageView4a. A slot is therefore fixed by this binding, not by the id number.
        gradeCountView1 = view.findViewById(R.id.p1);
        gradeCountView2 = view.findViewById(R.id.p2);
        gradeCountView3 = view.findViewById(R.id.p3);
        gradeCountView4 = view.findViewById(R.id.p4);
        gradeCountView5 = view.findViewById(R.id.p5);
        gradeCountView6 = view.findViewById(R.id.p6);
        gradeCountView7 = view.findViewById(R.id.p7);
        gradeCountView8 = view.findViewById(R.id.p8);
        gradeCountView9 = view.findViewById(R.id.p9);
        gradeCountView10 = view.findViewById(R.id.p10);
        gradeCountView11 = view.findViewById(R.id.p11);
        gradeCountView12 = view.findViewById(R.id.p12);
        gradeCountView13 = view.findViewById(R.id.p13);

        gradeLabelView1 = view.findViewById(R.id.imageView);
        gradeLabelView2 = view.findViewById(R.id.imageView2);
        gradeLabelView3 = view.findViewById(R.id.imageView3a);
        gradeLabelView4 = view.findViewById(R.id.imageView5a);
        gradeLabelView5 = view.findViewById(R.id.imageView4a);
        gradeLabelView6 = view.findViewById(R.id.imageView6a);
        gradeLabelView7 = view.findViewById(R.id.imageView8a);
        gradeLabelView8 = view.findViewById(R.id.imageView7a);
        gradeLabelView9 = view.findViewById(R.id.imageView9a);
        gradeLabelView10 = view.findViewById(R.id.imageView11a);
        gradeLabelView11 = view.findViewById(R.id.imageView10a);
        gradeLabelView12 = view.findViewById(R.id.imageView13a);
        gradeLabelView13 = view.findViewById(R.id.imageView12a);

        // Row N of the term table binds to the ids gpaN, ccgpaN and cgpaN.
        gpa1 = view.findViewById(R.id.gpa1);
        gpa2 = view.findViewById(R.id.gpa2);
        gpa3 = view.findViewById(R.id.gpa3);
        gpa4 = view.findViewById(R.id.gpa4);
        gpa5 = view.findViewById(R.id.gpa5);
        gpa6 = view.findViewById(R.id.gpa6);
        gpa7 = view.findViewById(R.id.gpa7);
        gpa8 = view.findViewById(R.id.gpa8);
        gpa9 = view.findViewById(R.id.gpa9);
        gpa10 = view.findViewById(R.id.gpa10);
        gpa11 = view.findViewById(R.id.gpa11);
        gpa12 = view.findViewById(R.id.gpa12);
        gpa13 = view.findViewById(R.id.gpa13);
        gpa14 = view.findViewById(R.id.gpa14);
        gpa15 = view.findViewById(R.id.gpa15);

        ccgpa1 = view.findViewById(R.id.ccgpa1);
        ccgpa2 = view.findViewById(R.id.ccgpa2);
        ccgpa3 = view.findViewById(R.id.ccgpa3);
        ccgpa4 = view.findViewById(R.id.ccgpa4);
        ccgpa5 = view.findViewById(R.id.ccgpa5);
        ccgpa6 = view.findViewById(R.id.ccgpa6);
        ccgpa7 = view.findViewById(R.id.ccgpa7);
        ccgpa8 = view.findViewById(R.id.ccgpa8);
        ccgpa9 = view.findViewById(R.id.ccgpa9);
        ccgpa10 = view.findViewById(R.id.ccgpa10);
        ccgpa11 = view.findViewById(R.id.ccgpa11);
        ccgpa12 = view.findViewById(R.id.ccgpa12);
        ccgpa13 = view.findViewById(R.id.ccgpa13);
        ccgpa14 = view.findViewById(R.id.ccgpa14);
        ccgpa15 = view.findViewById(R.id.ccgpa15);

        cgpa1 = view.findViewById(R.id.cgpa1);
        cgpa2 = view.findViewById(R.id.cgpa2);
        cgpa3 = view.findViewById(R.id.cgpa3);
        cgpa4 = view.findViewById(R.id.cgpa4);
        cgpa5 = view.findViewById(R.id.cgpa5);
        cgpa6 = view.findViewById(R.id.cgpa6);
        cgpa7 = view.findViewById(R.id.cgpa7);
        cgpa8 = view.findViewById(R.id.cgpa8);
        cgpa9 = view.findViewById(R.id.cgpa9);
        cgpa10 = view.findViewById(R.id.cgpa10);
        cgpa11 = view.findViewById(R.id.cgpa11);
        cgpa12 = view.findViewById(R.id.cgpa12);
        cgpa13 = view.findViewById(R.id.cgpa13);
        cgpa14 = view.findViewById(R.id.cgpa14);
        cgpa15 = view.findViewById(R.id.cgpa15);

        termButton1 = view.findViewById(R.id.term1);
        termButton2 = view.findViewById(R.id.term2);
        termButton3 = view.findViewById(R.id.term3);
        termButton4 = view.findViewById(R.id.term4);
        termButton5 = view.findViewById(R.id.term5);
        termButton6 = view.findViewById(R.id.term6);
        termButton7 = view.findViewById(R.id.term7);
        termButton8 = view.findViewById(R.id.term8);
        termButton9 = view.findViewById(R.id.term9);
        termButton10 = view.findViewById(R.id.term10);
        termButton11 = view.findViewById(R.id.term11);
        termButton12 = view.findViewById(R.id.term12);
        termButton13 = view.findViewById(R.id.term13);
        termButton14 = view.findViewById(R.id.term14);
        termButton15 = view.findViewById(R.id.term15);

        faceIcon = view.findViewById(R.id.face_m);
        instaIcon = view.findViewById(R.id.insta_m);
        youtubeIcon = view.findViewById(R.id.youtube_m);

        row13 = view.findViewById(R.id.row13);
        row14 = view.findViewById(R.id.row14);
        row15 = view.findViewById(R.id.row15);

        // Derives userName from the signed-in account's e-mail by counting its underscores. With
        // exactly one, the name is the text before it; with none or several, it is the text before
        // '@'. Example: a local part "ab_cd" gives "ab", while "ab_cd_ef" gives "ab_cd_ef".
        int count = 0;
        for (int i = 0; i < GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().length(); i++) {
            if (GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().charAt(i) == '_') {
                count++;
            }
        }

        if (count == 1) {
            userName = GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('_'));
        } else {
            userName = GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(requireActivity()).getEmail().indexOf('@'));
        }

        // Opens the QR scanner dialog. It reloads the scan profile, starts the scanner with a
        // QrScanCallback that gets the spinner, camera view and label, and shows the dialog. The
        // dialog is then dismissed again if camera permission is denied or the profile is
        // incomplete.
        scanView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scanDialog = new Dialog(requireActivity());
                scanDialog.setContentView(R.layout.pop_scan);

                ScannerLiveView scannerView = scanDialog.findViewById(R.id.camview);
                TextView textView = scanDialog.findViewById(R.id.t1);
                ProgressBar loading = scanDialog.findViewById(R.id.v_load_scan);
                ImageView scanInfo = scanDialog.findViewById(R.id.v_scan_info);
                // The info icon gets a ScanInfoClickListener holding the fragment.
                scanInfo.setOnClickListener(new ScanInfoClickListener(nav_home_java.this));

                SharedPreferences prefs;
                prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

                // Reloaded on every open so that values saved by showScanInfoDialog are seen. The
                // defaults "" and 0 count as missing in the check below.
                scanName1 = prefs.getString("m_scan_name1", "");
                scanName2 = prefs.getString("m_scan_name2", "");
                scanId = prefs.getInt("m_scan_id", 0);
                scanMajor = prefs.getString("m_scan_major", "");
                scanCollage = prefs.getString("m_scan_collage", "");

                scannerView.setScannerViewEventListener(new QrScanCallback(nav_home_java.this, loading, scannerView, textView));
                scannerView.startScanner();

                scanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                scanDialog.show();

                // Both checks run after show(). A denied permission starts the system request with
                // request code 1234 and closes the dialog, so the scanner has to be opened again
                // once permission is granted.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 1234);
                    scanDialog.dismiss();
                }

                // Any empty name, major or collage, or an id of 0, swaps the scanner for the
                // profile form.
                if (scanName1.equals("") || scanName2.equals("") || scanId == 0 || scanMajor.equals("") || scanCollage.equals("")) {
                    scanDialog.dismiss();
                    showScanInfoDialog();
                }
            }
        });

        // Tapping the caption does the same as tapping the scan icon.
        scanText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scanView.callOnClick();
            }
        });

        // Each social icon opens its link string resource with ACTION_VIEW, and o() supplies the
        // context that resolves the resource.
        faceIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(o().getString(R.string.LINK_FACE)));
                startActivity(intent);
            }
        });

        instaIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(o().getString(R.string.LINK_INSTA)));
                startActivity(intent);
            }
        });

        youtubeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(o().getString(R.string.LINK_YOUTUBE)));
                startActivity(intent);
            }
        });

        // Builds a new settings dialog on each tap. Switch states are set from the service and the
        // sm1 preference before the listeners are attached, so restoring them triggers no
        // listener.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                settingsDialog = new Dialog(requireActivity());
                settingsDialog.setContentView(R.layout.pop_setting);

                Button logoutButton = settingsDialog.findViewById(R.id.logout);
                Switch notificationSwitch = settingsDialog.findViewById(R.id.v_notifications);
                Switch muteSwitch = settingsDialog.findViewById(R.id.v_mute);

                ImageView faceIcon = settingsDialog.findViewById(R.id.face);
                ImageView youtubeIcon = settingsDialog.findViewById(R.id.youtube);
                ImageView instaIcon = settingsDialog.findViewById(R.id.insta);

                SharedPreferences prefs;
                prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

                // The notification switch shows whether the cnot service is running. The mute
                // switch is on only when sm1 is 2 and that service is running.
                if (isServiceRunning(nav_home_java.this, cnot.class)) {
                    notificationSwitch.setChecked(true);
                }

                if (prefs.getInt("sm1", 0) == 2 && isServiceRunning(nav_home_java.this, cnot.class)) {
                    muteSwitch.setChecked(true);
                }

                // Turning the switch on, on API 23 and above: if the app is not exempt from
                // battery optimisation, it opens the system exemption request and sets the switch
                // back off; otherwise it starts cnot. Turning it off stops the service, stores sm1
                // = 1 and clears the mute switch, since mute is only accepted while the service
                // runs.
                notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            PowerManager pm = (PowerManager) requireActivity().getApplicationContext().getSystemService(Context.POWER_SERVICE);
                            Intent intent = new Intent();
                            int SDK_INT = Build.VERSION.SDK_INT;
                            if (SDK_INT >= 23) {
                                if (!(pm.isIgnoringBatteryOptimizations(requireActivity().getPackageName()))) {
                                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                    intent.setData(Uri.parse("package:com.GarnoTro.gpacalc"));
                                    startActivity(intent);

                                    notificationSwitch.setChecked(false);
                                    Toast.makeText(requireActivity().getApplicationContext(), "Please Allow Notifications", Toast.LENGTH_SHORT).show();
                                } else {
                                    requireActivity().startService(new Intent(requireActivity(), cnot.class));
                                    Toast.makeText(requireActivity().getApplicationContext(), "Notifications ON", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            requireActivity().stopService(new Intent(requireActivity(), cnot.class));

                            SharedPreferences prefs;
                            prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putInt("sm1", 1);
                            edit.apply();

                            muteSwitch.setChecked(false);
                            Toast.makeText(requireActivity().getApplicationContext(), "Notifications OFF", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Turning mute on writes sm1 = 2 only while cnot runs; otherwise the switch is set
                // back with a prompt to enable notifications. Turning it off writes sm1 = 1.
                muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (isServiceRunning(nav_home_java.this, cnot.class)) {

                                SharedPreferences prefs;
                                prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putInt("sm1", 2);
                                edit.apply();

                                Toast.makeText(requireActivity().getApplicationContext(), "Auto-Mute ON", Toast.LENGTH_SHORT).show();
                            } else {
                                muteSwitch.setChecked(false);
                                Toast.makeText(requireActivity().getApplicationContext(), "Please Turn ON Notifications", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            SharedPreferences prefs;
                            prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putInt("sm1", 1);
                            edit.apply();

                            Toast.makeText(requireActivity().getApplicationContext(), "Auto-Mute OFF", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                logoutButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Sign-in options with the web client id and e-mail scope, used to sign the account out
                        FragmentActivity activity = requireActivity();
                        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(getString(R.string.default_web_client_id1))
                                .requestEmail()
                                .build();
                        GoogleSignIn.getClient(activity, signInOptions).signOut();

                        // After sign-out the main activity is started and the host activity
                        // finished. The dialog is dismissed last.
                        Intent intent = new Intent(requireActivity(), MainActivity.class);
                        startActivity(intent);

                        requireActivity().finish();
                        // With m_collage cleared, the next onCreateView matches no collage and
                        // count1 stays at 0, so updateGpa sends the user to stop_java.
                        collage = "";

                        SharedPreferences prefs;
                        prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("m_collage", collage);
                        edit.apply();

                        settingsDialog.dismiss();
                    }
                });

                faceIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(o().getString(R.string.LINK_FACE)));
                        startActivity(intent);
                    }
                });

                instaIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(o().getString(R.string.LINK_INSTA)));
                        startActivity(intent);
                    }
                });

                youtubeIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(o().getString(R.string.LINK_YOUTUBE)));
                        startActivity(intent);
                    }
                });

                settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                settingsDialog.show();

                // The settings icon spins 180 degrees over one second, but only after updateGpa
                // has hidden constraintView. clearAnimation first drops any animation still
                // attached.
                if (constraintView.getVisibility() == View.INVISIBLE) {
                    settingsButton.clearAnimation();
                    RotateAnimation r = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    r.setDuration(1000);
                    r.setRepeatCount(0);
                    settingsButton.setAnimation(r);
                }
            }
        });

        // Opens the course_chain_map activity.
        ccmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), course_chain_map.class);
                startActivity(intent);
            }
        });

        // Missing preferences read as "", which matches no branch below.
        major = prefs.getString("m_major", "");
        collage = prefs.getString("m_collage", "");
        program = prefs.getString("m_program", "");

        // count3 is reset because only the Canadian Program branches set it. Each branch sets the
        // list counts, the total shown as "Courses: n/total" and the grade scale. The engineering
        // majors use setupGradeScale and the three media majors setupGradeScaleAlt. Any other
        // collage or major leaves count1 and count2 untouched.
        count3 = 0;
        if (Objects.equals(collage, "CIC (New Cairo)")) {
            if (Objects.equals(major, "Mechatronics")) {
                count1 = mechatronicsCodes.length;
                count2 = mechatronicsElectives.length;
                // totalCourses is a fixed total shown beside the course count, and the Canadian
                // Program raises it, here from 71 to 76.
                totalCourses = 71;
                setupGradeScale();
                if (Objects.equals(program, "Canadian Program")) {
                    count3 = canadianMechatronics.length;
                    totalCourses = 76;
                }
            } else if (Objects.equals(major, "Communications & Electronics")) {
                count1 = communicationsCodes.length;
                count2 = communicationsElectives.length;
                totalCourses = 70;
                setupGradeScale();
                if (Objects.equals(program, "Canadian Program")) {
                    count3 = canadianCommunications.length;
                    totalCourses = 73;
                }
            } else if (Objects.equals(major, "Civil")) {
                count1 = civilCodes.length;
                count2 = civilElectives.length;
                totalCourses = 69;
                setupGradeScale();
            } else if (Objects.equals(major, "Architecture")) {
                count1 = architectureCodes.length;
                count2 = architectureElectives.length;
                totalCourses = 72;
                setupGradeScale();
            } else if (Objects.equals(major, "Public Relations & Advertising")) {
                count1 = publicRelationsCodes.length;
                count2 = publicRelationsElectives.length;
                totalCourses = 46;
                setupGradeScaleAlt();
                if (Objects.equals(program, "Canadian Program")) {
                    totalCourses = 49;
                    count3 = canadianPublicRelations.length;
                }
            } else if (Objects.equals(major, "Broadcasting")) {
                count1 = broadcastingCodes.length;
                count2 = broadcastingElectives.length;
                totalCourses = 46;
                setupGradeScaleAlt();
                if (Objects.equals(program, "Canadian Program")) {
                    totalCourses = 51;
                    count3 = canadianBroadcasting.length;
                }
            } else if (Objects.equals(major, "Journalism And Online Publishing")) {
                totalCourses = 46;
                count1 = journalismCodes.length;
                count2 = journalismElectives.length;
                setupGradeScaleAlt();
            }
        }

        // Grade and term keys are built only for the slots in use. With count1 = 60 they run from
        // "pp0" to "pp59" and from "bpp10" to "bpp159".
        for (int i = 0; i != count1; i++) {
            gradeCodeKeys1[i] = "pp" + i;
        }

        for (int i = 0; i != count1; i++) {
            gradeCreditKeys1[i] = "bpp1" + i;
        }

        for (int i = 0; i != count2; i++) {
            gradeCodeKeys2[i] = "ppe" + i;
        }

        for (int i = 0; i != count2; i++) {
            gradeCreditKeys2[i] = "bppe1" + i;
        }

        for (int i = 0; i != count3; i++) {
            gradeCodeKeys3[i] = "ppd" + i;
        }

        for (int i = 0; i != count3; i++) {
            gradeCreditKeys3[i] = "bppd1" + i;
        }

        // updateGpa runs on the first answer from the DATA node, after which the listener removes
        // itself. The snapshot itself is not read; it only holds the first recompute until the
        // database answers. onCancelled is empty, so a failed read leaves the screen without a
        // recompute.
        dataRef = FirebaseDatabase.getInstance().getReference("DATA");
        dataListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {}

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                updateGpa();
                dataRef.removeEventListener(dataListener);
            }
        };
        dataRef.addValueEventListener(dataListener);

        // Counting starts at 0, so the first launch asks for a review, and then launches 10, 20
        // and so on.
        launchCount = prefs.getInt("m_rating", 0);

        // Every tenth launch asks for an in-app review
        if (launchCount % 10 == 0) {
            // Starts a review request and hands its result to ReviewInfoCallback with this
            // fragment.
            reviewManager = ReviewManagerFactory.create(requireActivity());
            Task<ReviewInfo> requestTask = reviewManager.requestReviewFlow();
            requestTask.addOnCompleteListener(new ReviewInfoCallback(this));

            // reviewInfo is only set by ReviewInfoCallback, which runs later, so on this pass
            // it is still null unless a value is left from before.
            if (reviewInfo != null) {
                Task<Void> launchTask = reviewManager.launchReviewFlow(requireActivity(), reviewInfo);
                launchTask.addOnCompleteListener(new HomeToastCallback(this));
            }
        }

        // The counter is raised and stored on every view creation, whether or not a review was
        // requested.
        launchCount += 1;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("m_rating", launchCount);
        edit.apply();

        return view;
    }

    /**
     * Stores the edits from the open term dialog. Each row's code is looked up in courseCodes1,
     * then courseCodes2, then courseCodes3, and its term and grade positions are written under the
     * matching slot's keys; then the screen is recomputed. A code found in no list is skipped, and
     * with duplicate codes the first match wins. termIndex serves as the row index and
     * selectedTerm as the matched list number (0 for none, 1 to 3), so selectedTerm no longer
     * holds the dialog's term afterwards.
     */
    public final void saveGrades() {

        for (termIndex = 0; termIndex != dialogItems.size(); termIndex++) {
            selectedTerm = 0;
            matchIndex = 0;
            for (loopIndex = 0; loopIndex != count1; loopIndex++) {
                if (dialogItems.get(termIndex).code.equals(courseCodes1[loopIndex])) {
                    selectedTerm = 1;
                    matchIndex = loopIndex;
                    break;
                }
            }
            // The later lists are searched only while selectedTerm is still 0, so a code found in
            // the core list is not written to an elective slot as well.
            for (loopIndex = 0; loopIndex != count2 && selectedTerm == 0; loopIndex++) {
                if (dialogItems.get(termIndex).code.equals(courseCodes2[loopIndex])) {
                    selectedTerm = 2;
                    matchIndex = loopIndex;
                    break;
                }
            }
            for (loopIndex = 0; loopIndex != count3 && selectedTerm == 0; loopIndex++) {
                if (dialogItems.get(termIndex).code.equals(courseCodes3[loopIndex])) {
                    selectedTerm = 3;
                    matchIndex = loopIndex;
                    break;
                }
            }

            SharedPreferences prefs;
            prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

            // One editor per row, applied right away. Keys come from the index of the matched
            // code: a code found at courseCodes2[4] writes "bppe14" and "ppe4".
            SharedPreferences.Editor edit = prefs.edit();
            if (selectedTerm == 1) {
                edit.putInt(gradeCreditKeys1[matchIndex], dialogItems.get(termIndex).termPosition);
                edit.putInt(gradeCodeKeys1[matchIndex], dialogItems.get(termIndex).gradePosition);
            } else if (selectedTerm == 2) {
                edit.putInt(gradeCreditKeys2[matchIndex], dialogItems.get(termIndex).termPosition);
                edit.putInt(gradeCodeKeys2[matchIndex], dialogItems.get(termIndex).gradePosition);
            } else if (selectedTerm == 3) {
                edit.putInt(gradeCreditKeys3[matchIndex], dialogItems.get(termIndex).termPosition);
                edit.putInt(gradeCodeKeys3[matchIndex], dialogItems.get(termIndex).gradePosition);
            }

            edit.apply();
        }

        // apply updates the in-memory preferences at once, so the reload in updateGpa sees the
        // values just written.
        updateGpa();
    }

    /**
     * Grade and term lists for the four engineering majors. Grade positions: 0 placeholder, 1 A+
     * to 11 D, 12 F, 13 P. Term positions: 0 placeholder, then FA, SP and SU for years 1 to 5,
     * giving 15 terms to match the 15 term buttons. These positions are what each course stores
     * and what gradeToPoints tests, so inserting or reordering entries changes the meaning of
     * saved grades.
     */
    public final void setupGradeScale() {

        String colorGrey = "#808080";
        String colorGreen = "#43A047";
        String colorLightGreen = "#7CB342";
        String colorLime = "#C0CA33";
        String colorRed = "#E53935";
        String colorBlue = "#1E88E5";
        String colorCyan = "#039BE5";
        String colorSummer = "#E31E1C";

        // Each GradeItem gets a threshold text, a label and a colour string.
        gradeScale = new ArrayList<>();
        gradeScale.add(new GradeItem("", "Grade", colorGrey));
        gradeScale.add(new GradeItem(">=97", "A+", colorGreen));
        gradeScale.add(new GradeItem(">=93", "A", colorGreen));
        gradeScale.add(new GradeItem(">=89", "A-", colorGreen));
        gradeScale.add(new GradeItem(">=84", "B+", colorLightGreen));
        gradeScale.add(new GradeItem(">=80", "B", colorLightGreen));
        gradeScale.add(new GradeItem(">=76", "B-", colorLightGreen));
        gradeScale.add(new GradeItem(">=73", "C+", colorLime));
        gradeScale.add(new GradeItem(">=70", "C", colorLime));
        gradeScale.add(new GradeItem(">=67", "C-", colorLime));
        gradeScale.add(new GradeItem(">=64", "D+", colorRed));
        gradeScale.add(new GradeItem(">=60", "D", colorRed));
        gradeScale.add(new GradeItem("<60", "F", colorRed));
        gradeScale.add(new GradeItem(">=60", "P", colorBlue));

        termList = new ArrayList<>();
        termList.add(new GradeItem("", "Term", colorGrey));
        termList.add(new GradeItem("", "FA 1", colorCyan));
        termList.add(new GradeItem("", "SP 1", colorCyan));
        termList.add(new GradeItem("", "SU 1", colorSummer));
        termList.add(new GradeItem("", "FA 2", colorCyan));
        termList.add(new GradeItem("", "SP 2", colorCyan));
        termList.add(new GradeItem("", "SU 2", colorSummer));
        termList.add(new GradeItem("", "FA 3", colorCyan));
        termList.add(new GradeItem("", "SP 3", colorCyan));
        termList.add(new GradeItem("", "SU 3", colorSummer));
        termList.add(new GradeItem("", "FA 4", colorCyan));
        termList.add(new GradeItem("", "SP 4", colorCyan));
        termList.add(new GradeItem("", "SU 4", colorSummer));
        termList.add(new GradeItem("", "FA 5", colorCyan));
        termList.add(new GradeItem("", "SP 5", colorCyan));
        termList.add(new GradeItem("", "SU 5", colorSummer));
    }

    /**
     * Alternate lists for the three media majors. There are 12 grade positions (0 placeholder, 1 A
     * to 9 D, 10 F, 11 P), and terms stop at SU 4, position 12. The method also hides term rows 13
     * to 15 and tally slots 1 and 10, which gradeToPointsAlt never increments, so it must run
     * after those views are bound.
     */
    public final void setupGradeScaleAlt() {

        row13.setVisibility(View.GONE);
        row14.setVisibility(View.GONE);
        row15.setVisibility(View.GONE);
        gradeLabelView1.setVisibility(View.INVISIBLE);
        gradeCountView1.setVisibility(View.INVISIBLE);
        gradeLabelView10.setVisibility(View.INVISIBLE);
        gradeCountView10.setVisibility(View.INVISIBLE);

        String colorGrey = "#808080";
        String colorGreen = "#43A047";
        String colorLightGreen = "#7CB342";
        String colorLime = "#C0CA33";
        String colorRed = "#E53935";
        String colorBlue = "#1E88E5";
        String colorCyan = "#039BE5";
        String colorSummer = "#E31E1C";

        // This scale has no A+ or D+, which is why slots 1 and 10 are hidden.
        gradeScale = new ArrayList<>();
        gradeScale.add(new GradeItem("", "Grade", colorGrey));
        gradeScale.add(new GradeItem(">=95", "A", colorGreen));
        gradeScale.add(new GradeItem(">=90", "A-", colorGreen));
        gradeScale.add(new GradeItem(">=85", "B+", colorLightGreen));
        gradeScale.add(new GradeItem(">=80", "B", colorLightGreen));
        gradeScale.add(new GradeItem(">=75", "B-", colorLightGreen));
        gradeScale.add(new GradeItem(">=70", "C+", colorLime));
        gradeScale.add(new GradeItem(">=65", "C", colorLime));
        gradeScale.add(new GradeItem(">=60", "C-", colorLime));
        gradeScale.add(new GradeItem(">=55", "D", colorRed));
        gradeScale.add(new GradeItem("<55", "F", colorRed));
        gradeScale.add(new GradeItem(">=55", "P", colorBlue));

        termList = new ArrayList<>();
        termList.add(new GradeItem("", "Term", colorGrey));
        termList.add(new GradeItem("", "FA 1", colorCyan));
        termList.add(new GradeItem("", "SP 1", colorCyan));
        termList.add(new GradeItem("", "SU 1", colorSummer));
        termList.add(new GradeItem("", "FA 2", colorCyan));
        termList.add(new GradeItem("", "SP 2", colorCyan));
        termList.add(new GradeItem("", "SU 2", colorSummer));
        termList.add(new GradeItem("", "FA 3", colorCyan));
        termList.add(new GradeItem("", "SP 3", colorCyan));
        termList.add(new GradeItem("", "SU 3", colorSummer));
        termList.add(new GradeItem("", "FA 4", colorCyan));
        termList.add(new GradeItem("", "SP 4", colorCyan));
        termList.add(new GradeItem("", "SU 4", colorSummer));
    }

    /**
     * Recomputes the whole screen from preferences. It loads stored positions and course data,
     * totals GPA, credit hours, course count and tallies, sets the rank and level labels, and
     * fills the term table. It then rewires the term buttons, plays the entrance animation on the
     * first run, and finally starts the vote check. It is called from the DATA listener and from
     * saveGrades, and needs the key tables and scale from onCreateView.
     */
    public final void updateGpa() {
        SharedPreferences prefs;
        prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // Positions are loaded only for the slots in use. Slots beyond the count keep whatever
        // they held before.
        for (loopIndex = 0; loopIndex != count1; loopIndex++) {
            gradeValues1[loopIndex] = prefs.getInt(gradeCodeKeys1[loopIndex], 0);
        }
        for (loopIndex = 0; loopIndex != count1; loopIndex++) {
            termValues1[loopIndex] = prefs.getInt(gradeCreditKeys1[loopIndex], 0);
        }

        for (loopIndex = 0; loopIndex != count2; loopIndex++) {
            gradeValues2[loopIndex] = prefs.getInt(gradeCodeKeys2[loopIndex], 0);
        }
        for (loopIndex = 0; loopIndex != count2; loopIndex++) {
            termValues2[loopIndex] = prefs.getInt(gradeCreditKeys2[loopIndex], 0);
        }

        for (loopIndex = 0; loopIndex != count3; loopIndex++) {
            gradeValues3[loopIndex] = prefs.getInt(gradeCodeKeys3[loopIndex], 0);
        }
        for (loopIndex = 0; loopIndex != count3; loopIndex++) {
            termValues3[loopIndex] = prefs.getInt(gradeCreditKeys3[loopIndex], 0);
        }

        // Course data is read for all fixed slots whatever the counts. This keeps codes and titles
        // at the same indexes as the grade keys for showTermsDialog and saveGrades.
        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            courseCodes3[loopIndex] = prefs.getString(code3Keys[loopIndex], "");
        }

        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            credits3[loopIndex] = prefs.getInt(credit3Keys[loopIndex], 0);
        }

        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            courseTitles3[loopIndex] = prefs.getString(title3Keys[loopIndex], "");
        }

        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            courseCodes2[loopIndex] = prefs.getString(code2Keys[loopIndex], "");
        }

        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            credits2[loopIndex] = prefs.getInt(credit2Keys[loopIndex], 0);
        }

        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            courseTitles2[loopIndex] = prefs.getString(title2Keys[loopIndex], "");
        }

        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            courseCodes1[loopIndex] = prefs.getString(code1Keys[loopIndex], "");
        }

        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            credits1[loopIndex] = prefs.getInt(credit1Keys[loopIndex], 0);
        }

        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            courseTitles1[loopIndex] = prefs.getString(title1Keys[loopIndex], "");
        }

        // Loads the signed-in account's profile picture into picView on each recompute.
        Picasso.get().load(GoogleSignIn.getLastSignedInAccount(requireActivity()).getPhotoUrl()).into(picView);

        // An empty core list, as when collage or major matched no branch, makes stop_java replace
        // this activity. The rest of the method still runs after finish().
        if (count1 == 0) {
            Intent intent = new Intent(requireActivity(), stop_java.class);
            startActivity(intent);

            requireActivity().finish();
        }

        // The overall totals start from zero on each call, and so do the tallies that
        // gradeToPoints increments.
        weightedSum = 0;
        creditSum = 0;
        creditHours = 0;
        courseCount = 0;

        gradeCount1 = 0;
        gradeCount2 = 0;
        gradeCount3 = 0;
        gradeCount4 = 0;
        gradeCount5 = 0;
        gradeCount6 = 0;
        gradeCount7 = 0;
        gradeCount8 = 0;
        gradeCount9 = 0;
        gradeCount10 = 0;
        gradeCount11 = 0;
        gradeCount12 = 0;
        gradeCount13 = 0;

        // Overall pass over the core list, repeated below for the elective and third lists. The
        // converter is chosen by the major's group.
        for (loopIndex = 0; loopIndex != count1; loopIndex++) {
            currentGrade = gradeValues1[loopIndex];

            if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                gradeToPoints();
            } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                gradeToPointsAlt();
            }

            // gradePoint 5 is a marker, not a grade: the converters return it for ungraded courses
            // and for P, so those stay out of the GPA. Example: 3 credits of A (4.0) and 2 of B
            // (3.0) give weightedSum 18 and creditSum 5, a GPA of 3.60.
            if (!(gradePoint == 5.0)) {
                weightedSum = weightedSum + (gradePoint * credits1[loopIndex]);
                creditSum = creditSum + credits1[loopIndex];
            }
            // Credit hours and course count take in every graded course, passes included, but skip
            // F and ungraded (0). F is the entry before P: 12 in the engineering list, 10 in the
            // alternate list.
            if (!(currentGrade == gradeScale.size() - 2 || currentGrade == 0)) {
                creditHours = creditHours + credits1[loopIndex];
                courseCount = courseCount + 1;
            }

        }

        for (loopIndex = 0; loopIndex != count2; loopIndex++) {
            currentGrade = gradeValues2[loopIndex];

            if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                gradeToPoints();
            } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                gradeToPointsAlt();
            }

            if (!(gradePoint == 5.0)) {
                weightedSum = weightedSum + (gradePoint * credits2[loopIndex]);
                creditSum = creditSum + credits2[loopIndex];
            }
            if (!(currentGrade == gradeScale.size() - 2 || currentGrade == 0)) {
                creditHours = creditHours + credits2[loopIndex];
                courseCount = courseCount + 1;
            }

        }

        for (loopIndex = 0; loopIndex != count3; loopIndex++) {
            currentGrade = gradeValues3[loopIndex];

            if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                gradeToPoints();
            } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                gradeToPointsAlt();
            }

            if (!(gradePoint == 5.0)) {
                weightedSum = weightedSum + (gradePoint * credits3[loopIndex]);
                creditSum = creditSum + credits3[loopIndex];
            }
            if (!(currentGrade == gradeScale.size() - 2 || currentGrade == 0)) {
                creditHours = creditHours + credits3[loopIndex];
                courseCount = courseCount + 1;
            }

        }

        // Float division by a zero creditSum gives NaN instead of throwing, so the result is
        // replaced with 0 after the division.
        gpa = weightedSum / creditSum;
        if (creditSum == 0) {
            gpa = 0;
        }

        mygpa.setText("GPA = " + gpaFormat.format(gpa));

        // Rank bands by GPA, tested from the top. A GPA of 3.60 falls in the 3.3 band and shows
        // "'B+' STUDENT".
        if (gpa >= 3.7) {
            mygpa.setTextColor(Color.parseColor("#43A047"));
            rank.setText("HIGH HONOR STUDENT");
            rank.setTextColor(Color.parseColor("#43A047"));
            freshman.setTextColor(Color.parseColor("#43A047"));
        } else if (gpa >= 3.3) {
            mygpa.setTextColor(Color.parseColor("#7CB342"));
            rank.setText("'B+' STUDENT");
            rank.setTextColor(Color.parseColor("#7CB342"));
            freshman.setTextColor(Color.parseColor("#7CB342"));
        } else if (gpa >= 3) {
            mygpa.setTextColor(Color.parseColor("#7CB342"));
            rank.setText("'B' STUDENT");
            rank.setTextColor(Color.parseColor("#7CB342"));
            freshman.setTextColor(Color.parseColor("#7CB342"));
        } else if (gpa >= 2.7) {
            mygpa.setTextColor(Color.parseColor("#7CB342"));
            rank.setText("'B-' STUDENT");
            rank.setTextColor(Color.parseColor("#7CB342"));
            freshman.setTextColor(Color.parseColor("#7CB342"));
        } else if (gpa >= 2.3) {
            mygpa.setTextColor(Color.parseColor("#C0CA33"));
            rank.setText("'C+' STUDENT");
            rank.setTextColor(Color.parseColor("#C0CA33"));
            freshman.setTextColor(Color.parseColor("#C0CA33"));
        } else if (gpa >= 2) {
            mygpa.setTextColor(Color.parseColor("#C0CA33"));
            rank.setText("'C' STUDENT");
            rank.setTextColor(Color.parseColor("#C0CA33"));
            freshman.setTextColor(Color.parseColor("#C0CA33"));
        } else if (creditSum == 0) {
            mygpa.setTextColor(Color.parseColor("#808080"));
            rank.setText("NEW COMER");
            rank.setTextColor(Color.parseColor("#808080"));
            freshman.setTextColor(Color.parseColor("#808080"));
        } else if (gpa < 2) {
            mygpa.setTextColor(Color.parseColor("#E53935"));
            rank.setText("LOW GPA");
            rank.setTextColor(Color.parseColor("#E53935"));
            freshman.setTextColor(Color.parseColor("#E53935"));
        }

        // The level comes from credit hours, with thresholds per major group. F and ungraded
        // courses add no hours, while passes do. Example: 70 hours is above 65 but not 100, so an
        // engineering major shows "Junior (level 2)", while a media major with 70 hours shows
        // "Sophomore (level 2)".
        if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
            if (creditHours > 135) {
                freshman.setText("Graduating Senior (level 4)");
            } else if (creditHours > 100) {
                freshman.setText("Senior (level 3)");
            } else if (creditHours > 65) {
                freshman.setText("Junior (level 2)");
            } else if (creditHours > 30) {
                freshman.setText("Sophomore (level 1)");
            } else {
                freshman.setText("Freshman (level 0)");
            }
        } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
            if (creditHours > 108) {
                freshman.setText("Senior (level 4)");
            } else if (creditHours > 72) {
                freshman.setText("Junior (level 3)");
            } else if (creditHours > 36) {
                freshman.setText("Sophomore (level 2)");
            } else {
                freshman.setText("Freshman (level 1)");
            }
        }

        // Each tally shows as x plus at least two digits, for example "x03".
        gradeCountView1.setText("x" + countFormat.format(gradeCount1));
        gradeCountView2.setText("x" + countFormat.format(gradeCount2));
        gradeCountView3.setText("x" + countFormat.format(gradeCount3));
        gradeCountView4.setText("x" + countFormat.format(gradeCount4));
        gradeCountView5.setText("x" + countFormat.format(gradeCount5));
        gradeCountView6.setText("x" + countFormat.format(gradeCount6));
        gradeCountView7.setText("x" + countFormat.format(gradeCount7));
        gradeCountView8.setText("x" + countFormat.format(gradeCount8));
        gradeCountView9.setText("x" + countFormat.format(gradeCount9));
        gradeCountView10.setText("x" + countFormat.format(gradeCount10));
        gradeCountView11.setText("x" + countFormat.format(gradeCount11));
        gradeCountView12.setText("x" + countFormat.format(gradeCount12));
        gradeCountView13.setText("x" + countFormat.format(gradeCount13));

        // All slots are greyed first. Then each non-empty slot takes its grade band's colour,
        // using the hex values that setupGradeScale names colorGreen, colorLightGreen, colorLime,
        // colorRed and colorBlue.
        gradeCountView1.setTextColor(Color.parseColor("#808080"));
        gradeLabelView1.setTextColor(Color.parseColor("#808080"));
        gradeCountView2.setTextColor(Color.parseColor("#808080"));
        gradeLabelView2.setTextColor(Color.parseColor("#808080"));
        gradeCountView3.setTextColor(Color.parseColor("#808080"));
        gradeLabelView3.setTextColor(Color.parseColor("#808080"));
        gradeCountView4.setTextColor(Color.parseColor("#808080"));
        gradeLabelView4.setTextColor(Color.parseColor("#808080"));
        gradeCountView5.setTextColor(Color.parseColor("#808080"));
        gradeLabelView5.setTextColor(Color.parseColor("#808080"));
        gradeCountView6.setTextColor(Color.parseColor("#808080"));
        gradeLabelView6.setTextColor(Color.parseColor("#808080"));
        gradeCountView7.setTextColor(Color.parseColor("#808080"));
        gradeLabelView7.setTextColor(Color.parseColor("#808080"));
        gradeCountView8.setTextColor(Color.parseColor("#808080"));
        gradeLabelView8.setTextColor(Color.parseColor("#808080"));
        gradeCountView9.setTextColor(Color.parseColor("#808080"));
        gradeLabelView9.setTextColor(Color.parseColor("#808080"));
        gradeCountView10.setTextColor(Color.parseColor("#808080"));
        gradeLabelView10.setTextColor(Color.parseColor("#808080"));
        gradeCountView11.setTextColor(Color.parseColor("#808080"));
        gradeLabelView11.setTextColor(Color.parseColor("#808080"));
        gradeCountView12.setTextColor(Color.parseColor("#808080"));
        gradeLabelView12.setTextColor(Color.parseColor("#808080"));
        gradeCountView13.setTextColor(Color.parseColor("#808080"));
        gradeLabelView13.setTextColor(Color.parseColor("#808080"));

        if (!(gradeCount1 == 0)) {
            gradeCountView1.setTextColor(Color.parseColor("#43A047"));
            gradeLabelView1.setTextColor(Color.parseColor("#43A047"));
        }
        if (!(gradeCount2 == 0)) {
            gradeCountView2.setTextColor(Color.parseColor("#43A047"));
            gradeLabelView2.setTextColor(Color.parseColor("#43A047"));
        }
        if (!(gradeCount3 == 0)) {
            gradeCountView3.setTextColor(Color.parseColor("#43A047"));
            gradeLabelView3.setTextColor(Color.parseColor("#43A047"));
        }
        if (!(gradeCount4 == 0)) {
            gradeCountView4.setTextColor(Color.parseColor("#7CB342"));
            gradeLabelView4.setTextColor(Color.parseColor("#7CB342"));
        }
        if (!(gradeCount5 == 0)) {
            gradeCountView5.setTextColor(Color.parseColor("#7CB342"));
            gradeLabelView5.setTextColor(Color.parseColor("#7CB342"));
        }
        if (!(gradeCount6 == 0)) {
            gradeCountView6.setTextColor(Color.parseColor("#7CB342"));
            gradeLabelView6.setTextColor(Color.parseColor("#7CB342"));
        }
        if (!(gradeCount7 == 0)) {
            gradeCountView7.setTextColor(Color.parseColor("#C0CA33"));
            gradeLabelView7.setTextColor(Color.parseColor("#C0CA33"));
        }
        if (!(gradeCount8 == 0)) {
            gradeCountView8.setTextColor(Color.parseColor("#C0CA33"));
            gradeLabelView8.setTextColor(Color.parseColor("#C0CA33"));
        }
        if (!(gradeCount9 == 0)) {
            gradeCountView9.setTextColor(Color.parseColor("#C0CA33"));
            gradeLabelView9.setTextColor(Color.parseColor("#C0CA33"));
        }
        if (!(gradeCount10 == 0)) {
            gradeCountView10.setTextColor(Color.parseColor("#E53935"));
            gradeLabelView10.setTextColor(Color.parseColor("#E53935"));
        }
        if (!(gradeCount11 == 0)) {
            gradeCountView11.setTextColor(Color.parseColor("#E53935"));
            gradeLabelView11.setTextColor(Color.parseColor("#E53935"));
        }
        if (!(gradeCount12 == 0)) {
            gradeCountView12.setTextColor(Color.parseColor("#1E88E5"));
            gradeLabelView12.setTextColor(Color.parseColor("#1E88E5"));
        }
        if (!(gradeCount13 == 0)) {
            gradeCountView13.setTextColor(Color.parseColor("#E53935"));
            gradeLabelView13.setTextColor(Color.parseColor("#E53935"));
        }

        // These are the totals of the overall pass. courseCount is reused below, so it has to be
        // shown before the term loop resets it.
        totalCrd.setText("Credit: " + creditHours + " Hrs.");
        totalCourse.setText("Courses: " + courseCount + "/" + totalCourses);

        // The term-table pass covers term positions 1 to 15. Each term sums only the courses whose
        // stored term equals termIndex, then adds its sums to running totals for the cumulative
        // GPA.
        termIndex = 1;

        // courseCount and the cumulative totals are reset once, not per term, so row N shows the
        // courses and GPA through term N. Example: 3 credits of A in term 1 and 4 credits of C
        // (2.0) in term 2 give term 2 a GPA of 2.00 and a cumulative GPA of 20/7, about 2.857,
        // shown as 2.86.
        courseCount = 0;
        totalWeighted = 0;
        totalCredits = 0;
        cumulativeGpa = 0;

        while (!(termIndex == 16)) {

            // The term's own sums restart for each term.
            weightedSum = 0;
            creditSum = 0;
            gpa = 0;

            for (loopIndex = 0; loopIndex != count1; loopIndex++) {

                currentGrade = gradeValues1[loopIndex];
                if (termValues1[loopIndex] == termIndex) {
                    if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                        gradeToPoints();
                    } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                        gradeToPointsAlt();
                    }
                } else {
                    // A course from another term gets the exclusion marker instead of a
                    // conversion, and currentGrade 0 keeps it out of the course count.
                    gradePoint = 5;
                    currentGrade = 0;
                }

                if (!(gradePoint == 5.0)) {
                    weightedSum = weightedSum + (gradePoint * credits1[loopIndex]);
                    creditSum = creditSum + credits1[loopIndex];
                }
                if (!(currentGrade == gradeScale.size() - 2 || currentGrade == 0)) {
                    creditHours = creditHours + credits1[loopIndex];
                    courseCount = courseCount + 1;
                }
            }

            for (loopIndex = 0; loopIndex != count2; loopIndex++) {

                currentGrade = gradeValues2[loopIndex];
                if (termValues2[loopIndex] == termIndex) {
                    if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                        gradeToPoints();
                    } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                        gradeToPointsAlt();
                    }
                } else {
                    gradePoint = 5;
                    currentGrade = 0;
                }

                if (!(gradePoint == 5.0)) {
                    weightedSum = weightedSum + (gradePoint * credits2[loopIndex]);
                    creditSum = creditSum + credits2[loopIndex];
                }
                if (!(currentGrade == gradeScale.size() - 2 || currentGrade == 0)) {
                    creditHours = creditHours + credits2[loopIndex];
                    courseCount = courseCount + 1;
                }
            }

            for (loopIndex = 0; loopIndex != count3; loopIndex++) {

                currentGrade = gradeValues3[loopIndex];
                if (termValues3[loopIndex] == termIndex) {
                    if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                        gradeToPoints();
                    } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                        gradeToPointsAlt();
                    }
                } else {
                    gradePoint = 5;
                    currentGrade = 0;
                }

                if (!(gradePoint == 5.0)) {
                    weightedSum = weightedSum + (gradePoint * credits3[loopIndex]);
                    creditSum = creditSum + credits3[loopIndex];
                }
                if (!(currentGrade == gradeScale.size() - 2 || currentGrade == 0)) {
                    creditHours = creditHours + credits3[loopIndex];
                    courseCount = courseCount + 1;
                }
            }

            // The same NaN guard as for the overall GPA, here for a term with no graded credits.
            // The cumulative guard covers the terms before any graded course.
            gpa = weightedSum / creditSum;
            if (creditSum == 0) {
                gpa = 0;
            }
            totalWeighted = totalWeighted + weightedSum;
            totalCredits = totalCredits + creditSum;
            cumulativeGpa = totalWeighted / totalCredits;
            if (totalCredits == 0) {
                cumulativeGpa = 0;
            }

            // Writes row termIndex, so termIndex must still hold the current term at this point.
            updateTermGpa();

            termIndex = termIndex + 1;
        }

        // Each button stores its term position in selectedTerm, which the dialog reads, and then
        // opens the dialog. Every recompute replaces these listeners.
        termButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 1;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 2;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 3;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 4;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 5;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 6;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 7;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 8;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 9;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 10;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 11;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 12;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 13;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 14;
                showTermsDialog(nav_home_java.this);

            }
        });

        termButton15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                selectedTerm = 15;
                showTermsDialog(nav_home_java.this);

            }
        });

        // The entrance animation plays only on the first recompute after the view is created. The
        // settings icon turns 180 degrees in one second. The three social icons fade in over 1.5
        // seconds while sliding down from 65, 95 and 125 pixels above their places.
        if (constraintView.getVisibility() == View.VISIBLE) {

            RotateAnimation r = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            r.setDuration(1000);
            r.setRepeatCount(0);
            settingsButton.setAnimation(r);

            Animation alpha = new AlphaAnimation(0.0f, 1.0f);
            Animation translateAnimation1 = new TranslateAnimation(0, 0, -65, 0);
            Animation translateAnimation2 = new TranslateAnimation(0, 0, -95, 0);
            Animation translateAnimation3 = new TranslateAnimation(0, 0, -125, 0);

            alpha.setDuration(1500);
            translateAnimation1.setDuration(1500);
            translateAnimation2.setDuration(1500);
            translateAnimation3.setDuration(1500);

            final AnimationSet set1 = new AnimationSet(true);
            final AnimationSet set2 = new AnimationSet(true);
            final AnimationSet set3 = new AnimationSet(true);

            // One AlphaAnimation instance is shared by all three sets, so the fades run together
            // with the same duration.
            set1.addAnimation(alpha);
            set2.addAnimation(alpha);
            set3.addAnimation(alpha);

            set1.addAnimation(translateAnimation1);
            set2.addAnimation(translateAnimation2);
            set3.addAnimation(translateAnimation3);

            faceIcon.setAnimation(set1);
            instaIcon.setAnimation(set2);
            youtubeIcon.setAnimation(set3);
        }

        // Hiding constraintView marks the first run as done.
        constraintView.setVisibility(View.INVISIBLE);

        // The vote check runs after every recompute, including those triggered by saveGrades.
        showVoteDialog();

    }

    /**
     * Copies gpa, courseCount and cumulativeGpa into row termIndex of the table. A termIndex
     * outside 1 to 15 writes nothing. Rows 13 to 15 are still written for media majors, just
     * hidden.
     */
    public final void updateTermGpa() {

        if (termIndex == 1) {
            gpa1.setText("" + gpaFormat.format(gpa));
            ccgpa1.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa1.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 2) {
            gpa2.setText("" + gpaFormat.format(gpa));
            ccgpa2.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa2.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 3) {
            gpa3.setText("" + gpaFormat.format(gpa));
            ccgpa3.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa3.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 4) {
            gpa4.setText("" + gpaFormat.format(gpa));
            ccgpa4.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa4.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 5) {
            gpa5.setText("" + gpaFormat.format(gpa));
            ccgpa5.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa5.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 6) {
            gpa6.setText("" + gpaFormat.format(gpa));
            ccgpa6.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa6.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 7) {
            gpa7.setText("" + gpaFormat.format(gpa));
            ccgpa7.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa7.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 8) {
            gpa8.setText("" + gpaFormat.format(gpa));
            ccgpa8.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa8.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 9) {
            gpa9.setText("" + gpaFormat.format(gpa));
            ccgpa9.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa9.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 10) {
            gpa10.setText("" + gpaFormat.format(gpa));
            ccgpa10.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa10.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 11) {
            gpa11.setText("" + gpaFormat.format(gpa));
            ccgpa11.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa11.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 12) {
            gpa12.setText("" + gpaFormat.format(gpa));
            ccgpa12.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa12.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 13) {
            gpa13.setText("" + gpaFormat.format(gpa));
            ccgpa13.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa13.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 14) {
            gpa14.setText("" + gpaFormat.format(gpa));
            ccgpa14.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa14.setText("" + gpaFormat.format(cumulativeGpa) + "");
        } else if (termIndex == 15) {
            gpa15.setText("" + gpaFormat.format(gpa));
            ccgpa15.setText("" + countFormat.format(courseCount) + "/" + totalCourses);
            cgpa15.setText("" + gpaFormat.format(cumulativeGpa) + "");
        }

    }

    /**
     * Converts the engineering position in currentGrade to gradePoint and raises its tally.
     * Position i feeds tally i for 1 to 11, F feeds slot 13 and P feeds slot 12. Ungraded (0) and
     * P give the exclusion marker 5, while F gives 0 and lowers the GPA. Example: position 4 (B+)
     * gives 3.3 and raises tally 4. A position outside 0 to 13 leaves gradePoint unchanged.
     */
    public final void gradeToPoints() {
        if (currentGrade == 0) {
            gradePoint = 5;
        } else if (currentGrade == 1) {
            gradePoint = 4;
            gradeCount1 = gradeCount1 + 1;
        } else if (currentGrade == 2) {
            gradePoint = 4;
            gradeCount2 = gradeCount2 + 1;
        } else if (currentGrade == 3) {
            gradePoint = (float) 3.7;
            gradeCount3 = gradeCount3 + 1;
        } else if (currentGrade == 4) {
            gradePoint = (float) 3.3;
            gradeCount4 = gradeCount4 + 1;
        } else if (currentGrade == 5) {
            gradePoint = 3;
            gradeCount5 = gradeCount5 + 1;
        } else if (currentGrade == 6) {
            gradePoint = (float) 2.7;
            gradeCount6 = gradeCount6 + 1;
        } else if (currentGrade == 7) {
            gradePoint = (float) 2.3;
            gradeCount7 = gradeCount7 + 1;
        } else if (currentGrade == 8) {
            gradePoint = 2;
            gradeCount8 = gradeCount8 + 1;
        } else if (currentGrade == 9) {
            gradePoint = (float) 1.7;
            gradeCount9 = gradeCount9 + 1;
        } else if (currentGrade == 10) {
            gradePoint = (float) 1.3;
            gradeCount10 = gradeCount10 + 1;
        } else if (currentGrade == 11) {
            gradePoint = 1;
            gradeCount11 = gradeCount11 + 1;
        } else if (currentGrade == 12) {
            gradePoint = 0;
            gradeCount13 = gradeCount13 + 1;
        } else if (currentGrade == 13) {
            gradePoint = 5;
            gradeCount12 = gradeCount12 + 1;
        }
    }

    /**
     * Converts a position on the alternate scale, shifting tallies so each label lands in the same
     * slot as on the engineering scale. A (1) goes to slot 2, A- (2) to slot 3, and so on through
     * C- (8) to slot 9, while D (9) skips to slot 11. Slots 1 and 10 stay empty, matching
     * setupGradeScaleAlt. Points fall in steps of 0.25 from 4 to 2 for D, F gives 0 and P gives
     * the marker 5.
     */
    public final void gradeToPointsAlt() {
        if (currentGrade == 0) {
            gradePoint = 5;
        } else if (currentGrade == 1) {
            gradePoint = 4;
            gradeCount2 = gradeCount2 + 1;
        } else if (currentGrade == 2) {
            gradePoint = (float) 3.75;
            gradeCount3 = gradeCount3 + 1;
        } else if (currentGrade == 3) {
            gradePoint = (float) 3.5;
            gradeCount4 = gradeCount4 + 1;
        } else if (currentGrade == 4) {
            gradePoint = (float) 3.25;
            gradeCount5 = gradeCount5 + 1;
        } else if (currentGrade == 5) {
            gradePoint = 3;
            gradeCount6 = gradeCount6 + 1;
        } else if (currentGrade == 6) {
            gradePoint = (float) 2.75;
            gradeCount7 = gradeCount7 + 1;
        } else if (currentGrade == 7) {
            gradePoint = (float) 2.5;
            gradeCount8 = gradeCount8 + 1;
        } else if (currentGrade == 8) {
            gradePoint = (float) 2.25;
            gradeCount9 = gradeCount9 + 1;
        } else if (currentGrade == 9) {
            gradePoint = (float) 2;
            gradeCount11 = gradeCount11 + 1;
        } else if (currentGrade == 10) {
            gradePoint = 0;
            gradeCount13 = gradeCount13 + 1;
        } else if (currentGrade == 11) {
            gradePoint = 5;
            gradeCount12 = gradeCount12 + 1;
        }
    }

    /**
     * Profile form used before scanning. Fields are prefilled from the m_scan_ preferences. Save
     * stores all five values only when none is empty and the id is not 0; otherwise an error line
     * appears and the dialog stays open. The scan fields take the typed values even when the check
     * fails.
     */
    public final void showScanInfoDialog() {
        scanInfoDialog = new Dialog(requireActivity());
        scanInfoDialog.setContentView(R.layout.pop_scan_info);

        EditText nameInput1 = scanInfoDialog.findViewById(R.id.editTextTextPersonName1);
        EditText nameInput2 = scanInfoDialog.findViewById(R.id.editTextTextPersonName2);
        EditText idInput = scanInfoDialog.findViewById(R.id.editTextTextPersonName3);
        EditText collageInput = scanInfoDialog.findViewById(R.id.editTextTextPersonName4);
        EditText majorInput = scanInfoDialog.findViewById(R.id.editTextTextPersonName5);
        Button save = scanInfoDialog.findViewById(R.id.bs);
        TextView error = scanInfoDialog.findViewById(R.id.error);

        SharedPreferences prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        scanName1 = prefs.getString("m_scan_name1", "");
        scanName2 = prefs.getString("m_scan_name2", "");
        scanId = prefs.getInt("m_scan_id", 0);
        scanMajor = prefs.getString("m_scan_major", "");
        scanCollage = prefs.getString("m_scan_collage", "");

        nameInput1.setText(scanName1);
        nameInput2.setText(scanName2);
        // 0 is the no-id default, so it shows as an empty field instead of "0".
        if (scanId == 0) {
            idInput.setText("");
        } else {
            idInput.setText("" + scanId);
        }
        collageInput.setText(scanCollage);
        majorInput.setText(scanMajor);

        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scanName1 = nameInput1.getText().toString();
                scanName2 = nameInput2.getText().toString();
                // An empty id field keeps the earlier scanId; an id that is not a number in int
                // range counts as missing.
                if (!idInput.getText().toString().equals("")) {
                    try {
                        scanId = Integer.parseInt(idInput.getText().toString());
                    } catch (NumberFormatException e) {
                        scanId = 0;
                    }
                }
                scanCollage = collageInput.getText().toString();
                scanMajor = majorInput.getText().toString();

                if (scanName1.equals("") || scanName2.equals("") || scanId == 0 || scanMajor.equals("") || scanCollage.equals("")) {
                    error.setText("*please complete your info");
                } else {
                    SharedPreferences prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("m_scan_name1", scanName1);
                    edit.putString("m_scan_name2", scanName2);
                    edit.putInt("m_scan_id", scanId);
                    edit.putString("m_scan_major", scanMajor);
                    edit.putString("m_scan_collage", scanCollage);
                    edit.apply();

                    scanInfoDialog.dismiss();
                }
            }
        });

        scanInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        scanInfoDialog.show();
    }

    /**
     * Builds the vote dialog, then reads the VOTE node once. Candidate images start disabled and
     * are enabled only when VOTE/<major>/<n>/pic exists; a missing candidate hides its spinner and
     * logo. The dialog is shown only when voting is on for this major and the current user has no
     * DONE entry. A tap sets voteChoice, calls submitVote and closes the dialog.
     */
    public final void showVoteDialog() {
        voteDialog = new Dialog(requireActivity());
        voteDialog.setContentView(R.layout.pop_vote);

        final ImageView vote1 = voteDialog.findViewById(R.id.v_vote1);
        final ImageView vote2 = voteDialog.findViewById(R.id.v_vote2);
        final ImageView vote3 = voteDialog.findViewById(R.id.v_vote3);
        final ImageView vote4 = voteDialog.findViewById(R.id.v_vote4);
        final ImageView vote5 = voteDialog.findViewById(R.id.v_vote5);
        final ImageView vote6 = voteDialog.findViewById(R.id.v_vote6);
        final ImageView vote7 = voteDialog.findViewById(R.id.v_vote7);
        final ImageView vote8 = voteDialog.findViewById(R.id.v_vote8);
        final ImageView vote9 = voteDialog.findViewById(R.id.v_vote9);
        final ImageView vote10 = voteDialog.findViewById(R.id.v_vote10);
        // They stay disabled until the snapshot shows a picture, so an empty slot cannot be voted
        // for.
        for (ImageView vote : new ImageView[]{vote1, vote2, vote3, vote4, vote5, vote6, vote7, vote8, vote9, vote10}) {
            vote.setEnabled(false);
        }
        final ProgressBar load1 = voteDialog.findViewById(R.id.v_load_1);
        final ProgressBar load2 = voteDialog.findViewById(R.id.v_load_2);
        final ProgressBar load3 = voteDialog.findViewById(R.id.v_load_3);
        final ProgressBar load4 = voteDialog.findViewById(R.id.v_load_4);
        final ProgressBar load5 = voteDialog.findViewById(R.id.v_load_5);
        final ProgressBar load6 = voteDialog.findViewById(R.id.v_load_6);
        final ProgressBar load7 = voteDialog.findViewById(R.id.v_load_7);
        final ProgressBar load8 = voteDialog.findViewById(R.id.v_load_8);
        final ProgressBar load9 = voteDialog.findViewById(R.id.v_load_9);
        final ProgressBar load10 = voteDialog.findViewById(R.id.v_load_10);
        final ImageView logo1 = voteDialog.findViewById(R.id.v_load_logo_1);
        final ImageView logo2 = voteDialog.findViewById(R.id.v_load_logo_2);
        final ImageView logo3 = voteDialog.findViewById(R.id.v_load_logo_3);
        final ImageView logo4 = voteDialog.findViewById(R.id.v_load_logo_4);
        final ImageView logo5 = voteDialog.findViewById(R.id.v_load_logo_5);
        final ImageView logo6 = voteDialog.findViewById(R.id.v_load_logo_6);
        final ImageView logo7 = voteDialog.findViewById(R.id.v_load_logo_7);
        final ImageView logo8 = voteDialog.findViewById(R.id.v_load_logo_8);
        final ImageView logo9 = voteDialog.findViewById(R.id.v_load_logo_9);
        final ImageView logo10 = voteDialog.findViewById(R.id.v_load_logo_10);

        // Buttons 1 to 10 differ only in the candidate number stored in voteChoice.
        vote1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 1;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 2;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 3;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 4;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 5;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 6;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 7;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 8;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 9;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        vote10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                voteChoice = 10;
                submitVote(nav_home_java.this);
                voteDialog.dismiss();
            }
        });

        voteRef = FirebaseDatabase.getInstance().getReference("VOTE");
        voteListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Nothing is loaded or shown unless the ON child holds the string "YES" and the
                // major has a node. Paths are built with major + "", as in submitVote.
                if (Objects.equals(snapshot.child("ON").getValue(String.class), "YES") && snapshot.child("" + major).exists()) {
                    // Picasso loads the picture URL into the button without a callback. The button
                    // is enabled as soon as the URL exists, before the image arrives.
                    if (snapshot.child(major + "").child("1").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("1").child("pic").getValue(String.class)).into(vote1, null);
                        vote1.setEnabled(true);
                    } else {
                        load1.setVisibility(View.INVISIBLE);
                        logo1.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("2").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("2").child("pic").getValue(String.class)).into(vote2, null);
                        vote2.setEnabled(true);
                    } else {
                        load2.setVisibility(View.INVISIBLE);
                        logo2.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("3").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("3").child("pic").getValue(String.class)).into(vote3, null);
                        vote3.setEnabled(true);
                    } else {
                        load3.setVisibility(View.INVISIBLE);
                        logo3.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("4").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("4").child("pic").getValue(String.class)).into(vote4, null);
                        vote4.setEnabled(true);
                    } else {
                        load4.setVisibility(View.INVISIBLE);
                        logo4.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("5").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("5").child("pic").getValue(String.class)).into(vote5, null);
                        vote5.setEnabled(true);
                    } else {
                        load5.setVisibility(View.INVISIBLE);
                        logo5.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("6").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("6").child("pic").getValue(String.class)).into(vote6, null);
                        vote6.setEnabled(true);
                    } else {
                        load6.setVisibility(View.INVISIBLE);
                        logo6.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("7").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("7").child("pic").getValue(String.class)).into(vote7, null);
                        vote7.setEnabled(true);
                    } else {
                        load7.setVisibility(View.INVISIBLE);
                        logo7.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("8").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("8").child("pic").getValue(String.class)).into(vote8, null);
                        vote8.setEnabled(true);
                    } else {
                        load8.setVisibility(View.INVISIBLE);
                        logo8.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("9").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("9").child("pic").getValue(String.class)).into(vote9, null);
                        vote9.setEnabled(true);
                    } else {
                        load9.setVisibility(View.INVISIBLE);
                        logo9.setVisibility(View.INVISIBLE);
                    }
                    if (snapshot.child(major + "").child("10").child("pic").exists()) {
                        Picasso.get().load((String) snapshot.child(major + "").child("10").child("pic").getValue(String.class)).into(vote10, null);
                        vote10.setEnabled(true);
                    } else {
                        load10.setVisibility(View.INVISIBLE);
                        logo10.setVisibility(View.INVISIBLE);
                    }
                    // The dialog is shown only to users who have not voted yet
                    if (!snapshot.child(major + "").child("DONE").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).exists()) {
                        voteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        voteDialog.show();
                    }
                }
                // Removing the listener after the first answer makes this a single read, also when
                // voting is off.
                voteRef.removeEventListener(voteListener);
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        };
        voteRef.addValueEventListener(voteListener);
    }


    // The view can go before DATA first answers (the logo reselects this tab as nav_java starts),
    // so its one-shot listener goes with it.
    @Override
    public final void onDestroyView() {
        dataRef.removeEventListener(dataListener);
        super.onDestroyView();
    }

    /**
     * Shorthand for requireContext(), used by the social-link listeners. It throws
     * IllegalStateException once the fragment is no longer attached.
     */
    public final Context o() {
        return requireContext();
    }
}
