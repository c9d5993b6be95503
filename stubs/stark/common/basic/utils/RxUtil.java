/* Stand-in for the maker's RxJava helper, which can't be had. */
package stark.common.basic.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtil {

    /** doBackground runs on an io thread; each value it emits reaches accept on the main thread. */
    public interface Callback<T> extends Consumer<T> {
        void doBackground(ObservableEmitter<T> emitter);
    }

    public static <T> void create(Callback<T> callback) {
        Observable.create(callback::doBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
