/*
 * ViewHolder for one lesson row. Its fields refer to the cover, the lock and play icons, the
 * progress display, the title and the badge views. The constructor only passes the view to the
 * superclass, so every field stays null until it is set.
 */
package app.cytalia;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class LessonViewHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView coverImage;
    public RelativeLayout container;
    public ImageView lockIcon;
    public ImageView playIcon;
    public TextView percentText;
    public TextView studyStateText;
    public ProgressBar progressBar;
    public TextView titleText;
    public ImageView badgeImage;

    public LessonViewHolder(View view) {
        super(view);
    }
}
