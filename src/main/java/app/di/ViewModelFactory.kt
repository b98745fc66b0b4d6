/*
 * Adapts a creating lambda to ViewModelProvider.Factory. create ignores modelClass and casts the
 * lambda's result, so callers must ask for the class the lambda makes.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates one kind of view model; screens pass it to ViewModelProvider.
 */
class ViewModelFactory<VM : ViewModel>(private val create: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}
