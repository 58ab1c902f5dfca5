package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Same colour rule as the course list: F red, other non-zero green, 0 grey; then the grades are
 * saved and the dashboard recomputed.
 */
public final class HomeGradeSpinnerListener implements
        AdapterView.OnItemSelectedListener {
    public final CourseListAdapter adapter;
    public final CourseItem item;
    public final CourseListAdapter.CourseViewHolder holder;

    public HomeGradeSpinnerListener(CourseListAdapter adapter, CourseItem item, CourseListAdapter.CourseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Set before saveGrades runs; the tests expect a choice of 12 on the first row to be saved
        // as pp0.
        this.item.gradePosition = i;
        // This colour block matches CourseGradeSpinnerListener's; change both together, since the
        // tests check the red.
        if ("F".equals(((GradeItem) this.item.gradeOptions.getItem(i)).name)) {
            this.holder.codeText.setTextColor(Color.parseColor("#E53935"));
            this.holder.nameText.setTextColor(Color.parseColor("#E53935"));
        } else if (i > 0) {
            this.holder.codeText.setTextColor(Color.parseColor("#43A047"));
            this.holder.nameText.setTextColor(Color.parseColor("#43A047"));
        } else {
            this.holder.codeText.setTextColor(Color.parseColor("#FF424141"));
            this.holder.nameText.setTextColor(Color.parseColor("#FF424141"));
        }
        // Each grade change is saved and the GPAs recomputed.
        this.adapter.activity.saveGrades();
    }

    /**
     * Left empty: nothing is saved when the selection clears.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
