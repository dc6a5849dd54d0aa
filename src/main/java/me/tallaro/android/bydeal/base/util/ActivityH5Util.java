/*
 * Resolves activity H5 URLs through the biz repo and stores each answer in a static map keyed by
 * the requested url. On a hit, the callback runs at once with the stored value. On a miss, it
 * subscribes to getActivityH5Url and calls back when the request succeeds or fails.
 */
package me.tallaro.android.bydeal.base.util;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;

public class ActivityH5Util {

    static Map<String,String> cache=new HashMap<>();
    public static void loadActivityH5Url(final String url,final Callback callback){
        if(cache.containsKey(url)){
            callback.success(cache.get(url));
        }else{
            RepoProvider.getInstance().getBizRepo().getActivityH5Url(url).subscribe(new RxSubscribe<String>() {
                @Override
                protected void _onNext(String s) {
                    onSuccess(s);
                }

                // The callback runs before the result is stored. Failures are never stored, so the
                // next call for that url requests it again.
                protected void onSuccess(String data){
                    if(callback!=null)
                        callback.success(data);
                    cache.put(url,data);
                }

                @Override
                protected void _onError(String errorCode, String message) {

                    if(callback!=null)
                        callback.fail(message);
                }

                @Override
                protected void _onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
        }
    }



    public interface Callback{
        void success(String url);
        void fail(String msg);
    }



    /**
     * Each constant carries a fixed tag string, which getShareTag returns.
     */
    public enum ShareType{
        AXCH("treasure"),QMWK("mining");
        String type;
        ShareType(String tag){
            this.type=tag;
        }
        public String getShareTag(){
            return this.type;
        }
    }
}
