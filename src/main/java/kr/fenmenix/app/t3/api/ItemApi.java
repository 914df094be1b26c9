/*
 * Fetches one Banner by its id, returned as a Single.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

import kr.fenmenix.app.model.Banner;

public interface ItemApi {
    Single<Banner> get(int id);
}
