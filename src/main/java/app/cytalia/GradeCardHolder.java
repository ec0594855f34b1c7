/*
 * ViewHolder for the trial camp card, the kind 1 cast in CourseCardClickListener; its five view
 * fields are null after construction.
 */
package app.cytalia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GradeCardHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public TextView subjectText;
    public TextView studyStateText;
    public TextView subtitleText;
    public TextView titleText;

    public GradeCardHolder(View view) {
        super(view);
    }
}
