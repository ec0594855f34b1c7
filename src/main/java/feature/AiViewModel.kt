package feature

import com.tormetix.module_core.base.BaseViewModel

/** The AI module's view model, as its DI definition builds it. */
class AiViewModel : BaseViewModel()
