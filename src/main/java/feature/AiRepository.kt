package feature

import com.tormetix.module_core.base.BaseRepository
import service.ServiceApi

/** The AI module's repository, as its DI definitions name it. */
class AiRepository(val api: ServiceApi) : BaseRepository()
