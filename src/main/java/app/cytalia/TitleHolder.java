/*
 * ViewHolder for a section title row with an expand icon and title text; both fields start null.
 */
package app.cytalia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleHolder extends RecyclerView.ViewHolder {
    public ImageView expandIcon;
    public TextView titleText;

    public TitleHolder(View view) {
        super(view);
    }
}
