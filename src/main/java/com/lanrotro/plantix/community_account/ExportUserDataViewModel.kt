/*
 * Starts an export of the signed-in user's data to a given email by invoking a Firebase callable
 * function. The function receives the user id and the email. Each call to requestAccountDataExport
 * creates its own one-shot result, exposed as LiveData. That result is true once the call is made
 * and false when no user is signed in.
 */
package com.lanrotro.plantix.community_account

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.functions.FirebaseFunctions
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class ExportUserDataViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val getUserId: GetUserIdUseCase
) : ViewModel() {

    fun requestAccountDataExport(email: String): LiveData<Boolean> {
        // Null marks "not decided yet" and is filtered out, so observers only ever get the final
        // true or false.
        val result = MutableStateFlow<Boolean?>(null)
        viewModelScope.launch {
            val userIsSignedIn = userRepository.authenticationState is SignedIn
            if (userIsSignedIn) {
                val functions = FirebaseFunctions.getInstance()
                // The callable's task is not awaited, so true follows as soon as the request is
                // sent, whatever the server answers.
                requestData(functions, getUserId(), email)
                result.emit(true)
            } else {
                result.emit(false)
            }
        }
        // Collection runs in viewModelScope's context, tying the result's lifetime to this view
        // model.
        return result.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    private fun requestData(
        functions: FirebaseFunctions,
        userId: String,
        email: String
    ) {
        val data = HashMap<String, String?>()
        data["userId"] = userId
        data["email"] = email
        functions
            .getHttpsCallable("userData-getUserData")
            .call(data)
    }
}
