/*
 * ViewHolder wrapping a basic card's view; it keeps no child view references.
 */
package app.cytalia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BasicCardViewHolder extends RecyclerView.ViewHolder {
    public BasicCardViewHolder(View view) {
        super(view);
    }
}
