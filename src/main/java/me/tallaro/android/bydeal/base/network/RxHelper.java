/*
 * Turns the gateway's wrapped responses into plain data streams or typed errors. handleResult
 * unwraps each BaseType: a positive retType emits its data through createData. Otherwise, ret
 * entries of the form code::message are matched against session and module codes. The work runs on
 * the io scheduler and results arrive on the Android main thread, where RxSubscribe.onError
 * interprets the errors produced here.
 */
package me.tallaro.android.bydeal.base.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.tallaro.android.bydeal.base.network.exception.ModulesFreeUseExpiredException;
import me.tallaro.android.bydeal.base.network.exception.SessionConfictException;
import me.tallaro.android.bydeal.base.network.exception.SessionTimeException;

public class RxHelper {

    public static <T> ObservableTransformer<BaseType<T>, T> handleResult() {

        return new ObservableTransformer<BaseType<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseType<T>> upstream) {
                return upstream
                        .flatMap(new Function<BaseType<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseType<T> t) {
                                // Any positive retType counts as success, while zero and negative
                                // values take the error path.
                                if(t.getRetType() > 0){

                                    return createData(t.getData());
                                }else{
                                    //ret 的格式为 错误码::错误信息
                                    List<String> res = t.getRet();
                                    // Entries are scanned in order, and the first one with a known
                                    // code returns. Entries with unknown codes are passed over.
                                    for(String str:res){
                                        String[] splitres = str.split("::");
                                        if(splitres.length > 0){
                                            // The message is the second piece: E1::Out of stock
                                            // gives code E1 and message Out of stock. With no "::"
                                            // the message is empty.
                                            String msg = splitres.length > 1 ? splitres[1] : "";
                                            if("FAIL_SYS_SESSION_EXPIRED".equals(splitres[0])){
                                                return Observable.error(new SessionTimeException(msg));
                                            }else if("FAIL_SYS_SESSION_EXPIRED_LENGTH".equals(splitres[0])){
                                                return Observable.error(new SessionConfictException(msg));
                                            }else if("EXCEPTION_QY_MODULESFREEUSEEXPIRED_ERROR".equals(splitres[0])){
                                                return Observable.error(new ModulesFreeUseExpiredException(splitres[1]));
                                            }

                                        }
                                    }
                                    // When no code is known, the first entry goes out whole, still
                                    // as code::message, and RxSubscribe.onError splits it again.
                                    return Observable.error(new Exception(res.get(0)));
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 创建成功的数据
     */
    private static <T> Observable<T> createData(final T data) {
        // Emits the single value and completes. A null data becomes an error instead, so
        // subscribers never receive null, which RxJava 2 forbids anyway.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                if(data != null){
                    try {
                        // An exception thrown downstream while handling the value is sent to
                        // onError.
                        emitter.onNext(data);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }else{
                    emitter.onError(new Exception("后端返回数据为空，请重试"));//所有返回的result为null都会被拦截
                }
            }
        });
    }


}
