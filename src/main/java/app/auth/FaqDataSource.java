/*
 * Serves FAQ pages by passing version, page and isNext unchanged to AppSyncRepository.getFaqs; the
 * repository given to the constructor is the only state.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.QueryApi;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Faq;

public final class FaqDataSource implements QueryApi {
    private final AppSyncRepository syncService;

    public FaqDataSource(AppSyncRepository appSyncService) {
        Intrinsics.checkNotNullParameter(appSyncService, "appSyncService");
        
        this.syncService = appSyncService;
    }

    public Single<Faq> get(int id, boolean isPull) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    @Override
    public Single<PagedResult<Faq>> gets(String version, int page, boolean isNext) {
        // No caching or mapping happens here; paging and the meaning of isNext are left to the
        // repository.
        return this.syncService.getFaqs(version, page, isNext);
    }
}
