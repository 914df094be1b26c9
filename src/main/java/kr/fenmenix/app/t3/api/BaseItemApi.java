package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class BaseItemApi {
    public abstract Single gets(String text, int cursor, boolean refresh);

    public abstract Single get(int id, boolean refresh);

    public abstract Single create(Object item);

    public abstract Single update(Object item);

    public abstract Single delete(Object item);

    public abstract Observable subscribes(int parentId);

    public abstract Observable added();

    public abstract Observable updated();

    public abstract Observable deleted();

    /**
     * Unlike the Crud and Report bases, subscribe takes only the id, with no parentId.
     */
    public abstract Observable subscribe(int id);
}
