/*
 * Spinner adapter that draws each GradeItem with one row layout for both the closed spinner and
 * its drop-down, showing the grade text in the item's own color beside its name.
 */
package app.listeners;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.GarnoTro.gpacalc.R;

import java.util.ArrayList;

public final class GradeSpinnerAdapter extends ArrayAdapter {
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    public View getRowView(int position, View convertView, ViewGroup parent) {
        View row;
        // A recycled row is reused when offered; a new one is inflated only otherwise.
        if (convertView == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.grade_spinner_row, parent, false);
        } else {
            row = convertView;
        }
        TextView gradeText = row.findViewById(R.id.image_view_grade);
        TextView nameText = row.findViewById(R.id.text_view_name);
        GradeItem item = (GradeItem) getItem(position);
        if (item != null) {
            gradeText.setText(item.grade);
            nameText.setText(item.name);
            // Color.parseColor throws IllegalArgumentException unless item.color is a recognized
            // color string such as "#RRGGBB".
            gradeText.setTextColor(Color.parseColor(item.color));
        }
        return row;
    }

    public GradeSpinnerAdapter(FragmentActivity context, ArrayList objects) {
        // Resource id 0 is passed because both view methods are overridden and inflate their own
        // layout.
        super(context, 0, objects);
    }
}
