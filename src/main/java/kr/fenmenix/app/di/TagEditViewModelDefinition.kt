/*
 * Builds TagPostViewModel from the Context and five dependencies inferred by type. The argument
 * order must follow the constructor's parameters.
 */
package kr.fenmenix.app.di

import android.content.Context
import kr.fenmenix.app.post.ui.tag.TagPostViewModel
import org.koin.core.definition.Definition

val TagEditViewModelDefinition: Definition<TagPostViewModel> = {
    TagPostViewModel(
        get<Context>(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
