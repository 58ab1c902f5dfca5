/*
 * Shows one page of a student's course list for the stored major and program, with a grade picker
 * and a term picker for each course, and keeps the choices in the "sharedPrefs" preferences file.
 * onCreateView restores the cached course codes, titles and credits, then registers a Firebase
 * listener on the "DATA" node. That listener refills the arrays from the hard-coded code lists,
 * calls saveAndRefresh and then removes itself. saveAndRefresh caches the course data, picks the
 * page from mode, sets rowCount and the header positions, loads the saved picker positions and
 * builds header and course rows for the RecyclerView. The load button handler walks the same
 * header positions to read picker positions back and store them, and next, back and onDestroyView
 * all run it first. The loop counter, mode, rowCount and the header indices are fields shared by
 * all of these steps.
 */
package com.GarnoTro.gpacalc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Objects;

import app.listeners.CourseAdapter;
import app.listeners.CourseItem;
import app.listeners.GradeItem;
import app.listeners.GradeSpinnerAdapter;

public class nav_major_java extends Fragment {

    /**
     * Picker positions chosen on the main page, one slot per course row: mainGrades holds the
     * index into gradeScale and mainGradesB the index into termScale. Slot i belongs to
     * courseCodes1[i], and 60 slots cover the longest main list.
     */
    public int[] mainGrades = new int[60];
    public int[] mainGradesB = new int[60];
    /**
     * Same pair for the elective page, indexed like courseCodes2; 39 slots equal the longest
     * elective list, civilCodesExtra.
     */
    public int[] electiveGrades = new int[39];
    public int[] electiveGradesB = new int[39];
    /**
     * Same pair for the dual page, indexed like courseCodes3; the largest dual rowCount set in
     * saveAndRefresh is 6.
     */
    public int[] dualGrades = new int[10];
    public int[] dualGradesB = new int[10];
    /**
     * Course data for the main page, filled in list order by the Firebase callback or restored
     * from preferences. Only the first rowCount entries become rows, and entries past the current
     * list's length keep whatever they held before.
     */
    public String[] courseCodes1 = new String[70];
    public int[] courseCredits1 = new int[70];
    public String[] courseTitles1 = new String[70];
    /**
     * Course data for the elective page, indexed the same way as electiveGrades.
     */
    public String[] courseCodes2 = new String[50];
    public int[] courseCredits2 = new int[50];
    public String[] courseTitles2 = new String[50];
    /**
     * Course data for the dual page; the callback fills it only when program is "Canadian Program"
     * and the major is Mechatronics, Communications & Electronics, Public Relations & Advertising
     * or Broadcasting.
     */
    public String[] courseCodes3 = new String[10];
    public int[] courseCredits3 = new int[10];
    public String[] courseTitles3 = new String[10];
    /**
     * loadButton's click handler, set in saveAndRefresh, reads the pickers and stores them; the
     * fragment also fires it itself through callOnClick.
     */
    public Button backButton, nextButton, loadButton;
    public EditText searchField;
    /**
     * Kept in a field so saveAndRefresh can detach the previous watcher before it attaches a new
     * one.
     */
    public TextWatcher searchWatcher;
    /**
     * Preference keys for the main page's grade and term positions, built in saveAndRefresh as
     * "pp" + i and "bpp1" + i. Because the arrays are static, every instance of the fragment
     * shares them.
     */
    public static final String[] ppKeysMain = new String[60];
    public static final String[] bppKeysMain = new String[60];
    /**
     * Elective page keys, "ppe" + i and "bppe1" + i; index 3 gives "ppe3" and "bppe13".
     */
    public static final String[] ppKeysElective = new String[39];
    public static final String[] bppKeysElective = new String[39];
    /**
     * Dual page keys, "ppd" + i and "bppd1" + i.
     */
    public static final String[] ppKeysDual = new String[10];
    public static final String[] bppKeysDual = new String[10];
    /**
     * Preference keys for the cached course data, one array per field and page, built at the start
     * of onCreateView; slot i of courseCodeKeys1 is "m_data_Code1_" + i.
     */
    public static final String[] courseCodeKeys1 = new String[70];
    public static final String[] courseCreditKeys1 = new String[70];
    public static final String[] courseTitleKeys1 = new String[70];
    public static final String[] courseCodeKeys2 = new String[50];
    public static final String[] courseCreditKeys2 = new String[50];
    public static final String[] courseTitleKeys2 = new String[50];
    public static final String[] courseCodeKeys3 = new String[10];
    public static final String[] courseCreditKeys3 = new String[10];
    public static final String[] courseTitleKeys3 = new String[10];
    /**
     * A single loop counter reused by every loop in the class, including the callback and the
     * click handlers. A loop leaves it at its end bound, so code that starts a new loop without an
     * initializer must reset it first.
     */
    public int loopIndex;
    // mode: 0 = program courses, 1 = elective courses, 2 = dual / extra requirement courses
    public int mode, rowCount, rowIndex, termTwoIndex, termThreeIndex, termFourIndex, termFiveIndex, termSixIndex, termSevenIndex, termEightIndex, termNineIndex, termTenIndex;

    /**
     * Holds header rows and course rows in display order; the load handler reads picker positions
     * from it by index.
     */
    public RecyclerView recyclerView;
    public ArrayList<CourseItem> rows;
    public CourseAdapter rowAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Rebuilt on every saveAndRefresh by loadGradeScaleA or loadGradeScaleB. The positions stored
     * in the grade arrays index into these lists.
     */
    public ArrayList<GradeItem> gradeScale, termScale;
    public GradeSpinnerAdapter gradeScaleAdapter, termScaleAdapter;
    /**
     * The "DATA" reference and its listener are kept so the listener can be removed after the
     * first delivery and again in onDestroyView.
     */
    public DatabaseReference dataSource;
    public ValueEventListener dataCallback;
    /**
     * Main-page code lists, one per major. A code's position in its list is its row index, so the
     * term header indices in saveAndRefresh and the saved grade keys both depend on this order.
     */
    public String[] mechatronicsCodes = new String[]{"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "BAS 111", "ELP 112", "HUM 012", "MED 112", "MED 121", "MED 141", "MEP 112", "HUM 013", "HUM 181", "MED 113", "MED 131", "MED 151", "MEP 121", "MEP 211", "IEN 131", "MED 221", "MED 251", "MED 351", "MEP 221", "MET 111", "BAS 211", "CIW 331", "MED 211", "MED 252", "MEP 341", "MET 421", "291", "BAS 212", "ELP 342", "MED 361", "MED 371", "MEP 231", "MEP 371", "HUM 111", "HUM 351", "HUM 381", "IEN 351", "MED 321", "MET 411", "MET 431", "391", "ELE 413", "IEN 314", "MET 412", "MET 491", "HUM 182", "HUM 352", "MET 492"};
    public String[] commElecCodes = new String[]{"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "BAS 111", "ELP 112", "ELP 114", "ELP 115", "ELP 141", "HUM 012", "IEN 131", "BAS 211", "ELC 251", "ELP 113", "ELP 142", "ELP 181", "HUM 013", "HUM 181", "BAS 311", "ELC 221", "ELE 221", "ELE 222", "ELE 271", "ELP 241", "ELC 361", "ELE 241", "ELE 321", "ELE 361", "HUM 111", "291", "BAS 212", "ELE 322", "ELE 463", "ELE 471", "ELP 361", "HUM 182", "ELE 411", "ELE 461", "ELE 462", "ELP 321", "HUM 351", "IEN 351", "ELE 491", "HUM 381", "IEN 314", "391", "CIW 331", "ELC 311", "ELC 331", "ELE 492", "HUM 352"};
    public String[] civilCodes = new String[]{"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "BAS 111", "CIS 112", "CIS 141", "CIS 151", "CIW 110", "CIW 231", "HUM 012", "BAS 211", "CIS 113", "CIS 211", "CIW 111", "CIW 121", "HUM 013", "BAS 212", "CIS 221", "CIS 251", "CIW 113", "ARC 133", "CIS 231", "CIS 241", "CIS 321", "CIW 112", "CIW 331", "HUM 111", "291", "CIS 311", "CIS 331", "CIS 351", "CIW 211", "IEN 314", "CIS 361", "CIW 341", "HUM 181", "HUM 351", "IEN 131", "391", "ARC 135", "HUM 182", "HUM 381", "HUM 352", "IEN 351"};
    public String[] architectureCodes = new String[]{"BAS 011", "BAS 021", "BAS 032", "BAS 041", "HUM 081", "MED 011", "BAS 012", "BAS 022", "BAS 033", "HUM 011", "MED 021", "MED 022", "ARC 112", "ARC 113", "ARC 121", "ARC 131", "CIS 114", "HUM 012", "ARC 122", "ARC 151", "CIW 121", "HUM 013", "HUM 111", "MEP 342", "ARC 132", "ARC 223", "ARC 252", "CIS 140", "CIS 223", "IEN 314", "ARC 224", "ARC 233", "ARC 241", "ARC 253", "ARC 262", "CIS 224", "CIW 232", "291", "ARC 261", "ARC 354", "ARC 371", "BAS 212", "CIW 331", "HUM 182", "IEN 131", "ARC 242", "ARC 331", "ARC 355", "CIS 231", "IEN 351", "391", "ARC 332", "ARC 463", "ARC 491", "HUM 181", "HUM 381", "ARC 472", "ARC 492", "HUM 351", "HUM 352"};
    /**
     * Elective-page lists per major. Each begins with the same nine codes, which is why every
     * engineering major's second elective header sits at index 9.
     */
    public String[] mechatronicsCodesExtra = new String[]{"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "ELC 423", "MET 451", "MET 441", "MED 481", "MED 424", "MED 421", "IEN 333", "IEN 316", "ELC 471", "ELC 461", "HCE1", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "HUM X51", "HUM 121", "HUM 221"};
    public String[] commElecCodesExtra = new String[]{"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "ELE 413", "ELE 467", "ELE 466", "ELE 465", "ELE 464", "ELE 455", "ELE 454", "ELE 453", "ELE 442", "ELE 432", "ELE 431", "ELE 422", "ELE 421", "HUM X51", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "HUM 121", "HUM 221"};
    public String[] civilCodesExtra = new String[]{"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "CIS 322", "CIW 451", "CIW 443", "CIW 442", "CIW 441", "CIW 332", "CIW 311", "CIW 221", "CIS 461", "CIS 451", "CIS 432", "CIS 431", "CIS 421", "CIS 411", "CIS 363", "CIS 362", "CIS 341", "HUM X51", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "CIS 491", "CIW 491", "HUM 121", "HUM 221"};
    public String[] architectureCodesExtra = new String[]{"ARC 110", "MEP 111", "MED 111", "ELP 111", "ELE 477", "ELE 472", "ELE 121", "CIS 111", "ARC 111", "ARC 327", "ARC 372", "ARC 336", "ARC 335", "ARC 334", "HUM X51", "HUM X76", "HUM X75", "HUM X74", "HUM X73", "HUM X72", "HUM X71", "HUM X62", "HUM X52", "ARC 411", "ARC 481", "ARC 464", "ARC 458", "ARC 457", "HUM 121", "HUM 221"};
    /**
     * Third-page lists for the Canadian program in the two engineering majors that have one.
     */
    public String[] canadianMechCodes = new String[]{"MANF3135", "MECH2137", "MANF3137", "MANF3131", "MANF3136"};
    public String[] canadianCommElecCodes = new String[]{"ELEC2261", "DRAF1163", "ELEC2168"};
    /**
     * Main-page lists for the three majors looked up under "COURSES_MASS". Each has 37 codes, and
     * the first 19 are the shared GEN and COM courses.
     */
    public String[] journalismCodes = new String[]{"GEN 101", "GEN 102", "GEN 103", "GEN 104", "GEN 105", "COM 110", "COM 111", "COM 112", "COM 113", "COM 114", "COM 201", "COM 202", "COM 203", "COM 204", "COM 205", "COM 206", "COM 213", "COM 214", "COM 207", "JOR 303", "JOR 304", "JOR 305", "JOR 306", "JOR 307", "JOR 308", "JOR 309", "JOR 310", "JOR 311", "JOR 312", "JOR 313", "JOR 401", "JOR 402", "JOR 403", "JOR 404", "JOR 405", "JOR 406", "JOR 411"};
    public String[] broadcastingCodes = new String[]{"GEN 101", "GEN 102", "GEN 103", "GEN 104", "GEN 105", "COM 110", "COM 111", "COM 112", "COM 113", "COM 114", "COM 201", "COM 202", "COM 203", "COM 204", "COM 205", "COM 206", "COM 213", "COM 214", "COM 207", "RTV 303", "RTV 304", "RTV 305", "RTV 306", "RTV 307", "RTV 308", "RTV 309", "RTV 310", "RTV 311", "RTV 312", "RTV 313", "RTV 401", "RTV 402", "RTV 403", "RTV 404", "RTV 405", "RTV 406", "RTV 411"};
    public String[] publicRelationsCodes = new String[]{"GEN 101", "GEN 102", "GEN 103", "GEN 104", "GEN 105", "COM 110", "COM 111", "COM 112", "COM 113", "COM 114", "COM 201", "COM 202", "COM 203", "COM 204", "COM 205", "COM 206", "COM 213", "COM 214", "COM 207", "PRAD 303", "PRAD 304", "PRAD 305", "PRAD 306", "PRAD 307", "PRAD 308", "PRAD 309", "PRAD 310", "PRAD 311", "PRAD 312", "PRAD 313", "PRAD 401", "PRAD 402", "PRAD 403", "PRAD 404", "PRAD 405", "PRAD 406", "PRAD 411"};
    /**
     * Elective-page lists used outside the Canadian program, and always for journalism; 16 codes
     * each.
     */
    public String[] journalismCanadianCodes = new String[]{"MCE 1", "MCE 2", "GEN 106", "GEN 107", "GEN 108", "GEN 109", "COM 208", "COM 209", "COM 110", "COM 211", "JOR 314", "JOR 315", "JOR 316", "JOR 407", "JOR 408", "JOR 409"};
    public String[] broadcastingCanadianCodes = new String[]{"MCE 1", "MCE 2", "GEN 106", "GEN 107", "GEN 108", "GEN 109", "COM 208", "COM 209", "COM 110", "COM 211", "RTV 314", "RTV 315", "RTV 316", "RTV 407", "RTV 409", "RTV 410"};
    public String[] publicRelationsCanadianCodes = new String[]{"MCE 1", "MCE 2", "GEN 106", "GEN 107", "GEN 108", "GEN 109", "COM 208", "COM 209", "COM 110", "COM 211", "PRAD 314", "PRAD 315", "PRAD 316", "PRAD 407", "PRAD 408", "PRAD 410"};
    /**
     * Elective-page lists used in the Canadian program; 10 codes each.
     */
    public String[] broadcastingMassCodes = new String[]{"MCE 2", "GEN 106", "GEN 107", "GEN 109", "COM 208", "COM 209", "RTV 316", "RTV 409", "RTV 314", "RTV 407"};
    public String[] publicRelationsMassCodes = new String[]{"MCE 2", "GEN 106", "GEN 107", "GEN 109", "COM 208", "COM 209", "PRAD 315", "PRAD 316", "PRAD 410", "PRAD 407"};
    /**
     * Third-page lists for the Canadian program: 6 broadcasting codes and 4 public relations
     * codes.
     */
    public String[] canadianBroadcastingCodes = new String[]{"GEN 205", "PRAD 336", "PRAD 341", "PRAD 437", "RTV 315", "PRAD 303"};
    public String[] canadianPublicRelationsCodes = new String[]{"GEN 205", "PRAD 336", "PRAD 408", "PRAD 314"};
    /**
     * Read from preferences in the data callback. Every branch below compares them with exact
     * strings, so any other value matches no branch.
     */
    public String program, major;
    /**
     * Views hidden by saveAndRefresh once the rows are ready.
     */
    public View constraintLayout, loadView;
    public ProgressBar loadProgress;
    public ImageView loadLogo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nav_major, container, false);
        // Every read and write in this class uses this same preferences file.
        final SharedPreferences prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // The keys must exist before the restore below and before saveAndRefresh writes with them,
        // which is why these loops come first.
        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            courseCodeKeys1[loopIndex] = "m_data_Code1_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            courseCodeKeys2[loopIndex] = "m_data_Code2_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            courseCodeKeys3[loopIndex] = "m_data_Code3_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            courseTitleKeys1[loopIndex] = "m_data_Title1_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            courseTitleKeys2[loopIndex] = "m_data_Title2_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            courseTitleKeys3[loopIndex] = "m_data_Title3_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            courseCreditKeys1[loopIndex] = "m_data_Crd1_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            courseCreditKeys2[loopIndex] = "m_data_Crd2_" + loopIndex;
        }
        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            courseCreditKeys3[loopIndex] = "m_data_Crd3_" + loopIndex;
        }

        // mode, stored under "fmech", decides which page's cached data is restored. Only that
        // page's three arrays are filled; the others keep Java defaults (null strings, zero
        // credits) until the callback runs.
        final SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        mode = sharedPreferences.getInt("fmech", 0);
        if (mode == 2) {
            for (loopIndex = 0; loopIndex != 10; loopIndex++) {
                courseCodes3[loopIndex] = sharedPreferences.getString(courseCodeKeys3[loopIndex], "");
            }
            for (loopIndex = 0; loopIndex != 10; loopIndex++) {
                courseCredits3[loopIndex] = sharedPreferences.getInt(courseCreditKeys3[loopIndex], 0);
            }
            for (loopIndex = 0; loopIndex != 10; loopIndex++) {
                courseTitles3[loopIndex] = sharedPreferences.getString(courseTitleKeys3[loopIndex], "");
            }
        } else if (mode == 1) {
            for (loopIndex = 0; loopIndex != 50; loopIndex++) {
                courseCodes2[loopIndex] = sharedPreferences.getString(courseCodeKeys2[loopIndex], "");
            }
            for (loopIndex = 0; loopIndex != 50; loopIndex++) {
                courseCredits2[loopIndex] = sharedPreferences.getInt(courseCreditKeys2[loopIndex], 0);
            }
            for (loopIndex = 0; loopIndex != 50; loopIndex++) {
                courseTitles2[loopIndex] = sharedPreferences.getString(courseTitleKeys2[loopIndex], "");
            }
        } else {
            for (loopIndex = 0; loopIndex != 70; loopIndex++) {
                courseCodes1[loopIndex] = sharedPreferences.getString(courseCodeKeys1[loopIndex], "");
            }
            for (loopIndex = 0; loopIndex != 70; loopIndex++) {
                courseCredits1[loopIndex] = sharedPreferences.getInt(courseCreditKeys1[loopIndex], 0);
            }
            for (loopIndex = 0; loopIndex != 70; loopIndex++) {
                courseTitles1[loopIndex] = sharedPreferences.getString(courseTitleKeys1[loopIndex], "");
            }
        }

        dataSource = FirebaseDatabase.getInstance().getReference("DATA");
        // Runs on each data delivery until it is removed. It reads major and program, copies each
        // selected code list into the page arrays, and looks up every code's name and credit count
        // in the snapshot. The major picks the main list; the program picks the elective and third
        // lists.
        dataCallback = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                major = prefs.getString("m_major", "");
                program = prefs.getString("m_program", "");

                // Engineering majors: main and elective lists always, plus a third list only in
                // the Canadian program.
                if (Objects.equals(major, "Mechatronics")) {
                    for (loopIndex = 0; loopIndex != mechatronicsCodes.length; loopIndex++) {
                        courseCodes1[loopIndex] = mechatronicsCodes[loopIndex];
                        // The title for each code comes from DATA/COURSES/<code>/NAME and the
                        // credits from DATA/COURSES/<code>/CRD; for "BAS 011" that is COURSES/BAS
                        // 011/NAME.
                        courseTitles1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("CRD").getValue(int.class);
                    }
                    // Elective lists are copied from index 0, so a shorter list leaves older
                    // entries past its end.
                    for (loopIndex = 0; loopIndex != mechatronicsCodesExtra.length; loopIndex++) {
                        courseCodes2[loopIndex] = mechatronicsCodesExtra[loopIndex];
                        courseTitles2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                    }
                    if (Objects.equals(program, "Canadian Program")) {
                        for (loopIndex = 0; loopIndex != canadianMechCodes.length; loopIndex++) {
                            courseCodes3[loopIndex] = canadianMechCodes[loopIndex];
                            courseTitles3[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes3[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits3[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes3[loopIndex]).child("CRD").getValue(int.class);
                        }
                    }
                } else if (Objects.equals(major, "Communications & Electronics")) {
                    for (loopIndex = 0; loopIndex != commElecCodes.length; loopIndex++) {
                        courseCodes1[loopIndex] = commElecCodes[loopIndex];
                        courseTitles1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("CRD").getValue(int.class);
                    }
                    for (loopIndex = 0; loopIndex != commElecCodesExtra.length; loopIndex++) {
                        courseCodes2[loopIndex] = commElecCodesExtra[loopIndex];
                        courseTitles2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                    }
                    if (Objects.equals(program, "Canadian Program")) {
                        for (loopIndex = 0; loopIndex != canadianCommElecCodes.length; loopIndex++) {
                            courseCodes3[loopIndex] = canadianCommElecCodes[loopIndex];
                            courseTitles3[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes3[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits3[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes3[loopIndex]).child("CRD").getValue(int.class);
                        }
                    }
                } else if (Objects.equals(major, "Civil")) {
                    // Civil and Architecture fill only the main and elective pages; courseCodes3
                    // is not touched here.
                    for (loopIndex = 0; loopIndex != civilCodes.length; loopIndex++) {
                        courseCodes1[loopIndex] = civilCodes[loopIndex];
                        courseTitles1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("CRD").getValue(int.class);
                    }
                    for (loopIndex = 0; loopIndex != civilCodesExtra.length; loopIndex++) {
                        courseCodes2[loopIndex] = civilCodesExtra[loopIndex];
                        courseTitles2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                    }
                } else if (Objects.equals(major, "Architecture")) {
                    for (loopIndex = 0; loopIndex != architectureCodes.length; loopIndex++) {
                        courseCodes1[loopIndex] = architectureCodes[loopIndex];
                        courseTitles1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits1[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes1[loopIndex]).child("CRD").getValue(int.class);
                    }
                    for (loopIndex = 0; loopIndex != architectureCodesExtra.length; loopIndex++) {
                        courseCodes2[loopIndex] = architectureCodesExtra[loopIndex];
                        courseTitles2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits2[loopIndex] = dataSnapshot.child("COURSES").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                    }
                } else if (Objects.equals(major, "Journalism And Online Publishing")) {
                    // The three communication majors read from COURSES_MASS instead of COURSES.
                    for (loopIndex = 0; loopIndex != journalismCodes.length; loopIndex++) {
                        courseCodes1[loopIndex] = journalismCodes[loopIndex];
                        courseTitles1[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes1[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits1[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes1[loopIndex]).child("CRD").getValue(int.class);
                    }
                    // Journalism uses its 16-code elective list whatever the program, and fills no
                    // third list.
                    for (loopIndex = 0; loopIndex != journalismCanadianCodes.length; loopIndex++) {
                        courseCodes2[loopIndex] = journalismCanadianCodes[loopIndex];
                        courseTitles2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                    }
                } else if (Objects.equals(major, "Public Relations & Advertising")) {
                    for (loopIndex = 0; loopIndex != publicRelationsCodes.length; loopIndex++) {
                        courseCodes1[loopIndex] = publicRelationsCodes[loopIndex];
                        courseTitles1[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes1[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits1[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes1[loopIndex]).child("CRD").getValue(int.class);
                    }
                    // In the Canadian program this major gets the 10-code elective list plus a
                    // third-page list; otherwise it gets the 16-code list and no third list.
                    if (Objects.equals(program, "Canadian Program")) {
                        for (loopIndex = 0; loopIndex != publicRelationsMassCodes.length; loopIndex++) {
                            courseCodes2[loopIndex] = publicRelationsMassCodes[loopIndex];
                            courseTitles2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                        }
                        for (loopIndex = 0; loopIndex != canadianPublicRelationsCodes.length; loopIndex++) {
                            courseCodes3[loopIndex] = canadianPublicRelationsCodes[loopIndex];
                            courseTitles3[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes3[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits3[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes3[loopIndex]).child("CRD").getValue(int.class);
                        }
                    } else {
                        for (loopIndex = 0; loopIndex != publicRelationsCanadianCodes.length; loopIndex++) {
                            courseCodes2[loopIndex] = publicRelationsCanadianCodes[loopIndex];
                            courseTitles2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                        }
                    }
                } else if (Objects.equals(major, "Broadcasting")) {
                    // Broadcasting follows the same program split as Public Relations, with its
                    // own lists.
                    for (loopIndex = 0; loopIndex != broadcastingCodes.length; loopIndex++) {
                        courseCodes1[loopIndex] = broadcastingCodes[loopIndex];
                        courseTitles1[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes1[loopIndex]).child("NAME").getValue(String.class);
                        courseCredits1[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes1[loopIndex]).child("CRD").getValue(int.class);
                    }
                    if (Objects.equals(program, "Canadian Program")) {
                        for (loopIndex = 0; loopIndex != broadcastingMassCodes.length; loopIndex++) {
                            courseCodes2[loopIndex] = broadcastingMassCodes[loopIndex];
                            courseTitles2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                        }
                        for (loopIndex = 0; loopIndex != canadianBroadcastingCodes.length; loopIndex++) {
                            courseCodes3[loopIndex] = canadianBroadcastingCodes[loopIndex];
                            courseTitles3[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes3[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits3[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes3[loopIndex]).child("CRD").getValue(int.class);
                        }
                    } else {
                        for (loopIndex = 0; loopIndex != broadcastingCanadianCodes.length; loopIndex++) {
                            courseCodes2[loopIndex] = broadcastingCanadianCodes[loopIndex];
                            courseTitles2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("NAME").getValue(String.class);
                            courseCredits2[loopIndex] = dataSnapshot.child("COURSES_MASS").child(courseCodes2[loopIndex]).child("CRD").getValue(int.class);
                        }
                    }
                }
                // Persists the freshly fetched lists and rebuilds the view before the callback is
                // removed.
                saveAndRefresh();
                // Removing the listener after the first delivery turns this into a single fetch.
                // Later changes to the data appear only when the view is created again and a new
                // listener is added.
                dataSource.removeEventListener(dataCallback);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // saveAndRefresh, called from the callback, touches the views assigned below, so it
        // depends on the first delivery coming after onCreateView has returned.
        dataSource.addValueEventListener(dataCallback);

        // These lookups give saveAndRefresh the buttons and field it wires up on every rebuild.
        backButton = (Button) root.findViewById(R.id.back);
        nextButton = (Button) root.findViewById(R.id.next);
        searchField = (EditText) root.findViewById(R.id.searchView);
        prefs.getBoolean("fmode", false);
        prefs.getBoolean("fmodec", false);
        mode = prefs.getInt("fmech", 0);
        loadButton = (Button) root.findViewById(R.id.button);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        constraintLayout = root.findViewById(R.id.constraintLayout);
        loadView = root.findViewById(R.id.v_load_view);
        loadProgress = (ProgressBar) root.findViewById(R.id.v_load);
        loadLogo = (ImageView) root.findViewById(R.id.v_load_logo);
        return root;
    }

    @Override
    public final void onDestroyView() {
        loadButton.callOnClick();
        dataSource.removeEventListener(dataCallback);
        super.onDestroyView();
    }

    /**
     * Returns requireContext(), which throws IllegalStateException when the fragment is not
     * attached.
     */
    public final Context o() {
        return requireContext();
    }

    /**
     * Builds the picker lists for the four engineering majors. A stored grade is a position in
     * gradeScale: 0 is the "Grade" placeholder, 1 is A+, 12 is F and 13 is P. termScale's 16
     * entries run from the "Term" placeholder through FA, SP and SU 1 to 5.
     */
    public final void loadGradeScaleA() {
        gradeScale = new ArrayList<>();
        // Each entry is built from a threshold text, a label and a colour string; the placeholder
        // has an empty threshold.
        gradeScale.add(new GradeItem("", "Grade", "#808080"));
        gradeScale.add(new GradeItem(">=97", "A+", "#43A047"));
        gradeScale.add(new GradeItem(">=93", "A", "#43A047"));
        gradeScale.add(new GradeItem(">=89", "A-", "#43A047"));
        gradeScale.add(new GradeItem(">=84", "B+", "#7CB342"));
        gradeScale.add(new GradeItem(">=80", "B", "#7CB342"));
        gradeScale.add(new GradeItem(">=76", "B-", "#7CB342"));
        gradeScale.add(new GradeItem(">=73", "C+", "#C0CA33"));
        gradeScale.add(new GradeItem(">=70", "C", "#C0CA33"));
        gradeScale.add(new GradeItem(">=67", "C-", "#C0CA33"));
        gradeScale.add(new GradeItem(">=64", "D+", "#E53935"));
        gradeScale.add(new GradeItem(">=60", "D", "#E53935"));
        gradeScale.add(new GradeItem("<60", "F", "#E53935"));
        gradeScale.add(new GradeItem(">=60", "P", "#1E88E5"));

        // The term list is rebuilt together with the grade list, so both adapters always come from
        // the same scale.
        termScale = new ArrayList<>();
        termScale.add(new GradeItem("", "Term", "#808080"));
        termScale.add(new GradeItem("", "FA 1", "#039BE5"));
        termScale.add(new GradeItem("", "SP 1", "#039BE5"));
        termScale.add(new GradeItem("", "SU 1", "#E31E1C"));
        termScale.add(new GradeItem("", "FA 2", "#039BE5"));
        termScale.add(new GradeItem("", "SP 2", "#039BE5"));
        termScale.add(new GradeItem("", "SU 2", "#E31E1C"));
        termScale.add(new GradeItem("", "FA 3", "#039BE5"));
        termScale.add(new GradeItem("", "SP 3", "#039BE5"));
        termScale.add(new GradeItem("", "SU 3", "#E31E1C"));
        termScale.add(new GradeItem("", "FA 4", "#039BE5"));
        termScale.add(new GradeItem("", "SP 4", "#039BE5"));
        termScale.add(new GradeItem("", "SU 4", "#E31E1C"));
        termScale.add(new GradeItem("", "FA 5", "#039BE5"));
        termScale.add(new GradeItem("", "SP 5", "#039BE5"));
        termScale.add(new GradeItem("", "SU 5", "#E31E1C"));
    }

    /**
     * Picker lists for the three communication majors. Positions differ from scale A: here 1 is A,
     * 10 is F and 11 is P, and termScale stops at SU 4 with 13 entries.
     */
    public final void loadGradeScaleB() {
        gradeScale = new ArrayList<>();
        gradeScale.add(new GradeItem("", "Grade", "#808080"));
        gradeScale.add(new GradeItem(">=95", "A", "#43A047"));
        gradeScale.add(new GradeItem(">=90", "A-", "#43A047"));
        gradeScale.add(new GradeItem(">=85", "B+", "#7CB342"));
        gradeScale.add(new GradeItem(">=80", "B", "#7CB342"));
        gradeScale.add(new GradeItem(">=75", "B-", "#7CB342"));
        gradeScale.add(new GradeItem(">=70", "C+", "#C0CA33"));
        gradeScale.add(new GradeItem(">=65", "C", "#C0CA33"));
        gradeScale.add(new GradeItem(">=60", "C-", "#C0CA33"));
        gradeScale.add(new GradeItem(">=55", "D", "#E53935"));
        gradeScale.add(new GradeItem("<55", "F", "#E53935"));
        gradeScale.add(new GradeItem(">=55", "P", "#1E88E5"));

        termScale = new ArrayList<>();
        termScale.add(new GradeItem("", "Term", "#808080"));
        termScale.add(new GradeItem("", "FA 1", "#039BE5"));
        termScale.add(new GradeItem("", "SP 1", "#039BE5"));
        termScale.add(new GradeItem("", "SU 1", "#E31E1C"));
        termScale.add(new GradeItem("", "FA 2", "#039BE5"));
        termScale.add(new GradeItem("", "SP 2", "#039BE5"));
        termScale.add(new GradeItem("", "SU 2", "#E31E1C"));
        termScale.add(new GradeItem("", "FA 3", "#039BE5"));
        termScale.add(new GradeItem("", "SP 3", "#039BE5"));
        termScale.add(new GradeItem("", "SU 3", "#E31E1C"));
        termScale.add(new GradeItem("", "FA 4", "#039BE5"));
        termScale.add(new GradeItem("", "SP 4", "#039BE5"));
        termScale.add(new GradeItem("", "SU 4", "#E31E1C"));
    }

    /**
     * Called after each data fetch and on every page change. It writes all cached course data,
     * keeps mode in range, sets rowCount and the header indices for the page, loads the saved
     * positions, chooses the grade scale, builds the rows and adapter, and rewires the buttons and
     * the search watcher.
     */
    public final void saveAndRefresh() {
        SharedPreferences.Editor editor = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
        // All 130 slots of the three pages are written, not only the current page's, so whatever
        // the arrays hold now replaces the whole cache.
        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            editor.putInt(courseCreditKeys1[loopIndex], courseCredits1[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            editor.putString(courseTitleKeys1[loopIndex], courseTitles1[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 70; loopIndex++) {
            editor.putString(courseCodeKeys1[loopIndex], courseCodes1[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            editor.putInt(courseCreditKeys2[loopIndex], courseCredits2[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            editor.putString(courseTitleKeys2[loopIndex], courseTitles2[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 50; loopIndex++) {
            editor.putString(courseCodeKeys2[loopIndex], courseCodes2[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            editor.putInt(courseCreditKeys3[loopIndex], courseCredits3[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            editor.putString(courseTitleKeys3[loopIndex], courseTitles3[loopIndex]);
        }
        for (loopIndex = 0; loopIndex != 10; loopIndex++) {
            editor.putString(courseCodeKeys3[loopIndex], courseCodes3[loopIndex]);
        }
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        // Hides the content layout and the loading views.
        constraintLayout.setVisibility(View.INVISIBLE);
        loadView.setVisibility(View.INVISIBLE);
        loadProgress.setVisibility(View.INVISIBLE);
        loadLogo.setVisibility(View.INVISIBLE);
        // Clears any search text so the rebuilt list does not start out filtered.
        searchField.setText("");
        // Keeps mode within the pages that exist: 0 to 2 for the Canadian program, 0 to 1
        // otherwise. For example, a non-Canadian mode of 2 becomes 0.
        if (mode < 0) {
            mode = 0;
        }
        if (Objects.equals(program, "Canadian Program")) {
            if (mode > 2) {
                mode = 0;
            }
        } else {
            if (mode > 1) {
                mode = 0;
            }
        }
        // rowCount equals the length of the major's third list: 5, 3, 4 or 6.
        if (mode == 2) {
            if (Objects.equals(major, "Mechatronics")) {
                rowCount = 5;
            } else if (Objects.equals(major, "Communications & Electronics")) {
                rowCount = 3;
            } else if (Objects.equals(major, "Public Relations & Advertising")) {
                rowCount = 4;
            } else if (Objects.equals(major, "Broadcasting")) {
                rowCount = 6;
            }
            // Keys are built only for the first rowCount rows; slot 2 gets "ppd2" and "bppd12".
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                ppKeysDual[loopIndex] = "ppd" + loopIndex;
            }
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                bppKeysDual[loopIndex] = "bppd1" + loopIndex;
            }
        } else if (mode == 1) {
            // Each header index marks the first elective of a group. 69 is past every rowCount
            // here, so that header is never added. For Mechatronics, headers go before code 0,
            // code 9 (ELC 423), code 19 (HCE1) and code 29 (HUM 121).
            if (Objects.equals(major, "Mechatronics")) {
                rowCount = 31;
                termTwoIndex = 9;
                termThreeIndex = 19;
                termFourIndex = 69;
                termFiveIndex = 31 - 2;
            } else if (Objects.equals(major, "Communications & Electronics")) {
                rowCount = 33;
                termTwoIndex = 9;
                termThreeIndex = 22;
                termFourIndex = 69;
                termFiveIndex = 33 - 2;
            } else if (Objects.equals(major, "Civil")) {
                // Civil is the only elective list that uses all four later headers: before codes
                // 9, 26, 35 and 37 of its 39.
                rowCount = 39;
                termTwoIndex = 9;
                termThreeIndex = 26;
                termFourIndex = 35;
                termFiveIndex = 37;
            } else if (Objects.equals(major, "Architecture")) {
                rowCount = 30;
                termTwoIndex = 9;
                termThreeIndex = 14;
                termFourIndex = 23;
                termFiveIndex = 30 - 2;
            } else if (Objects.equals(major, "Journalism And Online Publishing")) {
                rowCount = 16;
                termTwoIndex = 6;
                termThreeIndex = 10;
                termFourIndex = 69;
                termFiveIndex = 69;
            } else if (Objects.equals(major, "Broadcasting")) {
                // For these two majors the Canadian program shows the 10-code list with headers
                // before codes 0, 4 and 6; otherwise the 16-code list with headers before codes 0,
                // 6 and 10.
                if (Objects.equals(program, "Canadian Program")) {
                    rowCount = 10;
                    termTwoIndex = 4;
                    termThreeIndex = 69;
                    termFourIndex = 6;
                    termFiveIndex = 69;
                } else {
                    rowCount = 16;
                    termTwoIndex = 6;
                    termThreeIndex = 10;
                    termFourIndex = 69;
                    termFiveIndex = 69;
                }
            } else if (Objects.equals(major, "Public Relations & Advertising")) {
                if (Objects.equals(program, "Canadian Program")) {
                    rowCount = 10;
                    termTwoIndex = 4;
                    termThreeIndex = 69;
                    termFourIndex = 6;
                    termFiveIndex = 69;
                } else {
                    rowCount = 16;
                    termTwoIndex = 6;
                    termThreeIndex = 10;
                    termFourIndex = 69;
                    termFiveIndex = 69;
                }
            }
            // Keys are built only for the first rowCount rows; slot 12 gets "ppe12" and "bppe112".
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                ppKeysElective[loopIndex] = "ppe" + loopIndex;
            }
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                bppKeysElective[loopIndex] = "bppe1" + loopIndex;
            }
        } else {
            // Main pages mark the first course of each term from 2 to 10. rowCount matches the
            // major's code list length: 60, 59, 53, 60 or 37. It must stay at most 60, the size of
            // mainGrades.
            if (Objects.equals(major, "Mechatronics")) {
                rowCount = 60;
                termTwoIndex = 6;
                termThreeIndex = 12;
                termFourIndex = 19;
                termFiveIndex = 26;
                termSixIndex = 32;
                termSevenIndex = 38;
                termEightIndex = 45;
                termNineIndex = 52;
                // Term 10 holds the last three codes, indices 57 to 59.
                termTenIndex = 60 - 3;
            } else if (Objects.equals(major, "Communications & Electronics")) {
                rowCount = 59;
                termTwoIndex = 6;
                termThreeIndex = 12;
                termFourIndex = 19;
                termFiveIndex = 26;
                termSixIndex = 32;
                termSevenIndex = 37;
                termEightIndex = 44;
                termNineIndex = 50;
                // 59 - 6 is 53, so term 10 holds the last six codes, from "391" to HUM 352.
                termTenIndex = 59 - 6;
            } else if (Objects.equals(major, "Civil")) {
                rowCount = 53;
                termTwoIndex = 6;
                termThreeIndex = 12;
                termFourIndex = 19;
                termFiveIndex = 25;
                termSixIndex = 29;
                termSevenIndex = 36;
                termEightIndex = 42;
                termNineIndex = 47;
                termTenIndex = 53 - 2;
            } else if (Objects.equals(major, "Architecture")) {
                rowCount = 60;
                termTwoIndex = 6;
                termThreeIndex = 12;
                termFourIndex = 18;
                termFiveIndex = 24;
                termSixIndex = 30;
                termSevenIndex = 37;
                termEightIndex = 45;
                termNineIndex = 50;
                termTenIndex = 60 - 4;
            } else if (Objects.equals(major, "Journalism And Online Publishing") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Public Relations & Advertising")) {
                rowCount = 37;
                // The first 19 codes are the GEN and COM courses, so "MAJOR REQUIREMENTS" goes
                // before index 19; 69 keeps the other headers out.
                termTwoIndex = 19;
                termThreeIndex = termFourIndex = termFiveIndex = termSixIndex = termSevenIndex = termEightIndex = termNineIndex = termTenIndex = 69;
            }
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                ppKeysMain[loopIndex] = "pp" + loopIndex;
            }
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                bppKeysMain[loopIndex] = "bpp1" + loopIndex;
            }
        }
        // Must come after the branches above because it reads with the keys and rowCount they just
        // set.
        loadSavedGrades();
        // Engineering majors get scale A and communication majors get scale B.
        if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
            loadGradeScaleA();
        } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
            loadGradeScaleB();
        }
        // Both adapters are built from the lists just loaded, and every row shares these two
        // instances.
        gradeScaleAdapter = new GradeSpinnerAdapter(requireActivity(), gradeScale);
        termScaleAdapter = new GradeSpinnerAdapter(requireActivity(), termScale);
        rows = new ArrayList<>();
        // loadSavedGrades left loopIndex at rowCount, so it is reset here; the row loops below
        // have no initializer and continue from this value.
        loopIndex = 0;
        // Dual page: one header row, then one row for each third-list course. Next is off because
        // no page follows.
        if (mode == 2) {
            nextButton.setEnabled(false);
            backButton.setEnabled(true);
            for (; loopIndex != rowCount; loopIndex++) {
                if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                    if (loopIndex == 0) {
                        rows.add(new CourseItem("DUAL", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                    if (loopIndex == 0) {
                        rows.add(new CourseItem("CBU Extra Requirements", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                }
                // Course rows carry the code, the title, credit text such as "3 crd hrs.", both
                // adapters and the saved positions; header rows pass empty text, false and zero
                // positions.
                rows.add(new CourseItem(courseCodes3[loopIndex], courseTitles3[loopIndex], courseCredits3[loopIndex] + " crd hrs.", gradeScaleAdapter, dualGrades[loopIndex], true, termScaleAdapter, dualGradesB[loopIndex]));
            }
        } else if (mode == 1) {
            // Next leads to the dual page only in the Canadian program.
            if (Objects.equals(program, "Canadian Program")) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            backButton.setEnabled(true);
            for (; loopIndex != rowCount; loopIndex++) {
                // A header row is added before the course at each matching index, so it sits in
                // rows just ahead of that course.
                if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                    if (loopIndex == 0) {
                        rows.add(new CourseItem("Elective Courses A\n(Institute Requirements)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termTwoIndex) {
                        rows.add(new CourseItem("Elective Courses A\n(Minor Requirements)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termThreeIndex) {
                        rows.add(new CourseItem("Elective Courses A\n(General Requirements)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termFourIndex) {
                        rows.add(new CourseItem("Elective Courses B\n(Minor Requirements)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termFiveIndex) {
                        rows.add(new CourseItem("Elective Courses B\n(General Requirements)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                    if (Objects.equals(program, "Canadian Program")) {
                        if (loopIndex == 0) {
                            // The first header's course count text depends on the program; the
                            // rest are shared.
                            rows.add(new CourseItem("GENERAL Elective Courses\n(4 COURSES)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                        }
                    } else {
                        if (loopIndex == 0) {
                            rows.add(new CourseItem("GENERAL Elective Courses\n(3 COURSES)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                        }
                    }
                    if (loopIndex == termTwoIndex) {
                        rows.add(new CourseItem("GENERAL Elective Courses\n(2 COURSES)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termThreeIndex) {
                        rows.add(new CourseItem("MAJOR Elective Courses\n(4 COURSES)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termFourIndex) {
                        rows.add(new CourseItem("MAJOR Elective Courses\n(2 COURSES)", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                }
                // Row position follows from the headers added so far, which the load handler must
                // count the same way.
                rows.add(new CourseItem(courseCodes2[loopIndex], courseTitles2[loopIndex], courseCredits2[loopIndex] + " crd hrs.", gradeScaleAdapter, electiveGrades[loopIndex], true, termScaleAdapter, electiveGradesB[loopIndex]));
            }
        } else {
            // Main page: back is off because this is the first page.
            nextButton.setEnabled(true);
            backButton.setEnabled(false);
            for (; loopIndex != rowCount; loopIndex++) {
                // Engineering majors get up to ten TERM headers; communication majors get the two
                // requirement headers.
                if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {
                    if (loopIndex == 0) {
                        rows.add(new CourseItem("TERM 1", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termTwoIndex) {
                        rows.add(new CourseItem("TERM 2", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termThreeIndex) {
                        rows.add(new CourseItem("TERM 3", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termFourIndex) {
                        rows.add(new CourseItem("TERM 4", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termFiveIndex) {
                        rows.add(new CourseItem("TERM 5", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termSixIndex) {
                        rows.add(new CourseItem("TERM 6", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termSevenIndex) {
                        rows.add(new CourseItem("TERM 7", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termEightIndex) {
                        rows.add(new CourseItem("TERM 8", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termNineIndex) {
                        rows.add(new CourseItem("TERM 9", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termTenIndex) {
                        rows.add(new CourseItem("TERM 10", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                } else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")) {
                    if (loopIndex == 0) {
                        rows.add(new CourseItem("GENERAL REQUIREMENTS", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                    if (loopIndex == termTwoIndex) {
                        rows.add(new CourseItem("MAJOR REQUIREMENTS", "", "", gradeScaleAdapter, 0, false, termScaleAdapter, 0));
                    }
                }
                // Main course rows use the saved grade and term positions for the same index.
                rows.add(new CourseItem(courseCodes1[loopIndex], courseTitles1[loopIndex], courseCredits1[loopIndex] + " crd hrs.", gradeScaleAdapter, mainGrades[loopIndex], true, termScaleAdapter, mainGradesB[loopIndex]));
            }
        }
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        // The adapter receives the row list and this fragment.
        rowAdapter = new CourseAdapter(rows, nav_major_java.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rowAdapter);
        // Reads each course row's grade and term positions back into the current page's arrays and
        // stores them with the current mode. It must step over header rows exactly where the build
        // loop above added them, or every later course would read the wrong row.
        loadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // row 0 and every section header row are skipped when reading the selections back
                rowIndex = 1;
                if (mode == 2) {
                    // The dual page has only the leading header, so course i is at row i + 1.
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        dualGrades[loopIndex] = rows.get(rowIndex).gradePosition;
                        dualGradesB[loopIndex] = rows.get(rowIndex).termPosition;
                        rowIndex++;
                    }
                } else if (mode == 1) {
                    // Elective page: one skip for each header index. For Mechatronics at loopIndex
                    // 9, rows 0 to 9 hold the first header and codes 0 to 8, and row 10 is the
                    // second header, so rowIndex moves from 10 to 11.
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        if (loopIndex == termTwoIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termThreeIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termFourIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termFiveIndex) {
                            rowIndex++;
                        }
                        electiveGrades[loopIndex] = rows.get(rowIndex).gradePosition;
                        electiveGradesB[loopIndex] = rows.get(rowIndex).termPosition;
                        rowIndex++;
                    }
                } else {
                    // The main page skips up to nine term headers. For Mechatronics at loopIndex
                    // 6, TERM 1 is row 0, codes 0 to 5 are rows 1 to 6 and TERM 2 is row 7, so
                    // code 6 is read from row 8.
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        if (loopIndex == termTwoIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termThreeIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termFourIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termFiveIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termSixIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termSevenIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termEightIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termNineIndex) {
                            rowIndex++;
                        }
                        if (loopIndex == termTenIndex) {
                            rowIndex++;
                        }
                        mainGrades[loopIndex] = rows.get(rowIndex).gradePosition;
                        mainGradesB[loopIndex] = rows.get(rowIndex).termPosition;
                        rowIndex++;
                    }
                }
                // Only the current page's keys are written; other pages keep their stored values.
                SharedPreferences.Editor editor = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
                if (mode == 2) {
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        editor.putInt(ppKeysDual[loopIndex], dualGrades[loopIndex]);
                    }
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        editor.putInt(bppKeysDual[loopIndex], dualGradesB[loopIndex]);
                    }
                    // Storing mode under "fmech" makes the next onCreateView restore this page.
                    editor.putInt("fmech", mode);
                    editor.apply();
                } else if (mode == 1) {
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        editor.putInt(ppKeysElective[loopIndex], electiveGrades[loopIndex]);
                    }
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        editor.putInt(bppKeysElective[loopIndex], electiveGradesB[loopIndex]);
                    }
                    editor.putInt("fmech", mode);
                    editor.apply();
                } else {
                    // The main page writes pp and bpp1 keys for the first rowCount courses.
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        editor.putInt(ppKeysMain[loopIndex], mainGrades[loopIndex]);
                    }
                    for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                        editor.putInt(bppKeysMain[loopIndex], mainGradesB[loopIndex]);
                    }
                    editor.putInt("fmech", mode);
                    editor.apply();
                }
            }
        });
        // A local reference to the same preferences file, used by the next button.
        final SharedPreferences prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Stores the current page, moves to the next one, stores the new mode and rebuilds;
        // saveAndRefresh sets a mode past the last page back to 0.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The load handler must run while mode still names the page being left, so the
                // positions go to that page's keys.
                loadButton.callOnClick();
                mode += 1;
                prefs.edit().putInt("fmech", mode).apply();
                saveAndRefresh();
                searchField.setText("");
            }
        });
        // Stores the current page and rebuilds one page earlier. The lowered mode is written to
        // "fmech" the next time the load handler runs.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadButton.callOnClick();
                mode = mode - 1;
                saveAndRefresh();
                searchField.setText("");
            }
        });
        // Without this, each rebuild would add another watcher to the same field.
        searchField.removeTextChangedListener(searchWatcher);
        searchField.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps rows whose code contains the text, ignoring case. Header rows keep their
                // label as the code, so "term" also keeps the TERM headers.
                String text = editable.toString();
                ArrayList<CourseItem> filteredList = new ArrayList<>();
                for (CourseItem item : rows) {
                    if (item.code.toLowerCase().contains(text.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                // Only the adapter's list changes; rows stays complete, so the load handler still
                // reads by unfiltered positions.
                rowAdapter.items = filteredList;
                rowAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Fills the current page's position arrays from preferences, giving 0 (the placeholder) for
     * keys never saved. It needs the key arrays and rowCount that saveAndRefresh sets first.
     */
    public final void loadSavedGrades() {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        if (mode == 2) {
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                dualGrades[loopIndex] = sharedPreferences.getInt(ppKeysDual[loopIndex], 0);
            }
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                dualGradesB[loopIndex] = sharedPreferences.getInt(bppKeysDual[loopIndex], 0);
            }
        } else if (mode == 1) {
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                electiveGrades[loopIndex] = sharedPreferences.getInt(ppKeysElective[loopIndex], 0);
            }
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                electiveGradesB[loopIndex] = sharedPreferences.getInt(bppKeysElective[loopIndex], 0);
            }
        } else {
            // Main page positions are read for the first rowCount courses, with the pp and bpp1
            // keys built for this major.
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                mainGrades[loopIndex] = sharedPreferences.getInt(ppKeysMain[loopIndex], 0);
            }
            for (loopIndex = 0; loopIndex != rowCount; loopIndex++) {
                mainGradesB[loopIndex] = sharedPreferences.getInt(bppKeysMain[loopIndex], 0);
            }
        }
    }
}
