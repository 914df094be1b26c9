/*
 * Builds TagPostListViewModel from the Context and three dependencies that Koin resolves from
 * constructor parameter types.
 */
package kr.fenmenix.app.di

import android.content.Context
import kr.fenmenix.app.post.ui.tag.TagPostListViewModel
import org.koin.core.definition.Definition

val TagSearchViewModelDefinition: Definition<TagPostListViewModel> = {
    TagPostListViewModel(
        get<Context>(),
        get(),
        get(),
        get()
    )
}
