package kr.fenmenix.app.t3.api;

import e.a.b0;
import e.a.k0;

public abstract class BaseItemApi {
    public abstract k0 gets(String text, int cursor, boolean refresh);

    public abstract k0 get(int id, boolean refresh);

    public abstract k0 create(Object item);

    public abstract k0 update(Object item);

    public abstract k0 delete(Object item);

    public abstract b0 subscribes(int parentId);

    public abstract b0 added();

    public abstract b0 updated();

    public abstract b0 deleted();

    /**
     * Unlike the Crud and Report bases, subscribe takes only the id, with no parentId.
     */
    public abstract b0 subscribe(int id);
}
