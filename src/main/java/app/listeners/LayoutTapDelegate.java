package app.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutTapDelegate implements View.OnClickListener {
    public final ConstraintLayout layout;

    public LayoutTapDelegate(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.callOnClick();
    }
}
