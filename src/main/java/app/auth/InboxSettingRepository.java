/*
 * Serves inbox settings through the BaseItemApi interface by passing single-item reads, list
 * reads, subscriptions and updates to the AppSyncRepository given at construction.
 */
package app.auth;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import java.util.List;

import kotlin.NotImplementedError;

import kr.fenmenix.app.t3.api.BaseItemApi;
import kr.fenmenix.app.model.InboxSetting;
import kr.fenmenix.app.model.PagedResult;

public final class InboxSettingRepository extends BaseItemApi {
   /**
    * All data access goes through this repository, and nothing is cached here.
    */
   private final AppSyncRepository syncService;

   public InboxSettingRepository(AppSyncRepository appSyncService) {
      this.syncService = appSyncService;
   }

   @Override
   public Observable<InboxSetting> added() {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }

   @Override
   public Single<InboxSetting> create(InboxSetting item) {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }

   @Override
   public Single<InboxSetting> delete(InboxSetting item) {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }

   @Override
   public Observable<InboxSetting> deleted() {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }

   @Override
   public Single<InboxSetting> get(int id, boolean refresh) {
      // refresh is not forwarded, so the repository alone decides whether to fetch again.
      return this.syncService.getInboxSetting(id);
   }

   @Override
   public Single<PagedResult<InboxSetting>> gets(String keyword, int pageNo, boolean refresh) {
      // keyword and pageNo are not forwarded. Calls with the same refresh flag therefore make the
      // same request whatever page is asked for.
      return this.syncService.getInboxSettings(refresh);
   }

   @Override
   public Observable<InboxSetting> subscribe(int id) {
      return this.syncService.subscribeInboxSetting(id);
   }

   @Override
   public Observable<List<InboxSetting>> subscribes(int count) {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }

   @Override
   public Single<InboxSetting> update(InboxSetting item) {
      // Only the setting's type value and enabled flag are sent, and other fields of item are
      // ignored. item.getType() must be non-null here, or this call throws NullPointerException.
      return this.syncService.setInboxSetting(item.getType().getValue(), item.getEnabled());
   }

   @Override
   public Observable<InboxSetting> updated() {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }
}
