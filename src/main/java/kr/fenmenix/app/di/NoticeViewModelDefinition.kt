/*
 * Builds NoticeListViewModel from the Context and two more dependencies resolved by their
 * constructor parameter types.
 */
package kr.fenmenix.app.di

import android.content.Context
import kr.fenmenix.app.t3.ui.more.notice.NoticeListViewModel
import org.koin.core.definition.Definition

val NoticeViewModelDefinition: Definition<NoticeListViewModel> = {
    NoticeListViewModel(
        get<Context>(),
        get(),
        get()
    )
}
