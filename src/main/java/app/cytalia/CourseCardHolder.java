/*
 * ViewHolder for a purchased course card, used by the default click branch; its six view fields
 * are still null when the constructor returns.
 */
package app.cytalia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CourseCardHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public TextView subjectText;
    public TextView studyStateText;
    public TextView statusText;
    public TextView subtitleText;
    public TextView titleText;

    public CourseCardHolder(View view) {
        super(view);
    }
}
