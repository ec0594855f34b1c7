/*
 * ViewHolder for a placeholder row; it keeps no child view references.
 */
package app.cytalia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
