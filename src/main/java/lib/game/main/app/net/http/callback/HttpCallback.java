/*
 * Result callback that receives either one success value or a failure message string.
 */
package lib.game.main.app.net.http.callback;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
