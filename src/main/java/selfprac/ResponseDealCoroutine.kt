package selfprac

/** Builds the request that loads a week's practice list into the view model's response state. */
fun responseDealCoroutine(
  viewModel: WeekRecordViewModel,
  startTime: String,
  endTime: String
): suspend () -> Unit = {
  val respStateData = viewModel.respStateData
  val repository = viewModel.repository
  repository.dealResp(practiceListWeekCoroutine(repository, startTime, endTime), respStateData)
}
