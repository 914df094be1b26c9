/*
 * Creates PostSharePresenter from the Context plus three dependencies that Koin infers from the
 * constructor's parameter types.
 */
package kr.fenmenix.app.di

import android.content.Context
import kr.fenmenix.app.core.ui.PostSharePresenter
import org.koin.core.definition.Definition

val MainViewModelDefinition: Definition<PostSharePresenter> = {
    PostSharePresenter(
        get<Context>(),
        get(),
        get(),
        get()
    )
}
