package kr.fenmenix.app.di

import app.domain.usecase.AddedPostsUseCase
import app.domain.usecase.LoadPostsUseCase
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseListApi
import kr.fenmenix.app.t3.api.BaseReportApi
import kr.fenmenix.app.t3.api.BaseSearchApi
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.t3.api.PersonaApi
import kr.fenmenix.app.t3.api.SearchApi
import kr.fenmenix.app.t3.ui.home.HomeViewModel
import kr.fenmenix.app.t3.ui.block.TagRankingViewModel
import kr.fenmenix.app.t3.ui.more.MoreViewModel2
import kr.fenmenix.app.t3.ui.store.StoreListViewModel
import kr.fenmenix.app.t3.ui.store.StoreViewModel
import kr.fenmenix.app.post.ui.tag.TagPostViewModel
import kr.fenmenix.app.ui.userinfo.FollowListViewModel
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declaration order carries no meaning here: each definition resolves its dependencies only when
 * first requested, so HomeViewModel can use AccountApi even though AccountApi is declared further
 * down.
 */
val myModule: Module = module {
    // single builds one instance on the first request, and every later get returns that same
    // instance.
    single<CreateQueryApi>(definition = ContextDefinition)
    single<PersonaApi>(definition = FeatureDefinitionB)
    single<SearchApi>(definition = ManagerDefinition)
    single<BaseReportApi>(definition = ProviderDefinitionTwo)
    // factory builds a new view model on every request; only the single APIs are shared between
    // them.
    factory<TagPostViewModel>(definition = TagViewModelDefinition)
    factory<HomeViewModel>(definition = PresenterDefinition)
    factory<TagRankingViewModel>(definition = PresenterDefinitionTwo)
    factory<FollowListViewModel>(definition = UserInfoDefinition)
    factory<StoreViewModel>(definition = StoreViewModelDefinition)
    factory<MoreViewModel2>(definition = MoreViewModelDefinition)
    factory<StoreListViewModel>(definition = StoreDefinition)
    factory<UserInfoViewModel>(definition = UserInfoViewModelDefinition)
    factory<LoadPostsUseCase>(definition = RepositoryDefinition)
    factory<AddedPostsUseCase>(definition = RepositoryDefinitionTwo)
    single<AccountApi>(definition = ServiceDefinition)
    single<BaseListApi>(definition = ProviderDefinition)
    single<BaseSearchApi>(definition = SettingsDefinition)
}
