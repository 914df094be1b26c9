/*
 * Reduces a page of posts to the rows whose post type equals the selected type, serving as the
 * withLatestFrom combiner for the recent-posts page.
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
public final class PostTypeFilterAlt<T1, T2, R> implements BiFunction {
   @Override
   public final Object apply(Object result, Object type) {
      PostType postType = (PostType) type;
      // Every row must be a Post, or the cast below throws ClassCastException.
      Iterable rows = ((PagedResult) result).getRows();
      Collection filtered = (Collection) (new ArrayList());
      Iterator iterator = rows.iterator();

      while (iterator.hasNext()) {
         Object row = iterator.next();
         Post post = (Post) row;
         // The comparison uses ==, so order is preserved and non-matching rows are skipped.
         if (post.getPostType() == postType) {
            filtered.add(row);
         }
      }

      // No matches yields an empty list rather than null.
      return (List) filtered;
   }
}
