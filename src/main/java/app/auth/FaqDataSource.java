package app.auth;

import e.a.k0;

import app.appsync.AppSyncRepository;

import kotlin.o;
import kotlin.q0.d.u;

import kr.fenmenix.app.t3.api.QueryApi;
import kr.fenmenix.app.t3.data.model.DataConnection;
import kr.fenmenix.app.model.Faq;

/**
 * FAQ queries go to the sync repository.
 */
public final class FaqDataSource implements QueryApi {
    private final AppSyncRepository syncService;

    public FaqDataSource(AppSyncRepository appSyncService) {
        u.checkNotNullParameter(appSyncService, "appSyncService");
        
        this.syncService = appSyncService;
    }

    public k0<Faq> get(int id, boolean isPull) {
        throw new o("An operation is not implemented: " + "미구현");
    }

    @Override
    public k0<DataConnection<Faq>> gets(String version, int page, boolean isNext) {
        // version, page and isNext are passed through unchanged, so paging follows the
        // repository's rules.
        return this.syncService.getFaqs(version, page, isNext);
    }
}
