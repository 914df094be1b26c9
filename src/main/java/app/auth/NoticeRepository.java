/*
 * Serves paged notice lists by forwarding keyword, page number and refresh flag to the
 * AppSyncRepository.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import kotlin.NotImplementedError;

import kr.fenmenix.app.t3.api.QueryListApi;
import kr.fenmenix.app.model.Notice;
import kr.fenmenix.app.model.PagedResult;

public final class NoticeRepository implements QueryListApi {
   private final AppSyncRepository syncService;

   public NoticeRepository(AppSyncRepository appSyncService) {
      this.syncService = appSyncService;
   }

   public Single<Notice> get(int id, boolean refresh) {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }

   @Override
   public Single<PagedResult<Notice>> gets(String keyword, int pageNo, boolean refresh) {
      // The filtering and paging rules are the repository's. This class adds nothing to the
      // result.
      return this.syncService.getNotices(keyword, pageNo, refresh);
   }
}
