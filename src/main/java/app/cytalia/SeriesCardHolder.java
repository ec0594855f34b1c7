/*
 * ViewHolder for the recent study card, the kind 0 cast in CourseCardClickListener; its six view
 * fields are null until assigned.
 */
package app.cytalia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SeriesCardHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView coverImage;
    public TextView studyStateText;
    public TextView subjectText;
    public TextView subtitleText;
    public TextView titleText;

    public SeriesCardHolder(View view) {
        super(view);
    }
}
