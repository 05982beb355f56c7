/*
 * Loads the acknowledgement list from a bundled asset once, when the view model is created, and
 * exposes it as LiveData. The state flow starts at null and filterNotNull hides that value, so
 * observers get nothing until loading has finished.
 */
package com.lanrotro.plantix.social

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okio.buffer
import okio.source

class AcknowledgementViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null means not loaded yet, which is kept apart from an empty list, the result of a failed
     * load.
     */
    private val acknowledgementsStateFlow = MutableStateFlow<List<Acknowledgement>?>(null)

    internal val acknowledgements: LiveData<List<Acknowledgement>> = acknowledgementsStateFlow
        .filterNotNull()
        .asLiveData(
            context = viewModelScope.coroutineContext
        )

    init {
        viewModelScope.launch {
            acknowledgementsStateFlow.emit(loadAcknowledgements())
        }
    }

    private fun loadAcknowledgements(): List<Acknowledgement> {
        return try {
            // use closes the buffered asset stream whether parsing returns or throws.
            getApplication<Application>().assets.open(ASSETS_AFL_FILENAME).source().buffer().use {
                val moshi: Moshi = Moshi.Builder().build()
                val listType = Types.newParameterizedType(
                    List::class.java,
                    Acknowledgement::class.java
                )
                val adapter: JsonAdapter<List<Acknowledgement>> = moshi.adapter(listType)
                adapter.fromJson(it)!!
            }
        } catch (exception: IOException) {
            // Any IOException, such as a missing asset, yields an empty list, which passes
            // filterNotNull and still reaches observers.
            emptyList()
        }
    }

    companion object {
        const val ASSETS_AFL_FILENAME = "acknowledgement.json"
    }
}
