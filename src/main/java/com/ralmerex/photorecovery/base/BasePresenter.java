package com.ralmerex.photorecovery.base;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    public V view;
    protected h.b.a.c.c_2 disposable;

    public abstract void onDetach();

    /**
     * The handle and view are cleared before onDetach runs, so subclasses see no view there.
     */
    public void detachView() {
        if (disposable != null && !disposable.b()) {
            disposable.a();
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
