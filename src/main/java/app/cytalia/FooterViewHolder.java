/*
 * ViewHolder for a list footer row; it keeps no child view references.
 */
package app.cytalia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
