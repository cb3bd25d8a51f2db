package com.allatro.wuye.net.callback;

import com.allatro.wuye.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: an answer whose code is not 0 is an error carrying the server's msg.
 * Subclasses override onSuccess and either onFailure or onError.
 */
public abstract class ApiCallback<T> implements Observer<T> {
    private Disposable disposable;

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && ((BaseResponse) t).getCode() != 0) {
            onError(new Exception(((BaseResponse) t).getMsg()));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
