/*
 * On click, stores the bound row's course code under the "exam" key of the private "sharedPrefs"
 * preferences, then starts the exams activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.GarnoTro.gpacalc.exams;

public final class ExamButtonListener implements View.OnClickListener {
    public final CourseItem item;

    public ExamButtonListener(CourseItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor edit = view.getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
        // apply updates the in-memory preferences at once and writes to disk later, so the started
        // activity can already read the code.
        edit.putString("exam", this.item.code).apply();
        Intent intent = new Intent(view.getContext(), exams.class);
        view.getContext().startActivity(intent);
    }
}
