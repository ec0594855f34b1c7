package selfprac

/** Builds the API call for a week's practice list. */
fun practiceListWeekCoroutine(
  repository: WeekRecordRepository,
  startTime: String,
  endTime: String
) = suspend {
  // The API call runs only when the returned suspend lambda is invoked.
  repository.api.getPracticeListWeek(startTime, endTime)
}
