package answerweek

import app.core.SelfPracCalendarFragment

/** The practice calendar that the answer-record list belongs to; its rows open pages through it. */
class AnswerWeekListener(val fragment: SelfPracCalendarFragment)
