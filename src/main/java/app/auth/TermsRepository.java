package app.auth;

import e.a.k0;

import app.appsync.AppSyncRepository;

import kotlin.NotImplementedError;

import kr.fenmenix.app.t3.model.Terms;
import kr.fenmenix.app.t3.model.DataConnection;
import kr.fenmenix.app.model.ConsentType;
import kr.fenmenix.app.t3.api.TermsApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Terms listing and history come from AppSyncRepository. Fetching a single term by id throws
 * NotImplementedError.
 */
public final class TermsRepository implements TermsApi {
    private final AppSyncRepository appSync;

    public TermsRepository(@NotNull()
    AppSyncRepository appSyncService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public k0<DataConnection<Terms>> gets(@Nullable()
            java.lang.String nextToken, int size, boolean force) {
        // nextToken, size and force are not passed on. All terms come from one call.
        return appSync.getTerms();
    }

    @NotNull()
    public k0<Terms> get(int id, boolean force) {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }

    @NotNull()
    @Override
    public k0<DataConnection<Terms>> getTermsHistory(@NotNull()
            ConsentType termsType) {
        // The consent type is sent as its getValue().
        return appSync.getTermsHistory(termsType.getValue());
    }
}
