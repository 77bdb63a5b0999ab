package app.util2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object NavUtil {
    /** Starts the view model's coroutine scope, which its loaders then run in. */
    fun register(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
