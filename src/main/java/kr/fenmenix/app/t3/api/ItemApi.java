package kr.fenmenix.app.t3.api;

import e.a.k0;

import kr.fenmenix.app.model.Banner;

public interface ItemApi {
    /**
     * Unlike BaseItemApi.get, this takes no refresh flag and is typed to Banner.
     */
    k0<Banner> get(int id);
}
