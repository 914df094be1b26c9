/*
 * Builds EnableSettingViewModel from two constructor dependencies, each looked up in Koin by its
 * parameter type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.more.setpush.EnableSettingViewModel
import org.koin.core.definition.Definition

val PushSettingsPresenterDefinition: Definition<EnableSettingViewModel> = {
    EnableSettingViewModel(
        get(),
        get()
    )
}
