/*
 * Holds the attached view for an MVP presenter plus one Rx subscription. detachView disposes that
 * subscription, clears the view, then calls the subclass onDetach hook, after which isViewAttached
 * reports false.
 */
package com.ralmerex.photorecovery.base;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    public V view;
    protected io.reactivex.rxjava3.disposables.Disposable disposable;

    public abstract void onDetach();

    public void detachView() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        view = null;
        onDetach();
    }

    public void attachView(V v) {
        this.view = v;
    }

    public boolean isViewAttached() {
        return view != null;
    }

}
