// Stand-in for com.sunsta.bear.faster.Convert of the sunsta "bear" library (not served): Rx
// transformer that runs the request on the io scheduler and delivers on the main thread.
package com.sunsta.bear.faster;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class Convert {

    private Convert() {
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
