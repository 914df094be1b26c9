/*
 * Builds PushSettingViewModel from the Context plus two dependencies resolved from its
 * constructor's parameter types.
 */
package kr.fenmenix.app.di

import android.content.Context
import kr.fenmenix.app.t3.ui.more.setpush.PushSettingViewModel
import org.koin.core.definition.Definition

val SetPushViewModelDefinition: Definition<PushSettingViewModel> = {
    PushSettingViewModel(
            get<Context>(),
            get(),
            get()
    )
}
