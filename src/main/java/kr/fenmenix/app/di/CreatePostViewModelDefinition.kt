/*
 * Builds CreatePostPresenter2 from the "post_cache" and "cut_cache" named bindings plus one
 * dependency resolved by type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.createpost.CreatePostPresenter2
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val CreatePostViewModelDefinition: Definition<CreatePostPresenter2> = {
    CreatePostPresenter2(
        get(named("post_cache")),
        get(named("cut_cache")),
        get()
    )
}
