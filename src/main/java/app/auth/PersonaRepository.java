/*
 * Lists personas from the AppSyncRepository and, on each successful page, saves that page's
 * purchased personas through savePurchasedPersona using the stored context. One gets overload
 * filters by persona type; the other passes PurchaseFilter.All's value in that position. Preview
 * URLs pass straight through.
 */
package app.auth;

import android.content.Context;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NotImplementedError;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.t3.api.PersonaApi;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Persona;
import kr.fenmenix.app.model.PurchaseFilter;

public final class PersonaRepository implements PersonaApi {
   /**
    * Used only as the target for saving purchased personas.
    */
   private final Context context;
   private final AppSyncRepository syncService;

   public PersonaRepository(Context context, AppSyncRepository appSyncService) {
      this.context = context;
      this.syncService = appSyncService;
   }

   // Stores the purchased personas of the loaded page
   private static void cachePurchasedFromAll(PersonaRepository repository, PagedResult<Persona> it) {
      Iterable<Persona> rows = it.getRows();
      Collection<Persona> purchasedRows = new ArrayList<>();
      Iterator<Persona> iterator = rows.iterator();

      while (iterator.hasNext()) {
         Persona persona = iterator.next();
         if (persona.getPurchased()) {
            purchasedRows.add(persona);
         }
      }

      // The cast holds because purchasedRows was created as an ArrayList.
      List<Persona> purchased = (List<Persona>) purchasedRows;
      ContextExtensionsKt.savePurchasedPersona(repository.context, purchased);
   }

   // Stores the purchased personas of the loaded page
   private static void cachePurchasedByType(PersonaRepository repository, PagedResult<Persona> it) {
      Iterable<Persona> rows = it.getRows();
      Collection<Persona> purchasedRows = new ArrayList<>();
      Iterator<Persona> iterator = rows.iterator();

      while (iterator.hasNext()) {
         Persona persona = iterator.next();
         if (persona.getPurchased()) {
            purchasedRows.add(persona);
         }
      }

      List<Persona> purchased = (List<Persona>) purchasedRows;
      ContextExtensionsKt.savePurchasedPersona(repository.context, purchased);
   }

   public Single<Persona> get(int id, boolean refresh) {
      throw new NotImplementedError("An operation is not implemented: 미구현");
   }

   @Override
   public Single<String> getPersonaPreviewUrl(String modelId) {
      return this.syncService.getPersonaPreviewUrl(modelId);
   }

   @Override
   public Single<PagedResult<Persona>> gets(Integer personaTypeNo, String keyword, int pageNo, boolean refresh) {
      // doOnSuccess saves the purchased rows before the subscriber receives the page. Nothing is
      // saved when the request fails.
      Single<PagedResult<Persona>> result = this.syncService.getPersonas(personaTypeNo, keyword, pageNo, refresh).doOnSuccess(
         it -> cachePurchasedByType(this, it)
      );
      return result;
   }

   public Single<PagedResult<Persona>> gets(String keyword, int pageNo, boolean refresh) {
      // PurchaseFilter.All's value goes in the persona-type position, so this overload lists
      // personas under that filter value rather than a specific type.
      Single<PagedResult<Persona>> result = this.syncService.getPersonas(PurchaseFilter.All.getValue(), keyword, pageNo, refresh).doOnSuccess(
         it -> cachePurchasedFromAll(this, it)
      );
      return result;
   }
}
