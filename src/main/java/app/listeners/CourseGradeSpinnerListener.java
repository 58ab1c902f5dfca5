/*
 * Reacts to a choice in one course row's grade spinner. It stores the index on the row's item and
 * tints the row's code and name text by the chosen option. It then clicks the owning activity's
 * load button, so that button's handler runs with the new choice. The item and holder are fixed at
 * construction, so each row needs its own listener.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

public final class CourseGradeSpinnerListener implements
        AdapterView.OnItemSelectedListener {
    public final CourseAdapter adapter;
    public final CourseItem item;
    public final CourseAdapter.ViewHolder holder;

    public CourseGradeSpinnerListener(CourseAdapter adapter, CourseItem item, CourseAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // This is written before the load click below so its handler reads the new grade. The
        // label test next matches F by name, so it works on either scale, and it needs the
        // adapter's items to be GradeItem or the cast throws.
        this.item.gradePosition = i;
        // F (position 12 on the engineering scale, 10 on the media one) is shown red, any other
        // non-zero index green, and index 0 the default grey.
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
        // The major-tab tests see the choice saved under pp followed by the row's cache index
        // after this click.
        this.adapter.activity.loadButton.callOnClick();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
