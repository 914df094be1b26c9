/*
 * Filters one page of posts down to the rows of a chosen post type, as the combiner given to an
 * RxJava withLatestFrom; the page comes first and the type second.
 */
package kr.fenmenix.app.post.ui.tag;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.PostType;

// Keeps only the rows of a page whose post type matches the selected one
public final class PostTypeFilter<T1, T2, R> implements BiFunction {
   @Override
   public final Object apply(Object result, Object type) {
      PostType postType = (PostType) type;
      Iterable rows = ((PagedResult) result).getRows();
      Collection filtered = (Collection) (new ArrayList());
      Iterator iterator = rows.iterator();

      while (iterator.hasNext()) {
         Object row = iterator.next();
         Post post = (Post) row;
         // Types are compared by reference, and any row whose type differs, including a null type,
         // is left out; matching rows keep their page order.
         if (post.getPostType() == postType) {
            filtered.add(row);
         }
      }

      // An empty page or a page with no matches gives an empty list, never null.
      return (List) filtered;
   }
}
