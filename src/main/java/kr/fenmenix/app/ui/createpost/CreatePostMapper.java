/*
 * Forwards each value from an RxJava stream to the static
 * CreatePostViewModel2.uploadPostWithCutsEntry, together with the view model, the two subjects,
 * the context, the uploader and the two APIs it was built with. All seven collaborators are
 * captured once in the constructor and reused unchanged for every value. Only the incoming value
 * changes between calls.
 */
package kr.fenmenix.app.ui.createpost;

import android.content.Context;

import app.appsync.ImageUploader;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.functions.Function;

import kotlin.Pair;

import kr.fenmenix.app.t3.api.BaseSubscriptionApi;
import kr.fenmenix.app.t3.api.PostApi;

public final class CreatePostMapper implements Function {
    public final CreatePostViewModel2 viewModel;
    public final PublishSubject pictureSubject;
    public final PublishSubject cropSubject;
    public final Context appContext;
    public final ImageUploader network;
    public final PostApi repository;
    public final BaseSubscriptionApi settings;

    public CreatePostMapper(CreatePostViewModel2 viewModel, PublishSubject pictureSubject, PublishSubject cropSubject, Context appContext, ImageUploader network, PostApi repository, BaseSubscriptionApi settings) {
        this.viewModel = viewModel;
        this.pictureSubject = pictureSubject;
        this.cropSubject = cropSubject;
        this.appContext = appContext;
        this.network = network;
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public final Object apply(Object it) {
        // The input is cast to Pair without a check, so any other input type throws
        // ClassCastException here.
        return CreatePostViewModel2.uploadPostWithCutsEntry(this.viewModel, this.pictureSubject, this.cropSubject, this.appContext, this.network, this.repository, this.settings, (Pair) it);
    }
}
