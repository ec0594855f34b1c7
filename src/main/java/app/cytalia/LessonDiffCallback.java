package app.cytalia;

import androidx.recyclerview.widget.DiffUtil;

import com.tormetix.module_core.net.LessonMixResp;

public final class LessonDiffCallback extends DiffUtil.ItemCallback<LessonMixResp.Lesson> {
    @Override
    public final boolean areContentsTheSame(LessonMixResp.Lesson obj, LessonMixResp.Lesson obj2) {
        LessonMixResp.Lesson lesson = (LessonMixResp.Lesson) obj;
        LessonMixResp.Lesson lesson2 = (LessonMixResp.Lesson) obj2;
        // Only study percent, studied, locked and bought state are compared, so title or cover
        // changes are not seen.
        return lesson.getStudyPercent() == lesson2.getStudyPercent() && lesson.isStudy() == lesson2.isStudy() && lesson.isLock() == lesson2.isLock() && lesson.getLessonIsBuy() == lesson2.getLessonIsBuy();
    }

    @Override
    public final boolean areItemsTheSame(LessonMixResp.Lesson obj, LessonMixResp.Lesson obj2) {
        LessonMixResp.Lesson lesson = (LessonMixResp.Lesson) obj;
        LessonMixResp.Lesson lesson2 = (LessonMixResp.Lesson) obj2;
        // Matches on id and lesson type together. For example, id 10 with type 2 and id 11 with
        // type 1 are different lessons.
        return lesson.getId() == lesson2.getId() && lesson.getLessonType() == lesson2.getLessonType();
    }
}
