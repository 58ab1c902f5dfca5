/*
 * Forwards a click on any view to the wrapped ConstraintLayout through callOnClick, so the
 * layout's own click listener runs and the clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutClickDelegate implements View.OnClickListener {
    public final ConstraintLayout layout;

    public LayoutClickDelegate(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.callOnClick();
    }
}
