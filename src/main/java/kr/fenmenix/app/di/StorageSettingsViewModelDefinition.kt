/*
 * Koin definition that builds ClearCachePresenter from a single dependency resolved by its
 * parameter type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.more.storage.ClearCachePresenter
import org.koin.core.definition.Definition

val StorageSettingsViewModelDefinition: Definition<ClearCachePresenter> = {
    ClearCachePresenter(get())
}
