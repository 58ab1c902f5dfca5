package app.listeners;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the row's term choice in termPosition, then saves the grades and recomputes.
 */
public final class HomeTermSpinnerListener implements
        AdapterView.OnItemSelectedListener {
    public final CourseListAdapter adapter;
    public final CourseItem item;

    public HomeTermSpinnerListener(CourseListAdapter adapter, CourseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The raw index is what gets saved: choosing 3 on the first row is expected under key
        // bpp10.
        this.item.termPosition = i;
        // Saving on every change keeps the dashboard in step with the spinners.
        this.adapter.activity.saveGrades();
    }

    /**
     * Empty, so clearing the selection saves nothing.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
