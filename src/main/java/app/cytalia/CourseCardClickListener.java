/*
 * Handles a tap on a course card in the study center list. It reads the holder's adapter position
 * and ignores the tap if that position is -1. Otherwise it logs a click event with a section_kind
 * label and stores true under IF_STUDY_CENTER_NEED_REFRESH. It then uses the position to pick the
 * item from the items list of the navigator's host, which is cast to CytaLiaFragment, and acts on
 * that item. The position doubles as an index into fragment.items, so that list must line up with
 * the adapter's positions. The holder must be the class that matches kind, or the cast throws.
 */
package app.cytalia;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem;
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity;
import com.tormetix.module_core.utils.KVUtil;
import com.tormetix.module_core.utils.hktrack.HKTrackPage;
import com.tormetix.module_core.utils.hktrack.SlsLogManager;

import cytalia.CytaLiaFragment;
import cytalia.navigation.CourseCardNavigator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import studycenter.CytaLiaViewModel;

// Click handler for course cards: kind 0 is the recent study card, 1 the trial camp card, any other the purchased course card.
public final class CourseCardClickListener implements Function1<Object, Object> {
    public final RecyclerView.ViewHolder holder;
    public final CourseListAdapter adapter;
    /**
     * Chosen at construction; picks both the branch and the holder cast: 0 casts to
     * SeriesCardHolder, 1 to GradeCardHolder, anything else to CourseCardHolder.
     */
    public final int kind;

    public CourseCardClickListener(RecyclerView.ViewHolder holder, CourseListAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int position = ((SeriesCardHolder) this.holder).getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, which a holder reports when it is not bound to
                // an adapter position. The tap then only returns Unit, with no log and no
                // navigation.
                if (position != -1) {
                    CourseCardNavigator navigator = this.adapter.navigator;
                    SlsLogManager.INSTANCE.addLog("click_course_card_study_center",
                            MapsKt.mapOf(new Pair<>("section_kind", "\u6700\u8fd1\u5b66\u4e60")));
                    // The flag is written before any navigation, even when newestType below leads
                    // to no action.
                    KVUtil.INSTANCE.put("IF_STUDY_CENTER_NEED_REFRESH", Boolean.TRUE);
                    CytaLiaFragment fragment = (CytaLiaFragment) navigator.host;
                    CustomCytaLiaListItem item = (CustomCytaLiaListItem) fragment.items.get(position);
                    int newestType = item.getExtra_NewestType();
                    // newestType 0 requests new lesson info and 1 opens the trial course. Any
                    // other value does nothing beyond the log and the flag.
                    if (newestType != 0) {
                        if (newestType == 1) {
                            fragment.openTrialCourse(item);
                        }
                    } else {
                        CytaLiaViewModel viewModel = fragment.getViewModel();
                        Integer originID = item.getOriginID();
                        // A null origin ID falls back to 0, so getNewLessonInfo always receives an
                        // int.
                        int originId = originID != null ? originID.intValue() : 0;
                        viewModel.getNewLessonInfo(originId);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int position = ((GradeCardHolder) this.holder).getBindingAdapterPosition();
                if (position != -1) {
                    CourseCardNavigator navigator = this.adapter.navigator;
                    SlsLogManager manager = SlsLogManager.INSTANCE;
                    manager.addLog("click_course_card_study_center",
                            MapsKt.mapOf(new Pair<>("section_kind", "\u4f53\u9a8c\u8425")));
                    // Only the trial camp branch also records a SERIES_TRAIL page log, with
                    // entrance study_center.
                    manager.addPageLog(HKTrackPage.SERIES_TRAIL, MapsKt.mapOf(new Pair<>("entrance", "study_center")));
                    KVUtil.INSTANCE.put("IF_STUDY_CENTER_NEED_REFRESH", Boolean.TRUE);
                    CytaLiaFragment fragment = (CytaLiaFragment) navigator.host;
                    fragment.openTrialCourse((CustomCytaLiaListItem) fragment.items.get(position));
                }
                return Unit.INSTANCE;
            }
            default: {
                int position = ((CourseCardHolder) this.holder).getBindingAdapterPosition();
                if (position != -1) {
                    CourseCardNavigator navigator = this.adapter.navigator;
                    SlsLogManager.INSTANCE.addLog("click_course_card_study_center",
                            MapsKt.mapOf(new Pair<>("section_kind", "\u5df2\u8d2d\u4e70\u6b63\u8bfe")));
                    KVUtil.INSTANCE.put("IF_STUDY_CENTER_NEED_REFRESH", Boolean.TRUE);
                    CytaLiaFragment fragment = (CytaLiaFragment) navigator.host;
                    CustomCytaLiaListItem item = (CustomCytaLiaListItem) fragment.items.get(position);
                    // The detail screen receives its grade, subject and series ids, title and
                    // description only through these extras.
                    Intent intent = new Intent(fragment.getActivity(), StudySeriesDetailActivity.class);
                    intent.putExtra("STUDY_CENTER_NORMAL_GRADE_ID", item.getExtra_GradeId());
                    intent.putExtra("STUDY_CENTER_NORMAL_SUBJECT_ID", item.getExtra_SubjectId());
                    intent.putExtra("STUDY_CENTER_NORMAL_SERIES_ID", item.getExtra_SeriesId());
                    intent.putExtra("STUDY_CENTER_NORMAL_TITLE", item.getTitle());
                    intent.putExtra("STUDY_CENTER_NORMAL_DESC", item.getExtra_Desc());
                    // Started from the fragment, not the activity, so the fragment's startActivity
                    // handles the launch.
                    fragment.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
