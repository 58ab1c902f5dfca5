/*
 * Listener for one row's term spinner that keeps no view holder and recolours nothing; it only
 * stores the index and presses the activity's load button.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the row's second spinner choice in termPosition and recomputes, like the grade listener.
 */
public final class CourseTermSpinnerListener implements
        AdapterView.OnItemSelectedListener {
    public final CourseAdapter adapter;
    public final CourseItem item;

    public CourseTermSpinnerListener(CourseAdapter adapter, CourseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Set before the click so the load handler sees the new term.
        this.item.termPosition = i;
        this.adapter.activity.loadButton.callOnClick();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
