package kr.fenmenix.app.di

import app.common.core.data.auth.LoginProvider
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
import kr.fenmenix.app.t3.data.api.CutDataSource
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.ItemApi
import kr.fenmenix.app.t3.data.api.LocalDataSource
import kr.fenmenix.app.t3.api.PagedItemApi
import kr.fenmenix.app.t3.api.PersonaApi
import kr.fenmenix.app.t3.data.api.PostDataSource
import kr.fenmenix.app.t3.api.QueryApi
import kr.fenmenix.app.t3.api.QueryListApi
import kr.fenmenix.app.t3.api.SearchApi
import kr.fenmenix.app.t3.api.TermsApi
import kr.fenmenix.app.t3.data.model.SnsType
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
import kr.fenmenix.app.t3.ui.home.block.HomePostListViewModel
import kr.fenmenix.app.t3.ui.block.PersonaViewModel
import kr.fenmenix.app.t3.ui.home.block.PostDetailViewModel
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

import l.c.b.e.e_2
import l.c.b.i.a_2
import l.c.b.k.named

// Registers the app's singletons and factories in the module's root scope.
internal object KoinModuleDefinition : (a_2) -> Unit {
    /**
     * Every entry is saved into module.rootScope with the same seven arguments, in this order: the
     * scope, the class, a qualifier or null, a no-argument constructor lambda, e_2.Single or
     * e_2.Factory, emptyList(), and options. Throughout this module, an entry with e_2.Single
     * always takes module.makeOptions(false, false), and an entry with e_2.Factory always takes
     * module.makeOptions(false). Keep that pairing when adding an entry, because a mixed one would
     * be the only exception here.
     */
    override fun invoke(module: a_2) {
        // AppConfig is the first e_2.Single entry. It has no qualifier and takes the two-argument
        // options, the same as the data sources, API classes and client classes further down.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AppConfig::class, null, { AppConfig() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // From here to CutEditPresenter, view models and presenters use e_2.Factory with a null
        // qualifier. Each is keyed by its class alone, unlike the named entries later in this
        // function.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoginPromptViewModel::class, null, { LoginPromptViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TermAgreeViewModel::class, null, { TermAgreeViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SignUpProfileViewModel::class, null, { SignUpProfileViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostDetailPresenter::class, null, { PostDetailPresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, UserInfoViewModel::class, null, { UserInfoViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, UserPostViewModel::class, null, { UserPostViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoginViewModel::class, null, { LoginViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        // CreatePostPresenter2 and CreatePostPresenter are different classes, and each has its own
        // entry. Removing one leaves the other registered. The same holds for CreatePostViewModel
        // and CreatePostViewModel2, HomeViewModel and HomeViewModel2, and the other numbered
        // pairs.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CreatePostPresenter2::class, null, { CreatePostPresenter2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CreatePostViewModel2::class, null, { CreatePostViewModel2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostListViewModel::class, null, { PostListViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CreatePostViewModel::class, null, { CreatePostViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CommentViewModel2::class, null, { CommentViewModel2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, HomeViewModel2::class, null, { HomeViewModel2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, RedirectViewModel::class, null, { RedirectViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, MainViewModel::class, null, { MainViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CutViewModel::class, null, { CutViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SearchBarViewModel::class, null, { SearchBarViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, RecommendViewModel::class, null, { RecommendViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SearchViewModel::class, null, { SearchViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        // TagPostViewModel3, TagPostViewModel2 and TagPostViewModel are three separate classes
        // with three separate entries. The numbers are part of the class names, not a count.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TagPostViewModel3::class, null, { TagPostViewModel3() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TagPostViewModel2::class, null, { TagPostViewModel2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, HomeViewModel::class, null, { HomeViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TagRankingViewModel::class, null, { TagRankingViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, FollowListViewModel::class, null, { FollowListViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, UserInfoViewModel2::class, null, { UserInfoViewModel2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, MoreViewModel::class, null, { MoreViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AccountPresenter::class, null, { AccountPresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PushSettingViewModel::class, null, { PushSettingViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, EnableSettingViewModel::class, null, { EnableSettingViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, NoticeListViewModel::class, null, { NoticeListViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, NoticeDetailViewModel::class, null, { NoticeDetailViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, FaqViewModel::class, null, { FaqViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TermHistoryViewModel::class, null, { TermHistoryViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, NotificationListViewModel::class, null, { NotificationListViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PictureSelectViewModel::class, null, { PictureSelectViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PictureCropViewModel::class, null, { PictureCropViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostDetailViewModel::class, null, { PostDetailViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, GalleryViewModel::class, null, { GalleryViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, ReplyPresenter::class, null, { ReplyPresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CommentViewModel::class, null, { CommentViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, ProfileViewModel::class, null, { ProfileViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PersonaViewModel::class, null, { PersonaViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CreatePostPresenter::class, null, { CreatePostPresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AlertsViewModel::class, null, { AlertsViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, StoreViewModel::class, null, { StoreViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, MoreViewModel2::class, null, { MoreViewModel2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, StoreListViewModel::class, null, { StoreListViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, HomePostListViewModel::class, null, { HomePostListViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, FollowAlertViewModel::class, null, { FollowAlertViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, UserPostsViewModel::class, null, { UserPostsViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostSharePresenter::class, null, { PostSharePresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TagPostListViewModel::class, null, { TagPostListViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TagPostViewModel::class, null, { TagPostViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, ClearCachePresenter::class, null, { ClearCachePresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostListPresenter::class, null, { PostListPresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostFeedViewModelImpl::class, null, { PostFeedViewModelImpl() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        // PaiEngine has two entries, named "pai_single" and "pai_preview", and no entry without a
        // qualifier in this module. Each lambda calls PaiEngine() on its own, so the two names are
        // built separately. The strings must match exactly wherever these entries are looked up.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PaiEngine::class, named("pai_single"), { PaiEngine() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // This entry is the second PaiEngine under "pai_preview". It is separate from "pai_single"
        // only by its qualifier, since the class, kind and options are identical.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PaiEngine::class, named("pai_preview"), { PaiEngine() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CreateCutViewModel::class, null, { CreateCutViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, StoreItemViewModel::class, null, { StoreItemViewModel() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CutEditPresenter::class, null, { CutEditPresenter() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        // SchedulerProvider is a single unqualified e_2.Single entry. Every lookup by class in
        // this scope resolves to this one definition.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SchedulerProvider::class, null, { SchedulerProvider() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // Use cases from here to UpdatePushTokenUseCase are e_2.Factory entries with no qualifier.
        // They follow the same pattern as the view models above.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SocialSignInUseCase::class, null, { SocialSignInUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SignOutUseCase::class, null, { SignOutUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, UnlinkUseCase::class, null, { UnlinkUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, FederatedSignUpUseCase::class, null, { FederatedSignUpUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, FederatedSignOutUseCase::class, null, { FederatedSignOutUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, DeleteUserUseCase::class, null, { DeleteUserUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoadPostsUseCase::class, null, { LoadPostsUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AddedPostsUseCase::class, null, { AddedPostsUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, VotePostUseCase::class, null, { VotePostUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, VoteCommentUseCase::class, null, { VoteCommentUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoadUserUseCase::class, null, { LoadUserUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SignInIdUseCase::class, null, { SignInIdUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, GalleryImageUseCase::class, null, { GalleryImageUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PickImageUseCase::class, null, { PickImageUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, BackgroundImageUseCase::class, null, { BackgroundImageUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CreatePostUseCase::class, null, { CreatePostUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, FollowUseCase::class, null, { FollowUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, UpdatePushTokenUseCase::class, null, { UpdatePushTokenUseCase() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
        // PostDataSource is registered three times: here without a qualifier, and at "post_cache"
        // and "post_data" below. That makes three entries with three lambdas, each calling
        // PostDataSource() itself. Changing one entry's kind or options does not affect the other
        // two.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostDataSource::class, null, { PostDataSource() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // CutDataSource follows the same three-way pattern as PostDataSource. This entry has no
        // qualifier, and the "cut_cache" and "cut_data" entries are saved a few lines below.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CutDataSource::class, null, { CutDataSource() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LocalDataSource::class, null, { LocalDataSource() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // The "cut_cache" qualifier keeps this entry apart from the unqualified CutDataSource
        // above and from "cut_data" next. Lookups have to use this exact string.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CutDataSource::class, named("cut_cache"), { CutDataSource() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CutDataSource::class, named("cut_data"), { CutDataSource() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // "post_cache" and "post_data" mirror the cut entries above. Keep the two families'
        // strings consistent if either is renamed.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostDataSource::class, named("post_cache"), { PostDataSource() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PostDataSource::class, named("post_data"), { PostDataSource() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // The qualifier comes from SnsType.KAKAO.name, which is the enum constant's declared
        // identifier, here "KAKAO". Renaming the constant changes this key, so any lookup that
        // spells the old name as a literal string would stop matching.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoginProvider::class, named(SnsType.KAKAO.name), { LoginProvider() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // This is the NAVER LoginProvider, keyed the same way by SnsType.NAVER.name. Each SnsType
        // used here gets its own lambda and its own LoginProvider().
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoginProvider::class, named(SnsType.NAVER.name), { LoginProvider() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // This is the FACEBOOK LoginProvider, keyed by SnsType.FACEBOOK.name.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoginProvider::class, named(SnsType.FACEBOOK.name), { LoginProvider() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // This is the GOOGLE LoginProvider, keyed by SnsType.GOOGLE.name. Four LoginProvider
        // entries are saved in total, one for each of the four constants named in this function.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, LoginProvider::class, named(SnsType.GOOGLE.name), { LoginProvider() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // API classes from here to ItemApi are unqualified e_2.Single entries. Each class appears
        // once, so a lookup by class alone is unambiguous within this module.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AccountApi::class, null, { AccountApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, BaseListApi::class, null, { BaseListApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, BaseSearchApi::class, null, { BaseSearchApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, FollowApi::class, null, { FollowApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, QueryListApi::class, null, { QueryListApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, QueryApi::class, null, { QueryApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, TermsApi::class, null, { TermsApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CreateQueryApi::class, null, { CreateQueryApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PersonaApi::class, null, { PersonaApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, SearchApi::class, null, { SearchApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, BaseReportApi::class, null, { BaseReportApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, PagedItemApi::class, null, { PagedItemApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, CashPointApi::class, null, { CashPointApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // BaseItemApi and ItemApi are distinct classes with separate entries. The same applies to
        // PagedItemApi above and to BaseListApi, BaseSearchApi and BaseReportApi.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, BaseItemApi::class, null, { BaseItemApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, ItemApi::class, null, { ItemApi() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // AwsClientManager, ImageUploader, AppSyncRepository and AuthApiClient each have one
        // unqualified e_2.Single entry. They sit alongside AppConfig from the same package.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AwsClientManager::class, null, { AwsClientManager() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, ImageUploader::class, null, { ImageUploader() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AppSyncRepository::class, null, { AppSyncRepository() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, AuthApiClient::class, null, { AuthApiClient() }, e_2.Single, emptyList(), module.makeOptions(false, false)))
        }
        // This is the only entry whose class lives in a library package rather than the app's own.
        // It uses e_2.Factory with the one-argument options, matching the view models and use
        // cases rather than the other shared entries.
        module.rootScope.let { scope ->
            scope.save(l.c.b.e.a_2(scope, com.bumptech.glide.j_2::class, null, { com.bumptech.glide.j_2() }, e_2.Factory, emptyList(), module.makeOptions(false)))
        }
    }
}
