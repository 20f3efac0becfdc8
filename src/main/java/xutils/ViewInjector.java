/*
 * Declares injection into an Activity, a View, or a handler object given its view or an inflater
 * and container.
 */
package xutils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewInjector {
    void inject(Activity activity);

    void inject(View view);

    void inject(Object handler, View view);

    View inject(Object handler, LayoutInflater inflater, ViewGroup container);
}
