/*
 * Koin definition that builds LoginPromptViewModel from two constructor arguments, each resolved
 * by its parameter type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.auth.LoginPromptViewModel
import org.koin.core.definition.Definition

val LoginViewModelDefinition: Definition<LoginPromptViewModel> = {
    LoginPromptViewModel(get(), get())
}
