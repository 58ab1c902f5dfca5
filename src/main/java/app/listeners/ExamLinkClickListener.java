package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.GarnoTro.gpacalc.exams;

/**
 * Saves this item's label under "exam" and opens the exams screen, which reads it.
 */
public final class ExamLinkClickListener implements View.OnClickListener {
    public final CourseItem item;

    public ExamLinkClickListener(CourseItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor edit = view.getContext().getSharedPreferences("sharedPrefs", 0).edit();
        // apply writes in the background, yet the in-memory value is set at once, so exams sees it
        // on start.
        edit.putString("exam", this.item.code).apply();
        Intent intent = new Intent(view.getContext(), exams.class);
        view.getContext().startActivity(intent);
    }
}
