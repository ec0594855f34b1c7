package app.cytalia;

import androidx.recyclerview.widget.DiffUtil;

import com.tormetix.module_core.net.LessonMixResp;

public final class LessonDiffCallback extends DiffUtil.ItemCallback<LessonMixResp.Lesson> {
    @Override
    public final boolean areContentsTheSame(LessonMixResp.Lesson oldItem, LessonMixResp.Lesson newItem) {
        // Only study percent, studied, locked and bought state are compared, so title or cover
        // changes are not seen.
        return oldItem.getStudyPercent() == newItem.getStudyPercent() && oldItem.isStudy() == newItem.isStudy() && oldItem.isLock() == newItem.isLock() && oldItem.getLessonIsBuy() == newItem.getLessonIsBuy();
    }

    @Override
    public final boolean areItemsTheSame(LessonMixResp.Lesson oldItem, LessonMixResp.Lesson newItem) {
        // Matches on id and lesson type together. For example, id 10 with type 2 and id 11 with
        // type 1 are different lessons.
        return oldItem.getId() == newItem.getId() && oldItem.getLessonType() == newItem.getLessonType();
    }
}
