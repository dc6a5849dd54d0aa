/*
 * Checks RxHelper.handleResult against hand-built envelopes. heard feeds the composed stream into
 * an RxSubscribe and records what its _onNext or _onError saw, while failure records the raw
 * Throwable that a plain subscriber receives. Both wait in awaitOne, since delivery may pass
 * through another thread and the main looper. A retType of 1 carries data; 0 carries error strings
 * in ret, which the tests expect to be split at "::" into a code and a message.
 */
package me.tallaro.android.bydeal.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tallaro.android.bydeal.base.network.exception.ModulesFreeUseExpiredException;
import me.tallaro.android.bydeal.base.network.exception.SessionConfictException;
import me.tallaro.android.bydeal.base.network.exception.SessionTimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rules every request rests on: data, an empty answer, and the server's error codes. */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    /**
     * ret is taken as given; with no varargs the list is empty.
     */
    private static BaseType<String> envelope(int retType, String data, String... ret) {
        BaseType<String> type = new BaseType<>();
        type.setRetType(retType);
        type.setData(data);
        type.setRet(Arrays.asList(ret));
        return type;
    }

    /** What a page's subscriber is told: "next:<data>" or "error:<code>|<message>". */
    private static List<String> heard(BaseType<String> answer) throws Exception {
        // Written from the callbacks and polled by awaitOne until it holds an entry.
        final List<String> heard = new ArrayList<>();
        Observable.just(answer).compose(RxHelper.<String>handleResult()).subscribe(new RxSubscribe<String>() {
            @Override
            protected void _onNext(String s) {
                heard.add("next:" + s);
            }

            @Override
            protected void _onError(String code, String message) {
                heard.add("error:" + code + "|" + message);
            }

            @Override
            protected void _onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
        // Returns whatever was heard within about two seconds, so a stream that never emits fails
        // the assertion on an empty list instead of hanging.
        awaitOne(heard);
        return heard;
    }

    /** The error the request ends with, before a subscriber reads it. */
    private static Throwable failure(BaseType<String> answer) throws Exception {
        final List<Throwable> failed = new ArrayList<>();
        Observable.just(answer).compose(RxHelper.<String>handleResult()).subscribe(
                s -> { }, failed::add);
        awaitOne(failed);
        // get(0) throws IndexOutOfBoundsException if no error came within the wait, for example
        // when the envelope passes as data.
        return failed.get(0);
    }

    /** Lets the request's thread and the main looper run until the subscriber has heard something. */
    private static void awaitOne(List<?> heard) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds in all; each round sleeps so background
        // work can post, then idles the main looper so posted deliveries run.
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dataReachesThePageAndAnEmptyAnswerIsAnError() throws Exception {
        assertEquals(Arrays.asList("next:合同"), heard(envelope(1, "合同")));
        // A success envelope whose data is null becomes an error with an empty code rather than a
        // next with null.
        assertEquals(Arrays.asList("error:|后端返回数据为空，请重试"), heard(envelope(1, null)));
    }

    @Test
    public void theServersErrorCodesAreToldApart() throws Exception {
        assertEquals(Arrays.asList("error:FAIL_BIZ_PHONE_EXIST|手机号已注册"),
                heard(envelope(0, null, "FAIL_BIZ_PHONE_EXIST::手机号已注册")));
        // Without "::" the whole string is the message and the code is empty.
        assertEquals(Arrays.asList("error:|系统繁忙"), heard(envelope(0, null, "系统繁忙")));
        // Session and trial codes end the stream with their own exception types, not a plain code
        // and message; the bare code with no message maps the same way.
        assertTrue(failure(envelope(0, null, "FAIL_SYS_SESSION_EXPIRED::登录已过期")) instanceof SessionTimeException);
        assertTrue(failure(envelope(0, null, "FAIL_SYS_SESSION_EXPIRED")) instanceof SessionTimeException);
        // The longer code with the _LENGTH suffix maps to a different exception than the bare
        // session-expired code.
        assertTrue(failure(envelope(0, null, "FAIL_SYS_SESSION_EXPIRED_LENGTH::已在别处登录")) instanceof SessionConfictException);
        assertTrue(failure(envelope(0, null, "EXCEPTION_QY_MODULESFREEUSEEXPIRED_ERROR::试用已到期"))
                instanceof ModulesFreeUseExpiredException);
    }
}
