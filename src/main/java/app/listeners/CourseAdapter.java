/*
 * Binds a list of CourseItem rows to a RecyclerView, drawing each row either as a term header or
 * as a course with grade and term spinners and an exam icon. Each course-row bind attaches fresh
 * listeners. Grade and term choices go to CourseGradeSpinnerListener and
 * CourseTermSpinnerListener, which get this adapter and the item, and a tap on the icon goes to
 * ExamButtonListener with the item. The list and the activity are shared fields, read on every
 * bind.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_major_java;

import java.util.ArrayList;

public final class CourseAdapter extends RecyclerView.Adapter {
    /**
     * Backing list: its size is the item count, and positions passed to onBindViewHolder index
     * into it directly, so it must not shrink without the adapter being notified.
     */
    public ArrayList<CourseItem> items;
    /**
     * Used for colour lookups when binding rows; the adapter, and so this field, is passed to each
     * spinner listener.
     */
    public nav_major_java activity;

    /**
     * Caches the row's views once per inflated row, so binding does not search the layout again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView nameText;
        public TextView creditsText;
        public Spinner firstSpinner;
        public Spinner secondSpinner;
        public TextView termText;
        public CardView cardView;
        public ImageView examLogo;
        public ImageView pinPracticeIcon;
        public TextView labelText;

        public ViewHolder(View view) {
            super(view);
            this.codeText = view.findViewById(R.id.code);
            this.nameText = view.findViewById(R.id.name);
            this.creditsText = view.findViewById(R.id.crd);
            this.firstSpinner = view.findViewById(R.id.spinner);
            this.secondSpinner = view.findViewById(R.id.spinner1);
            this.termText = view.findViewById(R.id.term);
            this.cardView = view.findViewById(R.id.card);
            this.examLogo = view.findViewById(R.id.exam_logo);
            this.pinPracticeIcon = view.findViewById(R.id.v_pp1);
            this.labelText = view.findViewById(R.id.textView36);
        }
    }

    public CourseAdapter(ArrayList<CourseItem> items, nav_major_java activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(view.getContext()).inflate(R.layout.course_list_row, view, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        CourseItem courseItem = this.items.get(i);
        // rows that are not courses show only the term header
        if (!courseItem.isCourse) {
            // Invisible views still take space, so header and course rows keep one height.
            viewHolder2.codeText.setVisibility(View.INVISIBLE);
            viewHolder2.nameText.setVisibility(View.INVISIBLE);
            viewHolder2.creditsText.setVisibility(View.INVISIBLE);
            viewHolder2.firstSpinner.setVisibility(View.INVISIBLE);
            viewHolder2.secondSpinner.setVisibility(View.INVISIBLE);
            viewHolder2.labelText.setVisibility(View.INVISIBLE);
            viewHolder2.examLogo.setVisibility(View.INVISIBLE);
            viewHolder2.pinPracticeIcon.setVisibility(View.INVISIBLE);
            viewHolder2.termText.setVisibility(View.VISIBLE);
            viewHolder2.termText.setText(courseItem.code);
            viewHolder2.cardView.setCardBackgroundColor(this.activity.o().getColor(R.color.logo4));
            return;
        }
        // Every view's visibility is set in both branches because holders are recycled: a holder
        // last used for a header must show its course views again, and the reverse.
        viewHolder2.firstSpinner.setVisibility(View.VISIBLE);
        viewHolder2.secondSpinner.setVisibility(View.VISIBLE);
        viewHolder2.termText.setVisibility(View.INVISIBLE);
        viewHolder2.codeText.setVisibility(View.VISIBLE);
        viewHolder2.nameText.setVisibility(View.VISIBLE);
        viewHolder2.creditsText.setVisibility(View.VISIBLE);
        viewHolder2.labelText.setVisibility(View.VISIBLE);
        viewHolder2.examLogo.setVisibility(View.VISIBLE);
        viewHolder2.pinPracticeIcon.setVisibility(View.VISIBLE);
        // Course rows use logo6 and headers logo4, so a recycled card never keeps the other kind's
        // colour.
        viewHolder2.cardView.setCardBackgroundColor(this.activity.o().getColor(R.color.logo6));
        viewHolder2.codeText.setText(courseItem.code);
        viewHolder2.nameText.setText(courseItem.name);
        viewHolder2.creditsText.setText(courseItem.credits);
        viewHolder2.firstSpinner.setAdapter(courseItem.gradeOptions);
        // The selection is restored from the item, so a recycled spinner shows this row's stored
        // choice, not the last row's.
        viewHolder2.firstSpinner.setSelection(courseItem.gradePosition);
        viewHolder2.secondSpinner.setAdapter(courseItem.termOptions);
        viewHolder2.secondSpinner.setSelection(courseItem.termPosition);
        // New listeners replace the ones from the holder's earlier bind, so a change on a recycled
        // row updates the item bound now rather than an item that scrolled away.
        viewHolder2.firstSpinner.setOnItemSelectedListener(new CourseGradeSpinnerListener(this, courseItem, viewHolder2));
        viewHolder2.secondSpinner.setOnItemSelectedListener(new CourseTermSpinnerListener(this, courseItem));
        viewHolder2.pinPracticeIcon.setOnClickListener(new ExamButtonListener(courseItem));
    }
}
