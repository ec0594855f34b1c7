package app.net.dispatch

import com.tormetix.huanke.net.CheckCodeRequest

class CheckCodeCall
constructor(private val repository: AppRepository, private val username: String,
            private val password: String, private val account: Int) {
    // Arguments go to CheckCodeRequest positionally; the result is typed Any, so callers must
    // cast.
    suspend operator fun invoke(): Any = repository.api.checkVcode(CheckCodeRequest(username, password, account))
}
