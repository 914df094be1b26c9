/*
 * Koin definition that builds CreatePostViewModel2. Its arguments are positional, so their order
 * must match the constructor's parameters.
 */
package kr.fenmenix.app.di

import android.content.Context
import kr.fenmenix.app.ui.createpost.CreatePostViewModel2
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val CreatePostEditorDefinition: Definition<CreatePostViewModel2> = {
    CreatePostViewModel2(
        get<Context>(),
        get(named("post_cache")),
        get(named("post_data")),
        get(named("cut_cache")),
        get(named("cut_data")),
        get(),
        get()
    )
}
