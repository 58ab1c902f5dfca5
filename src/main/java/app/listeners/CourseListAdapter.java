/*
 * Binds a list of CourseItem entries to RecyclerView rows, each entry being either a term heading
 * or a course. Heading rows show only the term text on one card color. Course rows show code,
 * name, credits, grade label, exam logo and action button on another color, plus two spinners
 * restored from the item's own adapters and positions. Each course bind installs fresh listeners
 * on both spinners and the action button and hands them the item, so selections write back into
 * it.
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
import com.GarnoTro.gpacalc.nav_home_java;

import java.util.ArrayList;

public final class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {
    public ArrayList<CourseItem> items;
    public nav_home_java activity;

    /**
     * Looks up each child view once, when the row is created, so binding only sets values and
     * visibility.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public ImageView examLogo;
        public TextView nameText;
        public Spinner firstSpinner;
        public Spinner secondSpinner;
        public ImageView actionButton;
        public TextView termText;
        public CardView cardView;
        public TextView creditText;
        public TextView gradeLabel;

        public CourseViewHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.code);
            nameText = itemView.findViewById(R.id.name);
            creditText = itemView.findViewById(R.id.crd);
            firstSpinner = itemView.findViewById(R.id.spinner);
            secondSpinner = itemView.findViewById(R.id.spinner1);
            termText = itemView.findViewById(R.id.term);
            cardView = itemView.findViewById(R.id.card);
            examLogo = itemView.findViewById(R.id.exam_logo);
            actionButton = itemView.findViewById(R.id.v_pp1);
            gradeLabel = itemView.findViewById(R.id.textView36);
        }
    }

    public CourseListAdapter(ArrayList<CourseItem> items, nav_home_java activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_list_row, parent, false);
        return new CourseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        CourseItem item = items.get(position);
        // Rows are recycled between headings and courses, so each branch sets the visibility of
        // every view explicitly; leaving one out would let a recycled row keep views from the
        // other kind.
        if (!item.isCourse) {
            holder.codeText.setVisibility(View.INVISIBLE);
            holder.nameText.setVisibility(View.INVISIBLE);
            holder.creditText.setVisibility(View.INVISIBLE);
            holder.firstSpinner.setVisibility(View.INVISIBLE);
            holder.secondSpinner.setVisibility(View.INVISIBLE);
            holder.gradeLabel.setVisibility(View.INVISIBLE);
            holder.examLogo.setVisibility(View.INVISIBLE);
            holder.actionButton.setVisibility(View.INVISIBLE);
            holder.termText.setVisibility(View.VISIBLE);
            // For a heading, the item's code field carries the term text.
            holder.termText.setText(item.code);
            holder.cardView.setCardBackgroundColor(activity.o().getColor(R.color.logo4));
        } else {
            holder.firstSpinner.setVisibility(View.VISIBLE);
            holder.secondSpinner.setVisibility(View.VISIBLE);
            holder.termText.setVisibility(View.INVISIBLE);
            holder.codeText.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.creditText.setVisibility(View.VISIBLE);
            holder.gradeLabel.setVisibility(View.VISIBLE);
            holder.examLogo.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.cardView.setCardBackgroundColor(activity.o().getColor(R.color.logo6));
            holder.codeText.setText(item.code);
            holder.nameText.setText(item.name);
            holder.creditText.setText(item.credits);
            // Setting the item's own adapter and saved position on each bind keeps a recycled row
            // from showing the previous item's choices.
            holder.firstSpinner.setAdapter(item.gradeOptions);
            holder.firstSpinner.setSelection(item.gradePosition);
            item.gradePosition = item.gradePosition;
            holder.secondSpinner.setAdapter(item.termOptions);
            holder.secondSpinner.setSelection(item.termPosition);
            item.termPosition = item.termPosition;
            // Listeners are replaced on every bind so they refer to the current item; only the
            // grade listener also receives the holder.
            holder.firstSpinner.setOnItemSelectedListener(new HomeGradeSpinnerListener(this, item, holder));
            holder.secondSpinner.setOnItemSelectedListener(new HomeTermSpinnerListener(this, item));
            holder.actionButton.setOnClickListener(new ExamButtonListener(item));
        }
    }

    @Override
    public int getItemCount() {
        // Headings and courses live in the same list, so both count as rows.
        return items.size();
    }
}
