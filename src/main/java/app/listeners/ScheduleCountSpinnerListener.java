package app.listeners;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the row's count choice in countIndex and refreshes the schedule view.
 */
public final class ScheduleCountSpinnerListener implements
        AdapterView.OnItemSelectedListener {
    public final CourseListAdapter adapter;
    public final CourseItem item;

    public ScheduleCountSpinnerListener(CourseListAdapter adapter, CourseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.item.countIndex = i;
        // Refreshing on every change keeps the shown times in step with the spinners.
        this.adapter.activity.showMediaTimes();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
