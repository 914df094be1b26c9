/*
 * Builds the Koin module that wires the app's object graph. Shared clients, repositories and API
 * facades are registered with single, so each is built on its first request and then reused. Use
 * cases, presenters and view models are registered with factory, so every request builds a new
 * one. Most entries hand construction to a separate definition object whose invoke pulls its own
 * dependencies from the scope by type, so a screen's request for a view model resolves down
 * through the APIs to the AppSync repository and the other clients. Where one type is registered
 * more than once, named qualifiers keep the entries apart.
 */
package kr.fenmenix.app.di

import app.appsync.AppConfig
import app.appsync.AppSyncRepository
import app.appsync.AuthApiClient
import app.appsync.AwsClientManager
import app.appsync.ImageUploader
import app.auth.InboxSettingRepository
import app.auth.LoginProvider
import app.core.threading.SchedulerProvider
import app.domain.usecase.AddedPostsUseCase
import app.domain.usecase.BackgroundImageUseCase
import app.domain.usecase.CreatePostUseCase
import app.domain.usecase.DeleteUserUseCase
import app.domain.usecase.FederatedSignOutUseCase
import app.domain.usecase.FederatedSignUpUseCase
import app.domain.usecase.FollowUseCase
import app.domain.usecase.GalleryImageUseCase
import app.domain.usecase.LoadPostsUseCase
import app.domain.usecase.LoadUserUseCase
import app.domain.usecase.PickImageUseCase
import app.domain.usecase.SignInIdUseCase
import app.domain.usecase.SignOutUseCase
import app.domain.usecase.SocialSignInUseCase
import app.domain.usecase.UnlinkUseCase
import app.domain.usecase.UpdatePushTokenUseCase
import app.domain.usecase.VoteCommentUseCase
import app.domain.usecase.VotePostUseCase
import app.engine.PaiEngine
import com.bumptech.glide.RequestManager
import kr.fenmenix.app.core.ui.MainViewModel
import kr.fenmenix.app.core.ui.PostSharePresenter
import kr.fenmenix.app.core.ui.auth.LoginPromptViewModel
import kr.fenmenix.app.core.ui.auth.LoginViewModel
import kr.fenmenix.app.core.ui.auth.RedirectViewModel
import kr.fenmenix.app.core.ui.auth.SignUpProfileViewModel
import kr.fenmenix.app.core.ui.auth.TermAgreeViewModel
import kr.fenmenix.app.model.LoginProvider as SnsType
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.t3.api.BaseItemApi
import kr.fenmenix.app.t3.api.BaseListApi
import kr.fenmenix.app.t3.api.BaseReportApi
import kr.fenmenix.app.t3.api.BaseSearchApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.ItemApi
import kr.fenmenix.app.t3.api.PagedItemApi
import kr.fenmenix.app.t3.api.PersonaApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.t3.api.QueryApi
import kr.fenmenix.app.t3.api.QueryListApi
import kr.fenmenix.app.t3.api.SearchApi
import kr.fenmenix.app.t3.api.TermsApi
import kr.fenmenix.app.t3.ui.block.FollowAlertViewModel
import kr.fenmenix.app.t3.ui.block.PersonaViewModel
import kr.fenmenix.app.t3.ui.block.PostDetailViewModel
import kr.fenmenix.app.t3.ui.block.PostListViewModel as HomePostListViewModel
import kr.fenmenix.app.t3.ui.block.UserPostsViewModel
import kr.fenmenix.app.t3.ui.feed.PostFeedViewModelImpl
import kr.fenmenix.app.t3.ui.feed.PostListPresenter
import kr.fenmenix.app.t3.ui.home.HomeViewModel
import kr.fenmenix.app.t3.ui.home.HomeViewModel2
import kr.fenmenix.app.t3.ui.block.TagRankingViewModel
import kr.fenmenix.app.t3.ui.more.MoreViewModel
import kr.fenmenix.app.t3.ui.more.MoreViewModel2
import kr.fenmenix.app.t3.ui.more.account.AccountPresenter
import kr.fenmenix.app.t3.ui.more.faq.FaqViewModel
import kr.fenmenix.app.t3.ui.more.notice.NoticeDetailViewModel
import kr.fenmenix.app.t3.ui.more.notice.NoticeListViewModel
import kr.fenmenix.app.t3.ui.more.setpush.EnableSettingViewModel
import kr.fenmenix.app.t3.ui.more.setpush.PushSettingViewModel
import kr.fenmenix.app.t3.ui.more.storage.ClearCachePresenter
import kr.fenmenix.app.t3.ui.more.term.TermHistoryViewModel
import kr.fenmenix.app.t3.ui.notification.AlertsViewModel
import kr.fenmenix.app.t3.ui.notification.NotificationListViewModel
import kr.fenmenix.app.t3.ui.search.RecommendViewModel
import kr.fenmenix.app.t3.ui.search.SearchBarViewModel
import kr.fenmenix.app.t3.ui.search.SearchViewModel
import kr.fenmenix.app.t3.ui.store.StoreItemViewModel
import kr.fenmenix.app.t3.ui.store.StoreListViewModel
import kr.fenmenix.app.t3.ui.store.StoreViewModel
import kr.fenmenix.app.post.ui.tag.TagPostListViewModel
import kr.fenmenix.app.post.ui.tag.TagPostViewModel
import kr.fenmenix.app.post.ui.tag.TagPostViewModel2
import kr.fenmenix.app.post.ui.tag.TagPostViewModel3
import kr.fenmenix.app.ui.createpost.CreateCutViewModel
import kr.fenmenix.app.ui.createpost.CreatePostPresenter
import kr.fenmenix.app.ui.createpost.CreatePostPresenter2
import kr.fenmenix.app.ui.createpost.CreatePostViewModel
import kr.fenmenix.app.ui.createpost.CreatePostViewModel2
import kr.fenmenix.app.ui.createpost.GalleryViewModel
import kr.fenmenix.app.ui.createpost.PictureCropViewModel
import kr.fenmenix.app.ui.createpost.PictureSelectViewModel
import kr.fenmenix.app.ui.post.CommentViewModel
import kr.fenmenix.app.ui.post.CommentViewModel2
import kr.fenmenix.app.ui.post.CutEditPresenter
import kr.fenmenix.app.ui.post.CutViewModel
import kr.fenmenix.app.ui.post.PostDetailPresenter
import kr.fenmenix.app.ui.post.ReplyPresenter
import kr.fenmenix.app.ui.userinfo.FollowListViewModel
import kr.fenmenix.app.ui.userinfo.PostListViewModel
import kr.fenmenix.app.ui.userinfo.ProfileViewModel
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel2
import kr.fenmenix.app.ui.userinfo.UserPostViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each entry is keyed by its type plus an optional qualifier, and an unqualified get<T>() only
 * matches the entry for T that has no qualifier.
 */
val myModule: Module = module {
    // Each definition object is a Function2<Scope, DefinitionParameters, T>, which Koin calls as
    // its Scope.(DefinitionParameters) -> T lambda. The entry is found by the type argument in
    // angle brackets, not by the object's name.
    single<AppConfig>(definition = SocialServiceFactory)
    single<SchedulerProvider>(definition = AppConfigSingleton)
    single<AwsClientManager>(definition = ServiceHubDefinition)
    single<AppSyncRepository>(definition = AppSyncServiceDefinition)
    single<ImageUploader>(definition = StorageServiceDefinition)
    single<AuthApiClient>(definition = AuthApiServiceDefinition)
    // Because this is a factory, every injection of RequestManager gets a newly built one rather
    // than a shared instance.
    factory<RequestManager>(definition = GlideRequestManagerDefinition)
    // One engine serves both names.
    single<PaiEngine>(named("pai_single"), definition = ContextHelperDefinition)
    // If pai_preview is requested first, the engine is still built under pai_single through
    // ContextHelperDefinition. After that, both names return the same object, whichever one was
    // asked for first.
    single<PaiEngine>(named("pai_preview")) { get<PaiEngine>(named("pai_single")) }
    // All four login providers share one type, so each is keyed by its enum constant's name, for
    // example the string KAKAO. A caller must pass the same named(SnsType.X.name) qualifier,
    // because a plain get<LoginProvider>() matches none of them and Koin throws.
    single<LoginProvider>(named(SnsType.KAKAO.name), definition = DefaultAuthClientFactory)
    single<LoginProvider>(named(SnsType.NAVER.name), definition = DefaultLoginClientFactory)
    single<LoginProvider>(named(SnsType.FACEBOOK.name), definition = FacebookAuthProviderFactory)
    single<LoginProvider>(named(SnsType.GOOGLE.name), definition = GoogleAuthProviderFactory)
    // The unqualified PostApi is the one that definitions asking by type alone receive, such as
    // LoadPostsUseCase and TagRankingViewModel.
    single<PostApi>(definition = AuthServiceFactory)
    // post_cache is a second, separate PostApi instance built by PreferenceStoreSingleton.
    // UserInfoViewModelDefinition asks for it by this exact qualifier, so renaming it here breaks
    // that lookup.
    single<PostApi>(named("post_cache"), definition = PreferenceStoreSingleton)
    // post_data is an alias whose lambda returns the unqualified PostApi.
    // get<PostApi>(named("post_data")) and get<PostApi>() therefore give the same object, while
    // post_cache stays distinct.
    single<PostApi>(named("post_data")) { get<PostApi>() }
    single<BaseSubscriptionApi>(definition = MergedServiceSingleton)
    single<BaseSubscriptionApi>(named("cut_cache"), definition = ContextRepositorySingleton)
    // The BaseSubscriptionApi entries follow the same pattern: cut_cache is its own instance, and
    // cut_data returns the unqualified one.
    single<BaseSubscriptionApi>(named("cut_data")) { get<BaseSubscriptionApi>() }
    single<FollowApi>(definition = SingleRepositoryProvider)
    single<QueryApi>(definition = SingleApiProvider)
    single<PagedItemApi>(definition = SingleServiceProvider)
    single<ItemApi>(definition = SingleStoreProvider)
    single<CashPointApi>(definition = SinglePointProvider)
    // bind adds InboxSettingRepository as a second lookup type for this same single.
    // get<InboxSettingRepository>() returns the instance that get<BaseItemApi>() returns, and only
    // one is built.
    single<BaseItemApi>(definition = SingleCacheProvider) bind InboxSettingRepository::class
    single<TermsApi>(definition = SingleSessionProvider)
    single<QueryListApi>(definition = SingleUseCaseProvider)
    single<BaseCrudApi>(definition = CommentRepositorySingleton)
    single<CreateQueryApi>(definition = ContextDefinition)
    single<PersonaApi>(definition = FeatureDefinitionB)
    single<SearchApi>(definition = ManagerDefinition)
    single<BaseReportApi>(definition = ProviderDefinitionTwo)
    // From here on, most entries are factories: each injection builds a fresh view model, use case
    // or presenter, while the singles they depend on are shared among them.
    factory<TagPostViewModel>(definition = TagEditViewModelDefinition)
    // As an example, get<HomeViewModel>() calls PresenterDefinition, which resolves seven
    // dependencies. On the first such call, singles such as the BlockRepository behind BaseListApi
    // are created and kept. A second get builds only a new HomeViewModel.
    factory<HomeViewModel>(definition = PresenterDefinition)
    factory<TagRankingViewModel>(definition = PresenterDefinitionTwo)
    factory<FollowListViewModel>(definition = UserInfoDefinition)
    factory<StoreViewModel>(definition = StoreViewModelDefinition)
    factory<MoreViewModel2>(definition = MoreViewModelDefinition)
    factory<StoreListViewModel>(definition = StoreDefinition)
    factory<UserInfoViewModel>(definition = UserInfoViewModelDefinition)
    // Use cases are factories too, so two consumers never share one, yet each new LoadPostsUseCase
    // still receives the shared unqualified PostApi.
    factory<LoadPostsUseCase>(definition = RepositoryDefinition)
    factory<AddedPostsUseCase>(definition = RepositoryDefinitionTwo)
    factory<FollowUseCase>(definition = BoardServiceDefinition)
    factory<UpdatePushTokenUseCase>(definition = CutServiceDefinition)
    factory<DeleteUserUseCase>(definition = DeleteUserUseCaseFactory)
    factory<SignInIdUseCase>(definition = CommentRepositoryFactory)
    factory<LoadUserUseCase>(definition = FeedRepositoryFactory)
    factory<VoteCommentUseCase>(definition = ListRepositoryFactory)
    factory<VotePostUseCase>(definition = RepositoryFactory)
    factory<FederatedSignUpUseCase>(definition = LoginHandlerFactory)
    factory<FederatedSignOutUseCase>(definition = RecentSearchHandlerFactory)
    factory<SignOutUseCase>(definition = SocialAuthCallbackFactory)
    factory<SocialSignInUseCase>(definition = SocialAuthProcessorFactory)
    factory<UnlinkUseCase>(definition = SocialAuthTokenFactory)
    factory<GalleryImageUseCase>(definition = LocalNotificationStoreDefinition)
    factory<PickImageUseCase>(definition = NotificationStoreDefinition)
    factory<BackgroundImageUseCase>(definition = SyncStoreDefinition)
    factory<CreatePostUseCase>(definition = PostSyncStoreDefinition)
    factory<TermAgreeViewModel>(definition = AuthFormFactory)
    factory<RedirectViewModel>(definition = AuthViewModelFactory)
    factory<SignUpProfileViewModel>(definition = LoginViewModelFactory)
    factory<LoginViewModel>(definition = SocialLoginFactory)
    factory<LoginPromptViewModel>(definition = LoginViewModelDefinition)
    factory<MainViewModel>(definition = SettingsViewModelFactory)
    factory<PostSharePresenter>(definition = MainViewModelDefinition)
    factory<HomeViewModel2>(definition = HomeScreenFactory)
    factory<PostListPresenter>(definition = ScreenXViewModelDefinition)
    factory<PostFeedViewModelImpl>(definition = ScreenVViewModelDefinition)
    factory<PersonaViewModel>(definition = RecentSearchViewModelFactory)
    factory<HomePostListViewModel>(definition = SearchPageFactory)
    factory<PostDetailViewModel>(definition = HomeTabFactory)
    factory<FollowAlertViewModel>(definition = ListViewModelFactory)
    factory<UserPostsViewModel>(definition = DetailViewModelFactory)
    factory<PostDetailPresenter>(definition = PostViewModelDefinition)
    factory<CutViewModel>(definition = PostDetailFactory)
    factory<CommentViewModel>(definition = PostEditFactory)
    factory<CommentViewModel2>(definition = PostScreenFactory)
    factory<ReplyPresenter>(definition = PostDetailFactory2)
    factory<CutEditPresenter>(definition = PostViewModelFactory)
    factory<UserInfoViewModel2>(definition = UserInfoViewModelFactory)
    factory<UserPostViewModel>(definition = UserInfoViewModelDefinition2)
    factory<ProfileViewModel>(definition = UserInfoFactory)
    factory<PostListViewModel>(definition = UserInfoPostViewModelDefinition)
    // Here each get() takes its type from the matching TagPostViewModel2 constructor parameter, so
    // each of those three types needs an unqualified entry. A type whose only entries are named,
    // such as LoginProvider, would fail to resolve.
    factory<TagPostViewModel2> { TagPostViewModel2(get(), get(), get()) }
    factory<TagPostViewModel3>(definition = TagViewModelFactory)
    factory<TagPostListViewModel>(definition = TagSearchViewModelDefinition)
    factory<CreatePostPresenter>(definition = CreatePostFactory2)
    factory<CreatePostPresenter2>(definition = CreatePostViewModelDefinition)
    factory<CreatePostViewModel>(definition = CreatePostViewModelDefinition2)
    factory<CreatePostViewModel2>(definition = CreatePostEditorDefinition)
    factory<CreateCutViewModel>(definition = CreatePostFormFactory)
    factory<GalleryViewModel>(definition = CreatePostAdFactory)
    factory<PictureSelectViewModel>(definition = CreatePostItemViewModelDefinition)
    factory<PictureCropViewModel>(definition = CreatePostFactory)
    factory<SearchBarViewModel>(definition = SearchViewModelFactory)
    factory<SearchViewModel>(definition = SearchHistoryViewModelFactory)
    factory<RecommendViewModel>(definition = SearchResultViewModelFactory)
    factory<StoreItemViewModel>(definition = StoreViewModelFactory)
    factory<AlertsViewModel>(definition = NotificationViewModelFactory)
    factory<NotificationListViewModel>(definition = NotificationViewModelDefinition)
    factory<MoreViewModel>(definition = MoreViewModelFactory)
    factory<AccountPresenter>(definition = AccountViewModelFactory)
    factory<PushSettingViewModel>(definition = SetPushViewModelDefinition)
    factory<EnableSettingViewModel>(definition = PushSettingsPresenterDefinition)
    factory<NoticeListViewModel>(definition = NoticeViewModelDefinition)
    factory<NoticeDetailViewModel>(definition = NoticeViewModelDefinition2)
    factory<FaqViewModel>(definition = FaqViewModelDefinition)
    factory<TermHistoryViewModel>(definition = TermViewModelDefinition)
    factory<ClearCachePresenter>(definition = StorageSettingsViewModelDefinition)
    // These three singles are declared after factories that use them; HomeViewModel, for instance,
    // needs AccountApi and BaseListApi. This works because definitions run only when a get
    // happens, after the whole module is loaded.
    single<AccountApi>(definition = ServiceDefinition)
    single<BaseListApi>(definition = ProviderDefinition)
    single<BaseSearchApi>(definition = SettingsDefinition)
}
