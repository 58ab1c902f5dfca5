/*
 * Shows a timetable grid of 84 slot buttons, each tied to one index from 1 to 84 in parallel
 * per-slot arrays (name, room, type, category, hours, owner) that are kept in the app's private
 * SharedPreferences file "sharedPrefs". onCreateView builds the preference keys, loads every slot
 * with loadCourses, paints the buttons through refreshCourseButtons, and picks one of two sets of
 * time labels from the saved college and major. It then wires each button to set selectedIndex and
 * call openCourseDialog. That dialog reloads the slots, merges up to nine saved course codes and
 * titles from three groups, preloads the chosen slot and passes the fragment and its widgets to
 * listener classes. saveCourses writes the selected slot and the five after it back, and a
 * one-time database read hides the layout once its first result arrives.
 */
package com.GarnoTro.gpacalc;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

import app.listeners.ClearSelectionListener;
import app.listeners.LbOptionListener;
import app.listeners.LcOptionListener;
import app.listeners.PrOptionListener;
import app.listeners.ScheduleSlotClickListener;
import app.listeners.SetModeFiveListener;
import app.listeners.SetModeFourListener;
import app.listeners.SetModeOneListener;
import app.listeners.SetModeSixListener;
import app.listeners.SetModeThreeListener;
import app.listeners.SetModeTwoListener;
import app.listeners.TuOptionListener;

/**
 * Every field is public, and each listener class from app.listeners is built with this instance,
 * so those classes can read and change any field directly. The per-slot arrays hold 85 entries,
 * indexes 0 to 84, while the buttons use only 1 to 84. The static arrays belong to the class, not
 * to one fragment, so a second instance sees and overwrites the same keys and merged course lists
 * as the first.
 */
public class nav_schedule_java extends Fragment {

    /**
     * Preference keys for the six per-slot values, indexed 0 to 84 like the value arrays below.
     * onCreateView builds each key as a fixed prefix plus the index, so slot 29 uses "cname29",
     * "croom29", "ctype29", "ct129", "hx29" and "mas29". Because the arrays are static and only
     * onCreateView fills them, loadCourses, saveCourses and openCourseDialog depend on
     * onCreateView having run at least once in the process.
     */
    public static final String[] courseNameKeys = new String[85];
    public static final String[] courseRoomKeys = new String[85];
    public static final String[] courseTypeKeys = new String[85];
    public static final String[] courseCategoryKeys = new String[85];
    /**
     * The hours keys use the prefix "hx" and the owner keys "mas". Changing any of these prefixes
     * means values stored under the old keys are no longer found, and every slot then loads as ""
     * or 0 instead of its saved data.
     */
    public static final String[] courseHoursKeys = new String[85];
    public static final String[] courseOwnerKeys = new String[85];
    /**
     * Keys for three groups of nine saved course codes and titles, rebuilt at the start of every
     * openCourseDialog call. Group one uses "codec0" to "codec8", group two "codec20" to "codec28"
     * and group three "codec30" to "codec38"; the title keys follow the same pattern with
     * "Titlec". Since group one only ever appends a single digit, no key of one group can equal a
     * key of another.
     */
    public static final String[] codeKeys = new String[9];
    public static final String[] titleKeys = new String[9];
    public static final String[] code2Keys = new String[9];
    public static final String[] title2Keys = new String[9];
    public static final String[] code3Keys = new String[9];
    public static final String[] title3Keys = new String[9];
    /**
     * Result of the merge in openCourseDialog: up to nine codes and their titles, taken from the
     * three groups in order and padded with "" to exactly nine entries. Being static, the latest
     * merge is what every instance and any listener holding the fragment sees.
     */
    public static final String[] pickedCodes = new String[9];
    public static final String[] pickedTitles = new String[9];
    /**
     * Keys "m_data_Title1_0" to "m_data_Title1_69" for the seventy titles that openCourseDialog
     * offers as suggestions in the course name field.
     */
    public static final String[] majorTitleKeys = new String[70];
    /**
     * Per-slot values filled by loadCourses. Index 0 is loaded like every other entry, but no slot
     * button maps to it, so it is never shown or painted.
     */
    public String[] courseNames = new String[85];
    public String[] courseRooms = new String[85];
    /**
     * Type text shown on the third line of each button. For a slot whose category is 0 or out of
     * range, openCourseDialog sets it to "LC" in memory when the dialog opens.
     */
    public String[] courseTypes = new String[85];
    /**
     * Category codes: 1 to 4 choose both the button color in refreshCourseButtons and which of the
     * four type buttons the dialog disables. 0, the default when nothing is stored, or any other
     * value gives the fallback background, and when the dialog opens it is turned into category 1
     * in memory.
     */
    public int[] courseCategory = new int[85];
    /**
     * Hours value matching the six hours buttons bh1 to bh6 in the dialog. A stored 0, or any
     * value other than 2 to 6, is treated as 1: the dialog disables bh1 and writes 1 into this
     * array.
     */
    public int[] courseHours = new int[85];
    /**
     * When non-zero, the index of the slot this one belongs to. Opening the dialog on such a slot
     * edits the referenced slot instead of the clicked one. 0, the load default, means the slot
     * stands for itself.
     */
    public int[] courseOwner = new int[85];
    /**
     * Raw values of the three code and title groups, read from preferences by openCourseDialog,
     * with "" for any key that was never stored.
     */
    public String[] codeValues = new String[9];
    public String[] titleValues = new String[9];
    public String[] code2Values = new String[9];
    public String[] title2Values = new String[9];
    public String[] code3Values = new String[9];
    public String[] title3Values = new String[9];
    /**
     * Titles read from the "m_data_Title1_" keys; entries never stored stay "" and still become
     * items of the suggestion adapter.
     */
    public String[] majorTitles = new String[70];
    /**
     * Slot buttons take their slot index from their layout id bXYY: index = (X - 1) * 12 + YY. For
     * example b111 is (1 - 1) * 12 + 11 = 11 and b305 is (3 - 1) * 12 + 5 = 29, which matches the
     * value each click handler assigns.
     */
    public Button slot111Button;
    public Button slot603Button;
    /**
     * One of the twelve time labels, timeLabel1 to timeLabel12, that showEngineeringTimes or
     * showMediaTimes overwrite. When neither runs, the labels keep whatever text the layout gives
     * them.
     */
    public TextView timeLabel11;
    public Button slot112Button;
    public Button slot604Button;
    public TextView timeLabel12;
    public Button slot201Button;
    public Button slot605Button;
    /**
     * Saved major and college, read in onCreateView from "m_major" and "m_collage" with "" as the
     * default. Together they decide which set of time labels is written.
     */
    public String majorName;
    public Button slot202Button;
    public Button slot606Button;
    public String collageName;
    public Button slot203Button;
    public Button slot607Button;
    public Button slot204Button;
    public Button slot608Button;
    public Button slot205Button;
    public Button slot609Button;
    public Button slot206Button;
    public Button slot610Button;
    public Button slot207Button;
    public Button slot611Button;
    public Button slot208Button;
    public Button slot612Button;
    public Button slot209Button;
    public Button slot701Button;
    public Button slot210Button;
    public Button slot702Button;
    public Button slot211Button;
    public Button slot703Button;
    public Button slot212Button;
    public Button slot704Button;
    public Button slot301Button;
    public Button slot705Button;
    public Button slot302Button;
    public Button slot706Button;
    public Button slot303Button;
    public Button slot707Button;
    public Button slot304Button;
    public Button slot708Button;
    public Button slot305Button;
    public Button slot709Button;
    public Button slot306Button;
    public Button slot710Button;
    public Button slot307Button;
    public Button slot711Button;
    public Button slot308Button;
    public Button slot712Button;
    public Button slot309Button;
    public Button slot310Button;
    public Button slot311Button;
    public Button slot312Button;
    public Button slot401Button;
    public Button slot402Button;
    public Button slot403Button;
    /**
     * Loop counter stored as a field and shared by the loops in onCreateView, openCourseDialog and
     * loadCourses. Because it is shared, a loop must not call a method that loops on it, or the
     * outer loop's position is lost. openCourseDialog runs loadCourses before any of its own
     * loops, so the two never interleave.
     */
    public int loopIndex;
    public Button slot404Button;
    /**
     * Slot being edited, set to 1 to 84 by the clicked button before openCourseDialog runs. The
     * dialog may replace it with the slot's owner, and saveCourses writes from whatever value it
     * holds, so it must point at the final slot before a save.
     */
    public int selectedIndex;
    public Button slot405Button;
    /**
     * Dialog built anew by each openCourseDialog call; the field keeps only the latest one.
     */
    public Dialog courseDialog;
    public Button slot406Button;
    /**
     * Count of entries written into pickedCodes during the merge in openCourseDialog; it ends at 9
     * after the padding loop.
     */
    public int filledCount;
    public int clashFlag = 0;
    public Button slot407Button;
    public Button slot408Button;
    public Button slot409Button;
    public Button slot410Button;
    /**
     * Reference to the "DATA" node of the Firebase Realtime Database, kept in a field so the
     * listener can unregister itself from inside its own callback.
     */
    public DatabaseReference dataSubscription;
    public Button slot411Button;
    /**
     * Holds the registered listener so onDataChange can pass exactly that object to
     * removeEventListener.
     */
    public ValueEventListener dataListener;
    public Button slot412Button;
    /**
     * Root layout found by the id constraintLayout; the first database result makes it invisible.
     */
    public View scheduleLayout;
    public Button slot501Button;
    /**
     * b101, the first slot button, index (1 - 1) * 12 + 1 = 1.
     */
    public Button slot101Button;
    public Button slot502Button;
    /**
     * First of the twelve time labels, found through textView42; the others follow through
     * textView53.
     */
    public TextView timeLabel1;
    public Button slot503Button;
    public Button slot102Button;
    public TextView timeLabel2;
    public Button slot504Button;
    public Button slot103Button;
    public TextView timeLabel3;
    public Button slot505Button;
    public Button slot104Button;
    public TextView timeLabel4;
    public Button slot506Button;
    public Button slot105Button;
    public TextView timeLabel5;
    public Button slot507Button;
    public Button slot106Button;
    public TextView timeLabel6;
    public Button slot508Button;
    public Button slot107Button;
    public TextView timeLabel7;
    public Button slot509Button;
    public Button slot108Button;
    public TextView timeLabel8;
    public Button slot510Button;
    public Button slot109Button;
    public TextView timeLabel9;
    public Button slot511Button;
    public Button slot110Button;
    public TextView timeLabel10;
    public Button slot512Button;
    /**
     * b601, index (6 - 1) * 12 + 1 = 61.
     */
    public Button slot601Button;
    public Button slot602Button;

    /**
     * Opens the edit dialog for schedule.selectedIndex, which the caller must set to 1 to 84
     * first. The method is static and takes the fragment as an argument, so all the state it uses
     * lives on that instance or in the static arrays. The fragment must be attached, because
     * requireActivity throws IllegalStateException otherwise.
     */
    public static void openCourseDialog(nav_schedule_java schedule) {
        // Rereads every slot from preferences, so the dialog starts from stored values and any
        // change kept only in memory is overwritten. This relies on the per-slot key arrays that
        // only onCreateView fills; this method does not rebuild them.
        schedule.loadCourses();
        // Example for index 3: "Titlec3", "codec3", "Titlec23", "codec23", "Titlec33" and
        // "codec33".
        for (schedule.loopIndex = 0; schedule.loopIndex != 9; ++schedule.loopIndex) {
            titleKeys[schedule.loopIndex] = "Titlec" + schedule.loopIndex;
            codeKeys[schedule.loopIndex] = "codec" + schedule.loopIndex;
            title2Keys[schedule.loopIndex] = "Titlec2" + schedule.loopIndex;
            code2Keys[schedule.loopIndex] = "codec2" + schedule.loopIndex;
            title3Keys[schedule.loopIndex] = "Titlec3" + schedule.loopIndex;
            code3Keys[schedule.loopIndex] = "codec3" + schedule.loopIndex;
        }

        // Same private preferences file that loadCourses and saveCourses use, so all three see the
        // same stored values.
        SharedPreferences prefs = schedule.requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // A key that was never stored reads as "", which the merge below treats as the end of its
        // group.
        for (schedule.loopIndex = 0; schedule.loopIndex != 9; ++schedule.loopIndex) {
            schedule.codeValues[schedule.loopIndex] = prefs.getString(codeKeys[schedule.loopIndex], "");
            schedule.titleValues[schedule.loopIndex] = prefs.getString(titleKeys[schedule.loopIndex], "");
            schedule.code2Values[schedule.loopIndex] = prefs.getString(code2Keys[schedule.loopIndex], "");
            schedule.title2Values[schedule.loopIndex] = prefs.getString(title2Keys[schedule.loopIndex], "");
            schedule.code3Values[schedule.loopIndex] = prefs.getString(code3Keys[schedule.loopIndex], "");
            schedule.title3Values[schedule.loopIndex] = prefs.getString(title3Keys[schedule.loopIndex], "");
        }

        // Merge: copy each group in order into pickedCodes and pickedTitles, ending a group at its
        // first empty code and ending the whole merge once nine entries are filled. Example: group
        // one with codes at 0 to 2 and "" at 3, group two with 2 codes and group three with 6
        // codes gives 3 + 2 + 4 = 9 entries; the last two codes of group three are not copied.
        schedule.loopIndex = 0;
        schedule.filledCount = 0;
        // loopIndex and filledCount move together in the first group, so an entry after the first
        // empty code is never reached even if it holds a value. A title is copied alongside its
        // code without any check of its own, so a code with an empty title still counts.
        while (schedule.loopIndex != 9 && schedule.filledCount < 9 && !schedule.codeValues[schedule.loopIndex].equals("")) {
            pickedCodes[schedule.filledCount] = schedule.codeValues[schedule.loopIndex];
            pickedTitles[schedule.filledCount] = schedule.titleValues[schedule.loopIndex];
            ++schedule.loopIndex;
            ++schedule.filledCount;
        }

        // Group two restarts loopIndex at 0 but keeps filledCount, so its entries land right after
        // those of group one.
        for (schedule.loopIndex = 0; schedule.loopIndex != 9 && schedule.filledCount < 9 && !schedule.code2Values[schedule.loopIndex].equals(""); ++schedule.loopIndex) {
            pickedCodes[schedule.filledCount] = schedule.code2Values[schedule.loopIndex];
            pickedTitles[schedule.filledCount] = schedule.title2Values[schedule.loopIndex];
            ++schedule.filledCount;
        }

        // Group three follows the same rule. The filledCount < 9 test stops the copy once the
        // earlier groups have filled all nine places, which also keeps writes inside the
        // nine-entry arrays.
        for (schedule.loopIndex = 0; schedule.loopIndex != 9 && schedule.filledCount < 9 && !schedule.code3Values[schedule.loopIndex].equals(""); ++schedule.loopIndex) {
            pickedCodes[schedule.filledCount] = schedule.code3Values[schedule.loopIndex];
            pickedTitles[schedule.filledCount] = schedule.title3Values[schedule.loopIndex];
            ++schedule.filledCount;
        }

        // Pad the remaining places with "", so no entry keeps a value from an earlier merge; when
        // nine are already filled this loop does not run.
        while (schedule.filledCount != 9) {
            pickedCodes[schedule.filledCount] = "";
            pickedTitles[schedule.filledCount] = "";
            ++schedule.filledCount;
        }

        // A new dialog for each call, built with the activity as its context and the pop_add
        // layout. findViewById below searches only that layout.
        schedule.courseDialog = new Dialog(schedule.requireActivity());
        schedule.courseDialog.setContentView(R.layout.pop_add);

        // bs gets the save listener and bd the clear listener; b1 to b4 are the four type choices
        // and bh1 to bh6 the six hours choices used by the checks below.
        Button saveButton = schedule.courseDialog.findViewById(R.id.bs);
        Button clearButton = schedule.courseDialog.findViewById(R.id.bd);
        Button optionLc = schedule.courseDialog.findViewById(R.id.b1);
        Button optionTu = schedule.courseDialog.findViewById(R.id.b2);
        Button optionLb = schedule.courseDialog.findViewById(R.id.b3);
        Button optionPr = schedule.courseDialog.findViewById(R.id.b4);
        Button modeOneButton = schedule.courseDialog.findViewById(R.id.bh1);
        Button modeTwoButton = schedule.courseDialog.findViewById(R.id.bh2);
        Button modeThreeButton = schedule.courseDialog.findViewById(R.id.bh3);
        Button modeFourButton = schedule.courseDialog.findViewById(R.id.bh4);
        Button modeFiveButton = schedule.courseDialog.findViewById(R.id.bh5);
        Button modeSixButton = schedule.courseDialog.findViewById(R.id.bh6);
        // The name field is an AutoCompleteTextView so it can take the title adapter set below;
        // both text fields are also passed to the save listener.
        AutoCompleteTextView courseNameInput = schedule.courseDialog.findViewById(R.id.editTextTextPersonName1);
        TextView courseRoomInput = schedule.courseDialog.findViewById(R.id.editTextTextPersonName2);

        // A slot that points to another slot edits that one instead.
        if (schedule.courseOwner[schedule.selectedIndex] != 0) {
            // Only one step is followed: the owner's own courseOwner value is not checked again.
            // The redirect also changes selectedIndex for the rest of the dialog's life, so
            // saveCourses later writes from the owner slot, not the clicked one.
            schedule.selectedIndex = schedule.courseOwner[schedule.selectedIndex];
        }

        // Prefill from the resolved slot; a slot never saved shows empty fields, because
        // loadCourses defaults both strings to "".
        courseNameInput.setText(schedule.courseNames[schedule.selectedIndex]);
        courseRoomInput.setText(schedule.courseRooms[schedule.selectedIndex]);

        // The disabled type button marks the current category. Example: category 3 disables b3 and
        // leaves b1, b2 and b4 enabled.
        if (schedule.courseCategory[schedule.selectedIndex] == 1) {
            optionLc.setEnabled(false);
        } else if (schedule.courseCategory[schedule.selectedIndex] == 2) {
            optionTu.setEnabled(false);
        } else if (schedule.courseCategory[schedule.selectedIndex] == 3) {
            optionLb.setEnabled(false);
        } else if (schedule.courseCategory[schedule.selectedIndex] == 4) {
            optionPr.setEnabled(false);
        } else {
            // Category 0, never stored, or any value outside 1 to 4: mark b1 and set category 1
            // and type "LC". These changes exist only in the arrays; nothing in this method writes
            // them to preferences.
            optionLc.setEnabled(false);
            schedule.courseCategory[schedule.selectedIndex] = 1;
            schedule.courseTypes[schedule.selectedIndex] = "LC";
        }

        // Hours follow the same pattern, checked from 6 down. Example: hours 4 disables bh4 and
        // leaves the other five enabled.
        if (schedule.courseHours[schedule.selectedIndex] == 6) {
            modeSixButton.setEnabled(false);
        } else if (schedule.courseHours[schedule.selectedIndex] == 5) {
            modeFiveButton.setEnabled(false);
        } else if (schedule.courseHours[schedule.selectedIndex] == 4) {
            modeFourButton.setEnabled(false);
        } else if (schedule.courseHours[schedule.selectedIndex] == 3) {
            modeThreeButton.setEnabled(false);
        } else if (schedule.courseHours[schedule.selectedIndex] == 2) {
            modeTwoButton.setEnabled(false);
        } else {
            // Hours 0, 1 or any value outside 2 to 6 select bh1 and become 1 in memory only.
            modeOneButton.setEnabled(false);
            schedule.courseHours[schedule.selectedIndex] = 1;
        }

        // Seventy title keys, rebuilt on every call and read right after; titles never stored read
        // as "".
        for (schedule.loopIndex = 0; schedule.loopIndex != 70; ++schedule.loopIndex) {
            majorTitleKeys[schedule.loopIndex] = "m_data_Title1_" + schedule.loopIndex;
        }

        for (schedule.loopIndex = 0; schedule.loopIndex != 70; ++schedule.loopIndex) {
            schedule.majorTitles[schedule.loopIndex] = prefs.getString(majorTitleKeys[schedule.loopIndex], "");
        }

        // Suggestions for the name field are the seventy titles in order, empty ones included,
        // shown with the platform's one-line list item layout.
        courseNameInput.setAdapter(new ArrayAdapter<>(schedule.requireActivity(), android.R.layout.simple_list_item_1, schedule.majorTitles));

        // Each listener is built with the fragment and the widgets it needs, so it works on the
        // same instance and arrays that filled this dialog.
        saveButton.setOnClickListener(new ScheduleSlotClickListener(schedule, courseNameInput, courseRoomInput));
        // The clear listener gets only the fragment, not the text fields or option buttons.
        clearButton.setOnClickListener(new ClearSelectionListener(schedule));
        // Every type listener receives all four type buttons in the same order, b1 to b4, so each
        // has the whole group available, not just its own button.
        optionLc.setOnClickListener(new LcOptionListener(schedule, optionLc, optionTu, optionLb, optionPr));
        optionTu.setOnClickListener(new TuOptionListener(schedule, optionLc, optionTu, optionLb, optionPr));
        optionLb.setOnClickListener(new LbOptionListener(schedule, optionLc, optionTu, optionLb, optionPr));
        optionPr.setOnClickListener(new PrOptionListener(schedule, optionLc, optionTu, optionLb, optionPr));
        // Every hours listener likewise receives all six hours buttons, bh1 to bh6, in the same
        // order.
        modeOneButton.setOnClickListener(new SetModeOneListener(schedule, modeOneButton, modeTwoButton, modeThreeButton, modeFourButton, modeFiveButton, modeSixButton));
        modeTwoButton.setOnClickListener(new SetModeTwoListener(schedule, modeOneButton, modeTwoButton, modeThreeButton, modeFourButton, modeFiveButton, modeSixButton));
        modeThreeButton.setOnClickListener(new SetModeThreeListener(schedule, modeOneButton, modeTwoButton, modeThreeButton, modeFourButton, modeFiveButton, modeSixButton));
        modeFourButton.setOnClickListener(new SetModeFourListener(schedule, modeOneButton, modeTwoButton, modeThreeButton, modeFourButton, modeFiveButton, modeSixButton));
        modeFiveButton.setOnClickListener(new SetModeFiveListener(schedule, modeOneButton, modeTwoButton, modeThreeButton, modeFourButton, modeFiveButton, modeSixButton));
        modeSixButton.setOnClickListener(new SetModeSixListener(schedule, modeOneButton, modeTwoButton, modeThreeButton, modeFourButton, modeFiveButton, modeSixButton));
        // A transparent window background leaves only the pop_add layout's own drawing visible
        // around the dialog content.
        schedule.courseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show returns at once; everything after this happens in the listeners attached above.
        schedule.courseDialog.show();
    }

    /**
     * Builds the schedule view. Order matters here: the key arrays come before loadCourses, the
     * button fields before refreshCourseButtons, and the time label fields before
     * showEngineeringTimes or showMediaTimes, since each step reads what the one before it set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.nav_schedule, container, false);
        // Same "sharedPrefs" file the rest of the class reads and writes.
        SharedPreferences prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // The per-slot keys are built here and nowhere else in this class; loadCourses,
        // saveCourses and openCourseDialog all read through these arrays.
        for (loopIndex = 0; loopIndex != 85; ++loopIndex) {
            courseNameKeys[loopIndex] = "cname" + loopIndex;
            courseRoomKeys[loopIndex] = "croom" + loopIndex;
            courseTypeKeys[loopIndex] = "ctype" + loopIndex;
            courseCategoryKeys[loopIndex] = "ct1" + loopIndex;
            courseHoursKeys[loopIndex] = "hx" + loopIndex;
            courseOwnerKeys[loopIndex] = "mas" + loopIndex;
        }

        // Fills the six slot arrays from preferences; slots never stored get "" and 0.
        loadCourses();
        // Root layout kept for the database callback, which hides it.
        scheduleLayout = view.findViewById(R.id.constraintLayout);

        // b101 to b112 are slots 1 to 12; each following hundred adds 12 to the index, up to b712
        // as slot 84.
        slot101Button = view.findViewById(R.id.b101);
        slot102Button = view.findViewById(R.id.b102);
        slot103Button = view.findViewById(R.id.b103);
        slot104Button = view.findViewById(R.id.b104);
        slot105Button = view.findViewById(R.id.b105);
        slot106Button = view.findViewById(R.id.b106);
        slot107Button = view.findViewById(R.id.b107);
        slot108Button = view.findViewById(R.id.b108);
        slot109Button = view.findViewById(R.id.b109);
        slot110Button = view.findViewById(R.id.b110);
        slot111Button = view.findViewById(R.id.b111);
        slot112Button = view.findViewById(R.id.b112);

        // b201 to b212 are slots 13 to 24.
        slot201Button = view.findViewById(R.id.b201);
        slot202Button = view.findViewById(R.id.b202);
        slot203Button = view.findViewById(R.id.b203);
        slot204Button = view.findViewById(R.id.b204);
        slot205Button = view.findViewById(R.id.b205);
        slot206Button = view.findViewById(R.id.b206);
        slot207Button = view.findViewById(R.id.b207);
        slot208Button = view.findViewById(R.id.b208);
        slot209Button = view.findViewById(R.id.b209);
        slot210Button = view.findViewById(R.id.b210);
        slot211Button = view.findViewById(R.id.b211);
        slot212Button = view.findViewById(R.id.b212);

        // b301 to b312 are slots 25 to 36.
        slot301Button = view.findViewById(R.id.b301);
        slot302Button = view.findViewById(R.id.b302);
        slot303Button = view.findViewById(R.id.b303);
        slot304Button = view.findViewById(R.id.b304);
        slot305Button = view.findViewById(R.id.b305);
        slot306Button = view.findViewById(R.id.b306);
        slot307Button = view.findViewById(R.id.b307);
        slot308Button = view.findViewById(R.id.b308);
        slot309Button = view.findViewById(R.id.b309);
        slot310Button = view.findViewById(R.id.b310);
        slot311Button = view.findViewById(R.id.b311);
        slot312Button = view.findViewById(R.id.b312);

        // b401 to b412 are slots 37 to 48.
        slot401Button = view.findViewById(R.id.b401);
        slot402Button = view.findViewById(R.id.b402);
        slot403Button = view.findViewById(R.id.b403);
        slot404Button = view.findViewById(R.id.b404);
        slot405Button = view.findViewById(R.id.b405);
        slot406Button = view.findViewById(R.id.b406);
        slot407Button = view.findViewById(R.id.b407);
        slot408Button = view.findViewById(R.id.b408);
        slot409Button = view.findViewById(R.id.b409);
        slot410Button = view.findViewById(R.id.b410);
        slot411Button = view.findViewById(R.id.b411);
        slot412Button = view.findViewById(R.id.b412);

        // b501 to b512 are slots 49 to 60.
        slot501Button = view.findViewById(R.id.b501);
        slot502Button = view.findViewById(R.id.b502);
        slot503Button = view.findViewById(R.id.b503);
        slot504Button = view.findViewById(R.id.b504);
        slot505Button = view.findViewById(R.id.b505);
        slot506Button = view.findViewById(R.id.b506);
        slot507Button = view.findViewById(R.id.b507);
        slot508Button = view.findViewById(R.id.b508);
        slot509Button = view.findViewById(R.id.b509);
        slot510Button = view.findViewById(R.id.b510);
        slot511Button = view.findViewById(R.id.b511);
        slot512Button = view.findViewById(R.id.b512);

        // b601 to b612 are slots 61 to 72.
        slot601Button = view.findViewById(R.id.b601);
        slot602Button = view.findViewById(R.id.b602);
        slot603Button = view.findViewById(R.id.b603);
        slot604Button = view.findViewById(R.id.b604);
        slot605Button = view.findViewById(R.id.b605);
        slot606Button = view.findViewById(R.id.b606);
        slot607Button = view.findViewById(R.id.b607);
        slot608Button = view.findViewById(R.id.b608);
        slot609Button = view.findViewById(R.id.b609);
        slot610Button = view.findViewById(R.id.b610);
        slot611Button = view.findViewById(R.id.b611);
        slot612Button = view.findViewById(R.id.b612);

        // b701 to b712 are slots 73 to 84.
        slot701Button = view.findViewById(R.id.b701);
        slot702Button = view.findViewById(R.id.b702);
        slot703Button = view.findViewById(R.id.b703);
        slot704Button = view.findViewById(R.id.b704);
        slot705Button = view.findViewById(R.id.b705);
        slot706Button = view.findViewById(R.id.b706);
        slot707Button = view.findViewById(R.id.b707);
        slot708Button = view.findViewById(R.id.b708);
        slot709Button = view.findViewById(R.id.b709);
        slot710Button = view.findViewById(R.id.b710);
        slot711Button = view.findViewById(R.id.b711);
        slot712Button = view.findViewById(R.id.b712);

        // Time labels come from textView42 to textView53 in order, so timeLabel12 is textView53.
        timeLabel1 = view.findViewById(R.id.textView42);
        timeLabel2 = view.findViewById(R.id.textView43);
        timeLabel3 = view.findViewById(R.id.textView44);
        timeLabel4 = view.findViewById(R.id.textView45);
        timeLabel5 = view.findViewById(R.id.textView46);
        timeLabel6 = view.findViewById(R.id.textView47);
        timeLabel7 = view.findViewById(R.id.textView48);
        timeLabel8 = view.findViewById(R.id.textView49);
        timeLabel9 = view.findViewById(R.id.textView50);
        timeLabel10 = view.findViewById(R.id.textView51);
        timeLabel11 = view.findViewById(R.id.textView52);
        timeLabel12 = view.findViewById(R.id.textView53);

        // The default "" matches none of the names checked below, so with nothing stored the
        // labels keep their layout text.
        majorName = prefs.getString("m_major", "");
        collageName = prefs.getString("m_collage", "");
        prefs.getString("m_program", "");

        // Only one college value is tested. Within it, four majors get showEngineeringTimes and
        // three others get showMediaTimes; any other major, and any other college, leaves the
        // labels unchanged.
        if (Objects.equals(collageName, "CIC (New Cairo)")) {
            // The outer test is negated: a major that is none of these four goes on to the media
            // check, while one of the four falls through to the else branch and gets the
            // engineering times.
            if (!Objects.equals(majorName, "Mechatronics") && !Objects.equals(majorName, "Communications & Electronics") && !Objects.equals(majorName, "Civil") && !Objects.equals(majorName, "Architecture")) {
                if (Objects.equals(majorName, "Public Relations & Advertising") || Objects.equals(majorName, "Broadcasting") || Objects.equals(majorName, "Journalism And Online Publishing")) {
                    // Media periods: twelve hour-long labels.
                    showMediaTimes();
                }
            } else {
                // Engineering periods: twelve labels of 50 or 60 minutes.
                showEngineeringTimes();
            }
        }

        // On the first data callback the layout is hidden and the listener detaches itself.
        dataSubscription = FirebaseDatabase.getInstance().getReference("DATA");
        // dataListener is assigned in the same expression that registers it, so the field already
        // holds the listener before any callback. Firebase delivers callbacks later on the main
        // thread, and the first onDataChange removes this very listener, so it acts once per
        // onCreateView call.
        dataSubscription.addValueEventListener(dataListener = new ValueEventListener() {
            // A cancelled read, for example one refused by the database rules, is ignored: the
            // layout stays as it is and the listener stays registered.
            @Override
            public final void onCancelled(DatabaseError error) {
            }

            @Override
            public final void onDataChange(DataSnapshot data) {
                // The snapshot's content is not read; any first result, even one for an empty
                // node, hides the layout.
                scheduleLayout.setVisibility(View.INVISIBLE);
                // Removing the listener here means a later change to the node does not call
                // onDataChange again.
                dataSubscription.removeEventListener(dataListener);
            }
        });

        // Painting runs after loadCourses, so the buttons show the stored slots from the start.
        refreshCourseButtons();

        // Each handler stores its slot index, then opens the dialog, which reads that index.
        // Example: b101 sets 1, b212 sets 24 and b712 sets 84, following index = (first digit - 1)
        // * 12 + last two digits.
        slot101Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 1;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot102Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 2;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot103Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 3;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot104Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 4;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot105Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 5;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot106Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 6;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot107Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 7;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot108Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 8;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot109Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 9;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot110Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 10;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot111Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 11;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot112Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 12;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        // b201 starts the second group: (2 - 1) * 12 + 1 = 13.
        slot201Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 13;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot202Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 14;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot203Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 15;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot204Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 16;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot205Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 17;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot206Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 18;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot207Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 19;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot208Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 20;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot209Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 21;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot210Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 22;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot211Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 23;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot212Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 24;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        // b301 starts the third group: (3 - 1) * 12 + 1 = 25.
        slot301Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 25;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot302Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 26;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot303Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 27;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot304Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 28;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot305Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 29;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot306Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 30;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot307Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 31;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot308Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 32;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot309Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 33;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot310Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 34;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot311Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 35;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot312Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 36;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        // b401 starts the fourth group: (4 - 1) * 12 + 1 = 37.
        slot401Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 37;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot402Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 38;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot403Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 39;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot404Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 40;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot405Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 41;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot406Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 42;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot407Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 43;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot408Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 44;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot409Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 45;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot410Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 46;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot411Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 47;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot412Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 48;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        // b501 starts the fifth group: (5 - 1) * 12 + 1 = 49.
        slot501Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 49;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot502Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 50;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot503Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 51;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot504Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 52;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot505Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 53;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot506Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 54;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot507Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 55;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot508Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 56;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot509Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 57;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot510Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 58;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot511Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 59;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot512Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 60;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        // b601 starts the sixth group: (6 - 1) * 12 + 1 = 61.
        slot601Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 61;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot602Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 62;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot603Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 63;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot604Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 64;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot605Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 65;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot606Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 66;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot607Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 67;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot608Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 68;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot609Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 69;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot610Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 70;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot611Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 71;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot612Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 72;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        // b701 starts the last group: (7 - 1) * 12 + 1 = 73.
        slot701Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 73;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot702Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 74;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot703Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 75;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot704Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 76;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot705Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 77;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot706Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 78;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot707Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 79;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot708Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 80;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot709Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 81;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot710Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 82;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        slot711Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 83;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        // b712 is the last slot, (7 - 1) * 12 + 12 = 84, the highest index the 85-entry arrays
        // hold.
        slot712Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View listener) {
                selectedIndex = 84;
                openCourseDialog(nav_schedule_java.this);
            }
        });
        return view;
    }

    /**
     * Redraws all 84 slot buttons from the in-memory arrays without reading preferences, so call
     * loadCourses first when the stored values may have changed. The button fields must already be
     * found by onCreateView, or the first setText fails with a NullPointerException.
     */
    public final void refreshCourseButtons() {
        // Button text is name, room and type on three lines; a slot never stored shows just the
        // two line breaks. Example: name "Math", room "B12" and type "LC" appear as three lines in
        // that order.
        slot101Button.setText(courseNames[1] + "\n" + courseRooms[1] + "\n" + courseTypes[1]);
        slot102Button.setText(courseNames[2] + "\n" + courseRooms[2] + "\n" + courseTypes[2]);
        slot103Button.setText(courseNames[3] + "\n" + courseRooms[3] + "\n" + courseTypes[3]);
        slot104Button.setText(courseNames[4] + "\n" + courseRooms[4] + "\n" + courseTypes[4]);
        slot105Button.setText(courseNames[5] + "\n" + courseRooms[5] + "\n" + courseTypes[5]);
        slot106Button.setText(courseNames[6] + "\n" + courseRooms[6] + "\n" + courseTypes[6]);
        slot107Button.setText(courseNames[7] + "\n" + courseRooms[7] + "\n" + courseTypes[7]);
        slot108Button.setText(courseNames[8] + "\n" + courseRooms[8] + "\n" + courseTypes[8]);
        slot109Button.setText(courseNames[9] + "\n" + courseRooms[9] + "\n" + courseTypes[9]);
        slot110Button.setText(courseNames[10] + "\n" + courseRooms[10] + "\n" + courseTypes[10]);
        slot111Button.setText(courseNames[11] + "\n" + courseRooms[11] + "\n" + courseTypes[11]);
        slot112Button.setText(courseNames[12] + "\n" + courseRooms[12] + "\n" + courseTypes[12]);
        slot201Button.setText(courseNames[13] + "\n" + courseRooms[13] + "\n" + courseTypes[13]);
        slot202Button.setText(courseNames[14] + "\n" + courseRooms[14] + "\n" + courseTypes[14]);
        slot203Button.setText(courseNames[15] + "\n" + courseRooms[15] + "\n" + courseTypes[15]);
        slot204Button.setText(courseNames[16] + "\n" + courseRooms[16] + "\n" + courseTypes[16]);
        slot205Button.setText(courseNames[17] + "\n" + courseRooms[17] + "\n" + courseTypes[17]);
        slot206Button.setText(courseNames[18] + "\n" + courseRooms[18] + "\n" + courseTypes[18]);
        slot207Button.setText(courseNames[19] + "\n" + courseRooms[19] + "\n" + courseTypes[19]);
        slot208Button.setText(courseNames[20] + "\n" + courseRooms[20] + "\n" + courseTypes[20]);
        slot209Button.setText(courseNames[21] + "\n" + courseRooms[21] + "\n" + courseTypes[21]);
        slot210Button.setText(courseNames[22] + "\n" + courseRooms[22] + "\n" + courseTypes[22]);
        slot211Button.setText(courseNames[23] + "\n" + courseRooms[23] + "\n" + courseTypes[23]);
        slot212Button.setText(courseNames[24] + "\n" + courseRooms[24] + "\n" + courseTypes[24]);
        slot301Button.setText(courseNames[25] + "\n" + courseRooms[25] + "\n" + courseTypes[25]);
        slot302Button.setText(courseNames[26] + "\n" + courseRooms[26] + "\n" + courseTypes[26]);
        slot303Button.setText(courseNames[27] + "\n" + courseRooms[27] + "\n" + courseTypes[27]);
        slot304Button.setText(courseNames[28] + "\n" + courseRooms[28] + "\n" + courseTypes[28]);
        slot305Button.setText(courseNames[29] + "\n" + courseRooms[29] + "\n" + courseTypes[29]);
        slot306Button.setText(courseNames[30] + "\n" + courseRooms[30] + "\n" + courseTypes[30]);
        slot307Button.setText(courseNames[31] + "\n" + courseRooms[31] + "\n" + courseTypes[31]);
        slot308Button.setText(courseNames[32] + "\n" + courseRooms[32] + "\n" + courseTypes[32]);
        slot309Button.setText(courseNames[33] + "\n" + courseRooms[33] + "\n" + courseTypes[33]);
        slot310Button.setText(courseNames[34] + "\n" + courseRooms[34] + "\n" + courseTypes[34]);
        slot311Button.setText(courseNames[35] + "\n" + courseRooms[35] + "\n" + courseTypes[35]);
        slot312Button.setText(courseNames[36] + "\n" + courseRooms[36] + "\n" + courseTypes[36]);
        slot401Button.setText(courseNames[37] + "\n" + courseRooms[37] + "\n" + courseTypes[37]);
        slot402Button.setText(courseNames[38] + "\n" + courseRooms[38] + "\n" + courseTypes[38]);
        slot403Button.setText(courseNames[39] + "\n" + courseRooms[39] + "\n" + courseTypes[39]);
        slot404Button.setText(courseNames[40] + "\n" + courseRooms[40] + "\n" + courseTypes[40]);
        slot405Button.setText(courseNames[41] + "\n" + courseRooms[41] + "\n" + courseTypes[41]);
        slot406Button.setText(courseNames[42] + "\n" + courseRooms[42] + "\n" + courseTypes[42]);
        slot407Button.setText(courseNames[43] + "\n" + courseRooms[43] + "\n" + courseTypes[43]);
        slot408Button.setText(courseNames[44] + "\n" + courseRooms[44] + "\n" + courseTypes[44]);
        slot409Button.setText(courseNames[45] + "\n" + courseRooms[45] + "\n" + courseTypes[45]);
        slot410Button.setText(courseNames[46] + "\n" + courseRooms[46] + "\n" + courseTypes[46]);
        slot411Button.setText(courseNames[47] + "\n" + courseRooms[47] + "\n" + courseTypes[47]);
        slot412Button.setText(courseNames[48] + "\n" + courseRooms[48] + "\n" + courseTypes[48]);
        slot501Button.setText(courseNames[49] + "\n" + courseRooms[49] + "\n" + courseTypes[49]);
        slot502Button.setText(courseNames[50] + "\n" + courseRooms[50] + "\n" + courseTypes[50]);
        slot503Button.setText(courseNames[51] + "\n" + courseRooms[51] + "\n" + courseTypes[51]);
        slot504Button.setText(courseNames[52] + "\n" + courseRooms[52] + "\n" + courseTypes[52]);
        slot505Button.setText(courseNames[53] + "\n" + courseRooms[53] + "\n" + courseTypes[53]);
        slot506Button.setText(courseNames[54] + "\n" + courseRooms[54] + "\n" + courseTypes[54]);
        slot507Button.setText(courseNames[55] + "\n" + courseRooms[55] + "\n" + courseTypes[55]);
        slot508Button.setText(courseNames[56] + "\n" + courseRooms[56] + "\n" + courseTypes[56]);
        slot509Button.setText(courseNames[57] + "\n" + courseRooms[57] + "\n" + courseTypes[57]);
        slot510Button.setText(courseNames[58] + "\n" + courseRooms[58] + "\n" + courseTypes[58]);
        slot511Button.setText(courseNames[59] + "\n" + courseRooms[59] + "\n" + courseTypes[59]);
        slot512Button.setText(courseNames[60] + "\n" + courseRooms[60] + "\n" + courseTypes[60]);
        slot601Button.setText(courseNames[61] + "\n" + courseRooms[61] + "\n" + courseTypes[61]);
        slot602Button.setText(courseNames[62] + "\n" + courseRooms[62] + "\n" + courseTypes[62]);
        slot603Button.setText(courseNames[63] + "\n" + courseRooms[63] + "\n" + courseTypes[63]);
        slot604Button.setText(courseNames[64] + "\n" + courseRooms[64] + "\n" + courseTypes[64]);
        slot605Button.setText(courseNames[65] + "\n" + courseRooms[65] + "\n" + courseTypes[65]);
        slot606Button.setText(courseNames[66] + "\n" + courseRooms[66] + "\n" + courseTypes[66]);
        slot607Button.setText(courseNames[67] + "\n" + courseRooms[67] + "\n" + courseTypes[67]);
        slot608Button.setText(courseNames[68] + "\n" + courseRooms[68] + "\n" + courseTypes[68]);
        slot609Button.setText(courseNames[69] + "\n" + courseRooms[69] + "\n" + courseTypes[69]);
        slot610Button.setText(courseNames[70] + "\n" + courseRooms[70] + "\n" + courseTypes[70]);
        slot611Button.setText(courseNames[71] + "\n" + courseRooms[71] + "\n" + courseTypes[71]);
        slot612Button.setText(courseNames[72] + "\n" + courseRooms[72] + "\n" + courseTypes[72]);
        slot701Button.setText(courseNames[73] + "\n" + courseRooms[73] + "\n" + courseTypes[73]);
        slot702Button.setText(courseNames[74] + "\n" + courseRooms[74] + "\n" + courseTypes[74]);
        slot703Button.setText(courseNames[75] + "\n" + courseRooms[75] + "\n" + courseTypes[75]);
        slot704Button.setText(courseNames[76] + "\n" + courseRooms[76] + "\n" + courseTypes[76]);
        slot705Button.setText(courseNames[77] + "\n" + courseRooms[77] + "\n" + courseTypes[77]);
        slot706Button.setText(courseNames[78] + "\n" + courseRooms[78] + "\n" + courseTypes[78]);
        slot707Button.setText(courseNames[79] + "\n" + courseRooms[79] + "\n" + courseTypes[79]);
        slot708Button.setText(courseNames[80] + "\n" + courseRooms[80] + "\n" + courseTypes[80]);
        slot709Button.setText(courseNames[81] + "\n" + courseRooms[81] + "\n" + courseTypes[81]);
        slot710Button.setText(courseNames[82] + "\n" + courseRooms[82] + "\n" + courseTypes[82]);
        slot711Button.setText(courseNames[83] + "\n" + courseRooms[83] + "\n" + courseTypes[83]);
        slot712Button.setText(courseNames[84] + "\n" + courseRooms[84] + "\n" + courseTypes[84]);

        // Color by category: 1 to 4 read the course_lc, course_tu, course_lb and course_pr color
        // resources through o(); anything else, including the unset value 0, gets a fixed color
        // parsed from a hex string. The same chain repeats for every slot from 1 to 84.
        if (courseCategory[1] == 1) {
            slot101Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[1] == 2) {
            slot101Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[1] == 3) {
            slot101Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[1] == 4) {
            slot101Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            // The fallback color is parsed on every call instead of read from a resource, so it
            // does not follow resource overrides such as a night theme.
            slot101Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[2] == 1) {
            slot102Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[2] == 2) {
            slot102Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[2] == 3) {
            slot102Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[2] == 4) {
            slot102Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot102Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[3] == 1) {
            slot103Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[3] == 2) {
            slot103Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[3] == 3) {
            slot103Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[3] == 4) {
            slot103Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot103Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[4] == 1) {
            slot104Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[4] == 2) {
            slot104Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[4] == 3) {
            slot104Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[4] == 4) {
            slot104Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot104Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[5] == 1) {
            slot105Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[5] == 2) {
            slot105Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[5] == 3) {
            slot105Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[5] == 4) {
            slot105Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot105Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[6] == 1) {
            slot106Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[6] == 2) {
            slot106Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[6] == 3) {
            slot106Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[6] == 4) {
            slot106Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot106Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[7] == 1) {
            slot107Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[7] == 2) {
            slot107Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[7] == 3) {
            slot107Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[7] == 4) {
            slot107Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot107Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[8] == 1) {
            slot108Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[8] == 2) {
            slot108Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[8] == 3) {
            slot108Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[8] == 4) {
            slot108Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot108Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[9] == 1) {
            slot109Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[9] == 2) {
            slot109Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[9] == 3) {
            slot109Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[9] == 4) {
            slot109Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot109Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[10] == 1) {
            slot110Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[10] == 2) {
            slot110Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[10] == 3) {
            slot110Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[10] == 4) {
            slot110Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot110Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[11] == 1) {
            slot111Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[11] == 2) {
            slot111Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[11] == 3) {
            slot111Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[11] == 4) {
            slot111Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot111Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[12] == 1) {
            slot112Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[12] == 2) {
            slot112Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[12] == 3) {
            slot112Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[12] == 4) {
            slot112Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot112Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        // Slot 13, the first b2xx button.
        if (courseCategory[13] == 1) {
            slot201Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[13] == 2) {
            slot201Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[13] == 3) {
            slot201Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[13] == 4) {
            slot201Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot201Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[14] == 1) {
            slot202Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[14] == 2) {
            slot202Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[14] == 3) {
            slot202Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[14] == 4) {
            slot202Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot202Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[15] == 1) {
            slot203Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[15] == 2) {
            slot203Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[15] == 3) {
            slot203Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[15] == 4) {
            slot203Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot203Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[16] == 1) {
            slot204Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[16] == 2) {
            slot204Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[16] == 3) {
            slot204Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[16] == 4) {
            slot204Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot204Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[17] == 1) {
            slot205Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[17] == 2) {
            slot205Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[17] == 3) {
            slot205Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[17] == 4) {
            slot205Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot205Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[18] == 1) {
            slot206Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[18] == 2) {
            slot206Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[18] == 3) {
            slot206Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[18] == 4) {
            slot206Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot206Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[19] == 1) {
            slot207Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[19] == 2) {
            slot207Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[19] == 3) {
            slot207Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[19] == 4) {
            slot207Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot207Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[20] == 1) {
            slot208Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[20] == 2) {
            slot208Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[20] == 3) {
            slot208Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[20] == 4) {
            slot208Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot208Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[21] == 1) {
            slot209Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[21] == 2) {
            slot209Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[21] == 3) {
            slot209Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[21] == 4) {
            slot209Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot209Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[22] == 1) {
            slot210Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[22] == 2) {
            slot210Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[22] == 3) {
            slot210Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[22] == 4) {
            slot210Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot210Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[23] == 1) {
            slot211Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[23] == 2) {
            slot211Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[23] == 3) {
            slot211Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[23] == 4) {
            slot211Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot211Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[24] == 1) {
            slot212Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[24] == 2) {
            slot212Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[24] == 3) {
            slot212Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[24] == 4) {
            slot212Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot212Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        // Slot 25, the first b3xx button.
        if (courseCategory[25] == 1) {
            slot301Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[25] == 2) {
            slot301Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[25] == 3) {
            slot301Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[25] == 4) {
            slot301Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot301Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[26] == 1) {
            slot302Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[26] == 2) {
            slot302Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[26] == 3) {
            slot302Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[26] == 4) {
            slot302Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot302Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[27] == 1) {
            slot303Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[27] == 2) {
            slot303Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[27] == 3) {
            slot303Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[27] == 4) {
            slot303Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot303Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[28] == 1) {
            slot304Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[28] == 2) {
            slot304Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[28] == 3) {
            slot304Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[28] == 4) {
            slot304Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot304Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[29] == 1) {
            slot305Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[29] == 2) {
            slot305Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[29] == 3) {
            slot305Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[29] == 4) {
            slot305Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot305Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[30] == 1) {
            slot306Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[30] == 2) {
            slot306Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[30] == 3) {
            slot306Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[30] == 4) {
            slot306Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot306Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[31] == 1) {
            slot307Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[31] == 2) {
            slot307Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[31] == 3) {
            slot307Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[31] == 4) {
            slot307Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot307Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[32] == 1) {
            slot308Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[32] == 2) {
            slot308Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[32] == 3) {
            slot308Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[32] == 4) {
            slot308Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot308Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[33] == 1) {
            slot309Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[33] == 2) {
            slot309Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[33] == 3) {
            slot309Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[33] == 4) {
            slot309Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot309Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[34] == 1) {
            slot310Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[34] == 2) {
            slot310Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[34] == 3) {
            slot310Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[34] == 4) {
            slot310Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot310Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[35] == 1) {
            slot311Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[35] == 2) {
            slot311Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[35] == 3) {
            slot311Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[35] == 4) {
            slot311Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot311Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[36] == 1) {
            slot312Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[36] == 2) {
            slot312Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[36] == 3) {
            slot312Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[36] == 4) {
            slot312Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot312Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        // Slot 37, the first b4xx button.
        if (courseCategory[37] == 1) {
            slot401Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[37] == 2) {
            slot401Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[37] == 3) {
            slot401Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[37] == 4) {
            slot401Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot401Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[38] == 1) {
            slot402Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[38] == 2) {
            slot402Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[38] == 3) {
            slot402Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[38] == 4) {
            slot402Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot402Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[39] == 1) {
            slot403Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[39] == 2) {
            slot403Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[39] == 3) {
            slot403Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[39] == 4) {
            slot403Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot403Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[40] == 1) {
            slot404Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[40] == 2) {
            slot404Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[40] == 3) {
            slot404Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[40] == 4) {
            slot404Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot404Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[41] == 1) {
            slot405Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[41] == 2) {
            slot405Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[41] == 3) {
            slot405Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[41] == 4) {
            slot405Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot405Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[42] == 1) {
            slot406Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[42] == 2) {
            slot406Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[42] == 3) {
            slot406Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[42] == 4) {
            slot406Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot406Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[43] == 1) {
            slot407Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[43] == 2) {
            slot407Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[43] == 3) {
            slot407Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[43] == 4) {
            slot407Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot407Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[44] == 1) {
            slot408Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[44] == 2) {
            slot408Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[44] == 3) {
            slot408Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[44] == 4) {
            slot408Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot408Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[45] == 1) {
            slot409Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[45] == 2) {
            slot409Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[45] == 3) {
            slot409Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[45] == 4) {
            slot409Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot409Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[46] == 1) {
            slot410Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[46] == 2) {
            slot410Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[46] == 3) {
            slot410Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[46] == 4) {
            slot410Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot410Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[47] == 1) {
            slot411Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[47] == 2) {
            slot411Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[47] == 3) {
            slot411Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[47] == 4) {
            slot411Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot411Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[48] == 1) {
            slot412Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[48] == 2) {
            slot412Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[48] == 3) {
            slot412Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[48] == 4) {
            slot412Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot412Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        // Slot 49, the first b5xx button.
        if (courseCategory[49] == 1) {
            slot501Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[49] == 2) {
            slot501Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[49] == 3) {
            slot501Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[49] == 4) {
            slot501Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot501Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[50] == 1) {
            slot502Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[50] == 2) {
            slot502Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[50] == 3) {
            slot502Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[50] == 4) {
            slot502Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot502Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[51] == 1) {
            slot503Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[51] == 2) {
            slot503Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[51] == 3) {
            slot503Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[51] == 4) {
            slot503Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot503Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[52] == 1) {
            slot504Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[52] == 2) {
            slot504Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[52] == 3) {
            slot504Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[52] == 4) {
            slot504Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot504Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[53] == 1) {
            slot505Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[53] == 2) {
            slot505Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[53] == 3) {
            slot505Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[53] == 4) {
            slot505Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot505Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[54] == 1) {
            slot506Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[54] == 2) {
            slot506Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[54] == 3) {
            slot506Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[54] == 4) {
            slot506Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot506Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[55] == 1) {
            slot507Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[55] == 2) {
            slot507Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[55] == 3) {
            slot507Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[55] == 4) {
            slot507Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot507Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[56] == 1) {
            slot508Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[56] == 2) {
            slot508Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[56] == 3) {
            slot508Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[56] == 4) {
            slot508Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot508Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[57] == 1) {
            slot509Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[57] == 2) {
            slot509Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[57] == 3) {
            slot509Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[57] == 4) {
            slot509Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot509Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[58] == 1) {
            slot510Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[58] == 2) {
            slot510Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[58] == 3) {
            slot510Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[58] == 4) {
            slot510Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot510Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[59] == 1) {
            slot511Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[59] == 2) {
            slot511Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[59] == 3) {
            slot511Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[59] == 4) {
            slot511Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot511Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[60] == 1) {
            slot512Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[60] == 2) {
            slot512Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[60] == 3) {
            slot512Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[60] == 4) {
            slot512Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot512Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        // Slot 61, the first b6xx button.
        if (courseCategory[61] == 1) {
            slot601Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[61] == 2) {
            slot601Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[61] == 3) {
            slot601Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[61] == 4) {
            slot601Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot601Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[62] == 1) {
            slot602Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[62] == 2) {
            slot602Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[62] == 3) {
            slot602Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[62] == 4) {
            slot602Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot602Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[63] == 1) {
            slot603Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[63] == 2) {
            slot603Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[63] == 3) {
            slot603Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[63] == 4) {
            slot603Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot603Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[64] == 1) {
            slot604Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[64] == 2) {
            slot604Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[64] == 3) {
            slot604Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[64] == 4) {
            slot604Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot604Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[65] == 1) {
            slot605Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[65] == 2) {
            slot605Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[65] == 3) {
            slot605Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[65] == 4) {
            slot605Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot605Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[66] == 1) {
            slot606Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[66] == 2) {
            slot606Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[66] == 3) {
            slot606Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[66] == 4) {
            slot606Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot606Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[67] == 1) {
            slot607Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[67] == 2) {
            slot607Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[67] == 3) {
            slot607Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[67] == 4) {
            slot607Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot607Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[68] == 1) {
            slot608Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[68] == 2) {
            slot608Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[68] == 3) {
            slot608Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[68] == 4) {
            slot608Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot608Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[69] == 1) {
            slot609Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[69] == 2) {
            slot609Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[69] == 3) {
            slot609Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[69] == 4) {
            slot609Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot609Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[70] == 1) {
            slot610Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[70] == 2) {
            slot610Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[70] == 3) {
            slot610Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[70] == 4) {
            slot610Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot610Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[71] == 1) {
            slot611Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[71] == 2) {
            slot611Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[71] == 3) {
            slot611Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[71] == 4) {
            slot611Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot611Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[72] == 1) {
            slot612Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[72] == 2) {
            slot612Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[72] == 3) {
            slot612Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[72] == 4) {
            slot612Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot612Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        // Slot 73, the first b7xx button.
        if (courseCategory[73] == 1) {
            slot701Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[73] == 2) {
            slot701Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[73] == 3) {
            slot701Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[73] == 4) {
            slot701Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot701Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[74] == 1) {
            slot702Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[74] == 2) {
            slot702Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[74] == 3) {
            slot702Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[74] == 4) {
            slot702Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot702Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[75] == 1) {
            slot703Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[75] == 2) {
            slot703Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[75] == 3) {
            slot703Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[75] == 4) {
            slot703Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot703Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[76] == 1) {
            slot704Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[76] == 2) {
            slot704Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[76] == 3) {
            slot704Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[76] == 4) {
            slot704Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot704Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[77] == 1) {
            slot705Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[77] == 2) {
            slot705Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[77] == 3) {
            slot705Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[77] == 4) {
            slot705Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot705Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[78] == 1) {
            slot706Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[78] == 2) {
            slot706Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[78] == 3) {
            slot706Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[78] == 4) {
            slot706Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot706Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[79] == 1) {
            slot707Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[79] == 2) {
            slot707Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[79] == 3) {
            slot707Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[79] == 4) {
            slot707Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot707Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[80] == 1) {
            slot708Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[80] == 2) {
            slot708Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[80] == 3) {
            slot708Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[80] == 4) {
            slot708Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot708Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[81] == 1) {
            slot709Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[81] == 2) {
            slot709Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[81] == 3) {
            slot709Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[81] == 4) {
            slot709Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot709Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[82] == 1) {
            slot710Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[82] == 2) {
            slot710Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[82] == 3) {
            slot710Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[82] == 4) {
            slot710Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot710Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        if (courseCategory[83] == 1) {
            slot711Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[83] == 2) {
            slot711Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[83] == 3) {
            slot711Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[83] == 4) {
            slot711Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot711Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }

        // Slot 84, the last chain; index 0 has no button and is never painted.
        if (courseCategory[84] == 1) {
            slot712Button.setBackgroundColor(o().getColor(R.color.course_lc));
        } else if (courseCategory[84] == 2) {
            slot712Button.setBackgroundColor(o().getColor(R.color.course_tu));
        } else if (courseCategory[84] == 3) {
            slot712Button.setBackgroundColor(o().getColor(R.color.course_lb));
        } else if (courseCategory[84] == 4) {
            slot712Button.setBackgroundColor(o().getColor(R.color.course_pr));
        } else {
            slot712Button.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }
    }

    /**
     * Reloads all 85 slots into the arrays, overwriting any change held only in memory. Strings
     * default to "" and ints to 0, so a slot never stored has empty text, category 0 (fallback
     * color), hours 0 (shown as 1 in the dialog) and owner 0 (no redirect). It needs the key
     * arrays from onCreateView and an attached fragment for requireActivity.
     */
    public final void loadCourses() {
        SharedPreferences prefs = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // The loop also leaves loopIndex at 85, which is why each caller runs this before any loop
        // of its own on that field.
        for (loopIndex = 0; loopIndex != 85; ++loopIndex) {
            courseNames[loopIndex] = prefs.getString(courseNameKeys[loopIndex], "");
            courseRooms[loopIndex] = prefs.getString(courseRoomKeys[loopIndex], "");
            courseTypes[loopIndex] = prefs.getString(courseTypeKeys[loopIndex], "");
            // getInt throws ClassCastException when a key holds a value of another type, so these
            // three keys must be stored as ints.
            courseCategory[loopIndex] = prefs.getInt(courseCategoryKeys[loopIndex], 0);
            courseHours[loopIndex] = prefs.getInt(courseHoursKeys[loopIndex], 0);
            courseOwner[loopIndex] = prefs.getInt(courseOwnerKeys[loopIndex], 0);
        }
    }

    /**
     * Writes twelve fixed period labels of 50 or 60 minutes each. The times use a 12-hour clock
     * without AM or PM, so "01:10" follows "12:20"; the last period ends at "06:50".
     */
    public final void showEngineeringTimes() {
        timeLabel1.setText("08:00-08:50");
        timeLabel2.setText("08:50-09:50");
        timeLabel3.setText("09:50-10:40");
        timeLabel4.setText("10:40-11:30");
        timeLabel5.setText("11:30-12:20");
        timeLabel6.setText("12:20-01:10");
        timeLabel7.setText("01:10-02:10");
        timeLabel8.setText("02:10-03:00");
        timeLabel9.setText("03:00-04:00");
        timeLabel10.setText("04:00-05:00");
        timeLabel11.setText("05:00-06:00");
        timeLabel12.setText("06:00-06:50");
    }

    /**
     * Writes twelve consecutive one-hour labels starting at "08:00" and ending at "08:00" twelve
     * hours later on the 12-hour clock, in the same label order as showEngineeringTimes.
     */
    public final void showMediaTimes() {
        timeLabel1.setText("08:00-09:00");
        timeLabel2.setText("09:00-10:00");
        timeLabel3.setText("10:00-11:00");
        timeLabel4.setText("11:00-12:00");
        timeLabel5.setText("12:00-01:00");
        timeLabel6.setText("01:00-02:00");
        timeLabel7.setText("02:00-03:00");
        timeLabel8.setText("03:00-04:00");
        timeLabel9.setText("04:00-05:00");
        timeLabel10.setText("05:00-06:00");
        timeLabel11.setText("06:00-07:00");
        timeLabel12.setText("07:00-08:00");
    }

    /**
     * Saves the selected slot in full, then the next one to five slots. These slots are saved
     * because a course spanning several hours may have set their courseOwner and category. Only
     * the first following slot also gets its name, room and type saved. Hours are saved for the
     * selected slot alone.
     */
    public final void saveCourses() {
        // Writes only the slots from selectedIndex to selectedIndex + 5, not all 84, so call it
        // after selectedIndex holds the slot whose data changed; openCourseDialog may already have
        // moved it to the owner slot.
        SharedPreferences.Editor editor = requireActivity().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
        // Example: saving slot 10 writes its six values, then slot 11's owner, category, name,
        // room and type, then only owner and category for slots 12 to 15.
        editor.putInt(courseHoursKeys[selectedIndex], courseHours[selectedIndex]);
        editor.putString(courseNameKeys[selectedIndex], courseNames[selectedIndex]);
        editor.putString(courseRoomKeys[selectedIndex], courseRooms[selectedIndex]);
        editor.putString(courseTypeKeys[selectedIndex], courseTypes[selectedIndex]);
        editor.putInt(courseCategoryKeys[selectedIndex], courseCategory[selectedIndex]);
        editor.putInt(courseOwnerKeys[selectedIndex], courseOwner[selectedIndex]);

        // The following slots may be covered by the same course, so they are stored too.
        if (selectedIndex + 1 <= 84) {
            editor.putInt(courseOwnerKeys[selectedIndex + 1], courseOwner[selectedIndex + 1]);
            editor.putInt(courseCategoryKeys[selectedIndex + 1], courseCategory[selectedIndex + 1]);
            editor.putString(courseNameKeys[selectedIndex + 1], courseNames[selectedIndex + 1]);
            editor.putString(courseRoomKeys[selectedIndex + 1], courseRooms[selectedIndex + 1]);
            editor.putString(courseTypeKeys[selectedIndex + 1], courseTypes[selectedIndex + 1]);
        }

        // From here on only owner and category are written; names, rooms and types of these slots
        // stay as last stored.
        if (selectedIndex + 2 <= 84) {
            editor.putInt(courseOwnerKeys[selectedIndex + 2], courseOwner[selectedIndex + 2]);
            editor.putInt(courseCategoryKeys[selectedIndex + 2], courseCategory[selectedIndex + 2]);
        }

        if (selectedIndex + 3 <= 84) {
            editor.putInt(courseOwnerKeys[selectedIndex + 3], courseOwner[selectedIndex + 3]);
            editor.putInt(courseCategoryKeys[selectedIndex + 3], courseCategory[selectedIndex + 3]);
        }

        if (selectedIndex + 4 <= 84) {
            editor.putInt(courseOwnerKeys[selectedIndex + 4], courseOwner[selectedIndex + 4]);
            editor.putInt(courseCategoryKeys[selectedIndex + 4], courseCategory[selectedIndex + 4]);
        }

        if (selectedIndex + 5 <= 84) {
            editor.putInt(courseOwnerKeys[selectedIndex + 5], courseOwner[selectedIndex + 5]);
            editor.putInt(courseCategoryKeys[selectedIndex + 5], courseCategory[selectedIndex + 5]);
        }

        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a later loadCourses in the same process reads the new values even before the file
        // write ends.
        editor.apply();
    }

    /**
     * Returns the fragment's context through requireContext, which throws IllegalStateException
     * when the fragment is not attached; refreshCourseButtons calls it for every color resource it
     * reads.
     */
    public final Context o() {
        return requireContext();
    }
}
