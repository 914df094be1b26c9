/*
 * Serves paged inbox messages by forwarding the box, keyword, page number and refresh flag
 * unchanged to the AppSyncRepository.
 */
package app.auth;

import app.appsync.AppSyncRepository;

import io.reactivex.Single;

import kr.fenmenix.app.t3.api.PagedItemApi;
import kr.fenmenix.app.model.InboxMessage;
import kr.fenmenix.app.model.PagedResult;

public final class MessageRepository implements PagedItemApi {
   private final AppSyncRepository syncService;

   public MessageRepository(AppSyncRepository appSyncService) {
      this.syncService = appSyncService;
   }

   @Override
   public Single<PagedResult<InboxMessage>> gets(int box, String keyword, int pageNo, boolean refresh) {
      // Paging and filtering happen entirely in the repository.
      return this.syncService.getMessagesInBox(box, keyword, pageNo, refresh);
   }
}
