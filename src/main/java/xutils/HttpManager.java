/*
 * Declares HTTP entry points: get, post and request take an e_2 and a callback and return a
 * Callback.c_2 at once, while the Sync variants block and return a result of the requested type or
 * throw any Throwable.
 */
package xutils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.e_2;

public interface HttpManager {

    <T> Callback.c_2 get(e_2 params, Callback.d_2<T> callback);

    <T> Callback.c_2 post(e_2 params, Callback.d_2<T> callback);

    <T> Callback.c_2 request(HttpMethod method, e_2 params, Callback.d_2<T> callback);

    <T> T getSync(e_2 params, Class<T> resultType) throws Throwable;

    <T> T postSync(e_2 params, Class<T> resultType) throws Throwable;

    <T> T requestSync(HttpMethod method, e_2 params, Class<T> resultType) throws Throwable;

    <T> T requestSync(HttpMethod method, e_2 params, Callback.i_2<T> callback) throws Throwable;
}
