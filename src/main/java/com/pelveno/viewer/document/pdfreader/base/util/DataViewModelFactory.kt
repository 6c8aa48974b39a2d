/*
 * Builds each requested ViewModel by reflection, calling its constructor that takes one
 * DataRepository and passing the result of DataRepository.getInstance for the held context.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DataViewModelFactory(val context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            // If no such constructor exists, getConstructor throws NoSuchMethodException, which
            // neither catch handles.
            modelClass.getConstructor(DataRepository::class.java).newInstance(
                DataRepository.getInstance(context)
            )
        } catch (e: java.lang.InstantiationException) {
            throw RuntimeException(e.message + " InstantiationException")
        } catch (e: IllegalArgumentException) {
            throw RuntimeException(e.message + " IllegalArgumentException")
        }
    }

}
