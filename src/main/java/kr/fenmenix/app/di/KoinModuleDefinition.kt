/*
 * Fills a Koin module by hand: invoking this object with a Module builds one BeanDefinition per
 * class and saves it into that module's root scope. Each definition has four parts. The first is a
 * class, plus a string qualifier where several definitions share one class. The second is a lambda
 * that calls the class's no-argument constructor. The third is a Kind: Single for the config,
 * engine, scheduler, API, data-source, login-provider and client objects, and Factory for the view
 * models, presenters, use cases and the Glide RequestManager. The lambdas only build objects when
 * Koin resolves that definition, so this must run before any lookup of these classes.
 */
package kr.fenmenix.app.di

import app.auth.LoginProvider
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
import app.core.threading.SchedulerProvider
import app.appsync.AppConfig
import app.appsync.AppSyncRepository
import app.appsync.AuthApiClient
import app.appsync.AwsClientManager
import app.appsync.ImageUploader
import app.engine.PaiEngine
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseItemApi
import kr.fenmenix.app.t3.api.BaseListApi
import kr.fenmenix.app.t3.api.BaseReportApi
import kr.fenmenix.app.t3.api.BaseSearchApi
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.ItemApi
import kr.fenmenix.app.t3.data.api.LocalDataSource
import kr.fenmenix.app.t3.api.PagedItemApi
import kr.fenmenix.app.t3.api.PersonaApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.t3.api.QueryApi
import kr.fenmenix.app.t3.api.QueryListApi
import kr.fenmenix.app.t3.api.SearchApi
import kr.fenmenix.app.t3.api.TermsApi
import kr.fenmenix.app.model.LoginProvider as SnsType
import kr.fenmenix.app.core.ui.MainViewModel
import kr.fenmenix.app.core.ui.PostSharePresenter
import kr.fenmenix.app.core.ui.auth.LoginPromptViewModel
import kr.fenmenix.app.core.ui.auth.LoginViewModel
import kr.fenmenix.app.core.ui.auth.RedirectViewModel
import kr.fenmenix.app.core.ui.auth.SignUpProfileViewModel
import kr.fenmenix.app.core.ui.auth.TermAgreeViewModel
import kr.fenmenix.app.ui.createpost.CreateCutViewModel
import kr.fenmenix.app.ui.createpost.CreatePostPresenter
import kr.fenmenix.app.ui.createpost.CreatePostPresenter2
import kr.fenmenix.app.ui.createpost.CreatePostViewModel
import kr.fenmenix.app.ui.createpost.CreatePostViewModel2
import kr.fenmenix.app.ui.createpost.GalleryViewModel
import kr.fenmenix.app.ui.createpost.PictureCropViewModel
import kr.fenmenix.app.ui.createpost.PictureSelectViewModel
import kr.fenmenix.app.t3.ui.feed.PostFeedViewModelImpl
import kr.fenmenix.app.t3.ui.feed.PostListPresenter
import kr.fenmenix.app.t3.ui.home.HomeViewModel
import kr.fenmenix.app.t3.ui.home.HomeViewModel2
import kr.fenmenix.app.t3.ui.block.FollowAlertViewModel
import kr.fenmenix.app.t3.ui.block.PostListViewModel as HomePostListViewModel
import kr.fenmenix.app.t3.ui.block.PersonaViewModel
import kr.fenmenix.app.t3.ui.block.PostDetailViewModel
import kr.fenmenix.app.t3.ui.block.TagRankingViewModel
import kr.fenmenix.app.t3.ui.block.UserPostsViewModel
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
import kr.fenmenix.app.ui.post.CommentViewModel
import kr.fenmenix.app.ui.post.CommentViewModel2
import kr.fenmenix.app.ui.post.CutEditPresenter
import kr.fenmenix.app.ui.post.CutViewModel
import kr.fenmenix.app.ui.post.PostDetailPresenter
import kr.fenmenix.app.ui.post.ReplyPresenter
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
import kr.fenmenix.app.ui.userinfo.FollowListViewModel
import kr.fenmenix.app.ui.userinfo.PostListViewModel
import kr.fenmenix.app.ui.userinfo.ProfileViewModel
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel2
import kr.fenmenix.app.ui.userinfo.UserPostViewModel

import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.named

// Registers the app's singletons and factories in the module's root scope.
internal object KoinModuleDefinition : (Module) -> Unit {
    /**
     * Every block reads module.rootScope again, so all definitions land in one scope object and
     * resolve from there, not from a child scope. The order of the blocks does not set an order of
     * creation. None of the lambdas looks anything up, so no definition depends on one saved
     * earlier. Invoking this twice on one module saves every definition a second time under the
     * same keys.
     */
    override fun invoke(module: Module) {
        // AppConfig is a Single. The first lookup runs the lambda, and the root scope keeps that
        // one object, so every consumer shares the same instance. The qualifier is null, so the
        // key is the class alone. makeOptions(false, false) turns on no option for this definition
        // and leaves eager creation and overriding to the module's own settings. The empty list
        // binds no extra types, so a lookup by a supertype does not reach this definition.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AppConfig::class, null, { AppConfig() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // This and the view-model and presenter blocks through PostFeedViewModelImpl are Factory
        // definitions. Every lookup calls the constructor again, and the scope keeps nothing
        // between lookups. makeOptions(false) passes only the override flag and leaves the second
        // flag at its default.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoginPromptViewModel::class, null, { LoginPromptViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // A Factory instance goes to the caller and is not held by the scope afterwards, so
        // whoever resolves TermAgreeViewModel decides how long that object lives.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TermAgreeViewModel::class, null, { TermAgreeViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SignUpProfileViewModel::class, null, { SignUpProfileViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // PostDetailPresenter and PostDetailViewModel, saved further down, are different classes
        // with different keys, so resolving one never yields the other.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostDetailPresenter::class, null, { PostDetailPresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // UserInfoViewModel and UserInfoViewModel2 are distinct classes kept under separate
        // Factory keys. Removing either block only breaks lookups of that exact class.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, UserInfoViewModel::class, null, { UserInfoViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, UserPostViewModel::class, null, { UserPostViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // Like every lambda in this list, this one ignores the parameters Koin passes at
        // resolution and calls the no-argument constructor. Values supplied with a lookup
        // therefore never reach a constructor.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoginViewModel::class, null, { LoginViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // CreatePostPresenter2 is keyed apart from CreatePostPresenter, saved later. The same
        // holds for CreatePostViewModel2 and CreatePostViewModel.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CreatePostPresenter2::class, null, { CreatePostPresenter2() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CreatePostViewModel2::class, null, { CreatePostViewModel2() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // This PostListViewModel is the userinfo class, imported without an alias. The
        // block-package class with the same simple name is imported as HomePostListViewModel. Keys
        // use the class, not its simple name, so both registrations coexist.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostListViewModel::class, null, { PostListViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CreatePostViewModel::class, null, { CreatePostViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CommentViewModel2::class, null, { CommentViewModel2() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // HomeViewModel2 here and HomeViewModel a few blocks down are separate Factory keys. A
        // screen that asks for one gets nothing from the other's definition.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, HomeViewModel2::class, null, { HomeViewModel2() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, RedirectViewModel::class, null, { RedirectViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // MainViewModel is a Factory too, so two lookups from the same screen return two different
        // objects. A holder that needs one shared instance has to keep the reference itself.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, MainViewModel::class, null, { MainViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CutViewModel::class, null, { CutViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // SearchBarViewModel, RecommendViewModel and SearchViewModel are each built on their own.
        // Resolving one creates none of the others, and Koin gives them no shared instance.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SearchBarViewModel::class, null, { SearchBarViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, RecommendViewModel::class, null, { RecommendViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SearchViewModel::class, null, { SearchViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // TagPostViewModel3 and TagPostViewModel2 here, with TagPostViewModel and
        // TagPostListViewModel further down, are four separate keys. Their places in this list
        // carry no meaning.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TagPostViewModel3::class, null, { TagPostViewModel3() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TagPostViewModel2::class, null, { TagPostViewModel2() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, HomeViewModel::class, null, { HomeViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TagRankingViewModel::class, null, { TagRankingViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, FollowListViewModel::class, null, { FollowListViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, UserInfoViewModel2::class, null, { UserInfoViewModel2() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // MoreViewModel and MoreViewModel2, saved later, are independent Factory definitions.
        // Changing the constructor of one only affects the lambda of its own block.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, MoreViewModel::class, null, { MoreViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // AccountPresenter is rebuilt on each lookup like the other presenters, so state it holds
        // lasts only while its caller keeps the reference.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AccountPresenter::class, null, { AccountPresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // PushSettingViewModel and EnableSettingViewModel come from the same package but are
        // registered separately. A lookup of one does not create the other.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PushSettingViewModel::class, null, { PushSettingViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, EnableSettingViewModel::class, null, { EnableSettingViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, NoticeListViewModel::class, null, { NoticeListViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, NoticeDetailViewModel::class, null, { NoticeDetailViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, FaqViewModel::class, null, { FaqViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TermHistoryViewModel::class, null, { TermHistoryViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // NotificationListViewModel and AlertsViewModel, saved further down, are two distinct
        // Factory keys from the same package.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, NotificationListViewModel::class, null, { NotificationListViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // PictureSelectViewModel and PictureCropViewModel are separate factories. Koin shares no
        // instance between them, so data passed from one to the other must travel outside this
        // container.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PictureSelectViewModel::class, null, { PictureSelectViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PictureCropViewModel::class, null, { PictureCropViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostDetailViewModel::class, null, { PostDetailViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // GalleryViewModel is a Factory, and so is GalleryImageUseCase below. This module draws no
        // link between them, because each lambda calls a bare constructor.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, GalleryViewModel::class, null, { GalleryViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, ReplyPresenter::class, null, { ReplyPresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CommentViewModel::class, null, { CommentViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, ProfileViewModel::class, null, { ProfileViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PersonaViewModel::class, null, { PersonaViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CreatePostPresenter::class, null, { CreatePostPresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AlertsViewModel::class, null, { AlertsViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // StoreViewModel, StoreListViewModel and StoreItemViewModel are spread across the list as
        // three independent factories. Their spread changes nothing, since keys, not positions,
        // decide resolution.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, StoreViewModel::class, null, { StoreViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, MoreViewModel2::class, null, { MoreViewModel2() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, StoreListViewModel::class, null, { StoreListViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // HomePostListViewModel exists only as an import alias in this file. The key saved here is
        // the real block-package class, so consumers elsewhere resolve it under its own name.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, HomePostListViewModel::class, null, { HomePostListViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, FollowAlertViewModel::class, null, { FollowAlertViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, UserPostsViewModel::class, null, { UserPostsViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // PostSharePresenter lives in the core ui package but is registered the same way as the
        // feature presenters: a Factory with no qualifier.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostSharePresenter::class, null, { PostSharePresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TagPostListViewModel::class, null, { TagPostListViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TagPostViewModel::class, null, { TagPostViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // ClearCachePresenter is a Factory, so each lookup returns a new presenter. None is kept
        // in the root scope after the caller drops it.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, ClearCachePresenter::class, null, { ClearCachePresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostListPresenter::class, null, { PostListPresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // PostFeedViewModelImpl is registered under the implementation class itself, and the empty
        // secondary-type list binds no other type. Only a lookup for PostFeedViewModelImpl finds
        // it.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostFeedViewModelImpl::class, null, { PostFeedViewModelImpl() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // This is the first of two PaiEngine singletons. With named("pai_single") the key becomes
        // the class plus the qualifier, so this block and the next are kept apart instead of
        // clashing, and each holds its own engine. A consumer gets this instance only by asking
        // with the same string, so a different spelling at the lookup side does not match.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PaiEngine::class, named("pai_single"), { PaiEngine() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // Same class and Kind as the block above, but the qualifier "pai_preview" makes this a
        // second, separate singleton. State held by one engine is not seen through the other.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PaiEngine::class, named("pai_preview"), { PaiEngine() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // After the PaiEngine pair the list goes back to Factory view models and presenters.
        // CreateCutViewModel, StoreItemViewModel and CutEditPresenter are each rebuilt on every
        // lookup.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CreateCutViewModel::class, null, { CreateCutViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, StoreItemViewModel::class, null, { StoreItemViewModel() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CutEditPresenter::class, null, { CutEditPresenter() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // SchedulerProvider is a Single with no qualifier. The first lookup creates it, and every
        // later lookup in the root scope returns that same object.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SchedulerProvider::class, null, { SchedulerProvider() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // The use cases from here through UpdatePushTokenUseCase are Factory definitions. Each
        // caller gets a new use-case object, and any state it holds lasts only as long as that
        // caller.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SocialSignInUseCase::class, null, { SocialSignInUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SignOutUseCase::class, null, { SignOutUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, UnlinkUseCase::class, null, { UnlinkUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // FederatedSignUpUseCase and FederatedSignOutUseCase are separate keys from
        // SignInIdUseCase, SignOutUseCase and SocialSignInUseCase. Each lookup names exactly one
        // of these classes.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, FederatedSignUpUseCase::class, null, { FederatedSignUpUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, FederatedSignOutUseCase::class, null, { FederatedSignOutUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, DeleteUserUseCase::class, null, { DeleteUserUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // LoadPostsUseCase and AddedPostsUseCase are built independently. Two objects that resolve
        // them do not share an instance through Koin.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoadPostsUseCase::class, null, { LoadPostsUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AddedPostsUseCase::class, null, { AddedPostsUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // VotePostUseCase and VoteCommentUseCase are two Factory keys. Both are rebuilt per
        // lookup, like the rest of the use cases.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, VotePostUseCase::class, null, { VotePostUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, VoteCommentUseCase::class, null, { VoteCommentUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoadUserUseCase::class, null, { LoadUserUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SignInIdUseCase::class, null, { SignInIdUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // GalleryImageUseCase, PickImageUseCase and BackgroundImageUseCase are three independent
        // factories, each created through its own no-argument constructor.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, GalleryImageUseCase::class, null, { GalleryImageUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PickImageUseCase::class, null, { PickImageUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BackgroundImageUseCase::class, null, { BackgroundImageUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CreatePostUseCase::class, null, { CreatePostUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, FollowUseCase::class, null, { FollowUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, UpdatePushTokenUseCase::class, null, { UpdatePushTokenUseCase() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
        // PostApi is registered three times: unqualified here, then as "post_cache" and
        // "post_data". Each is a Single under its own key, so up to three PostApi objects can
        // exist. A lookup without a qualifier gets this one, and a lookup naming a string gets
        // that string's instance.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostApi::class, null, { PostApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // BaseSubscriptionApi follows the same pattern as PostApi. This unqualified Single is
        // joined by "cut_cache" and "cut_data" below, giving up to three separate instances.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BaseSubscriptionApi::class, null, { BaseSubscriptionApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // LocalDataSource is a single unqualified Single. Every consumer in the root scope shares
        // one instance once the first lookup has created it.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LocalDataSource::class, null, { LocalDataSource() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // "cut_cache" keys a second BaseSubscriptionApi singleton. It is built by the same
        // no-argument constructor as the unqualified one, so only the key tells the two apart.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BaseSubscriptionApi::class, named("cut_cache"), { BaseSubscriptionApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // "cut_data" keys a third BaseSubscriptionApi singleton. Saving it again with the same
        // string would target the same key as this block.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BaseSubscriptionApi::class, named("cut_data"), { BaseSubscriptionApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // "post_cache" keys a second PostApi singleton, separate from the unqualified one saved
        // above.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostApi::class, named("post_cache"), { PostApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // "post_data" keys a third PostApi singleton. Lookups must use this exact string to reach
        // it.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PostApi::class, named("post_data"), { PostApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // Two imports share the name LoginProvider. The registered class comes from app.auth,
        // while SnsType is the alias for the one in kr.fenmenix.app.model. Only the constant's
        // name feeds the qualifier, so named(SnsType.KAKAO.name) is the string "KAKAO". Renaming
        // that constant changes the key, and a lookup built from a literal string would stop
        // matching.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoginProvider::class, named(SnsType.KAKAO.name), { LoginProvider() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // The NAVER constant's name keys a second LoginProvider singleton, separate from the KAKAO
        // one.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoginProvider::class, named(SnsType.NAVER.name), { LoginProvider() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // The FACEBOOK constant's name keys a third LoginProvider singleton.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoginProvider::class, named(SnsType.FACEBOOK.name), { LoginProvider() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // The GOOGLE constant's name keys the fourth LoginProvider singleton. A lookup using any
        // other SnsType constant's name matches none of these four.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, LoginProvider::class, named(SnsType.GOOGLE.name), { LoginProvider() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // The API objects from here through ItemApi are unqualified Singles. Each class gets
        // exactly one shared instance in the root scope.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AccountApi::class, null, { AccountApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BaseListApi::class, null, { BaseListApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BaseSearchApi::class, null, { BaseSearchApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, FollowApi::class, null, { FollowApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // QueryListApi, QueryApi and CreateQueryApi are three classes with three keys. Each has
        // its own single instance.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, QueryListApi::class, null, { QueryListApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, QueryApi::class, null, { QueryApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, TermsApi::class, null, { TermsApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CreateQueryApi::class, null, { CreateQueryApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PersonaApi::class, null, { PersonaApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, SearchApi::class, null, { SearchApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // BaseReportApi, PagedItemApi, CashPointApi, BaseItemApi and ItemApi each hold one
        // instance. BaseItemApi and ItemApi are separate keys, so resolving one never returns the
        // other.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BaseReportApi::class, null, { BaseReportApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, PagedItemApi::class, null, { PagedItemApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, CashPointApi::class, null, { CashPointApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, BaseItemApi::class, null, { BaseItemApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, ItemApi::class, null, { ItemApi() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // AwsClientManager, ImageUploader, AppSyncRepository and AuthApiClient close the list of
        // singletons. Each is unqualified and created on its first lookup.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AwsClientManager::class, null, { AwsClientManager() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, ImageUploader::class, null, { ImageUploader() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AppSyncRepository::class, null, { AppSyncRepository() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, AuthApiClient::class, null, { AuthApiClient() }, Kind.Single, emptyList(), module.makeOptions(false, false)))
        }
        // This is the only library class in the list, registered as a Factory through its
        // no-argument constructor. Each lookup gets a new RequestManager instead of a shared one.
        module.rootScope.let { scope ->
            scope.save(org.koin.core.definition.BeanDefinition(scope, com.bumptech.glide.RequestManager::class, null, { com.bumptech.glide.RequestManager() }, Kind.Factory, emptyList(), module.makeOptions(false)))
        }
    }
}
