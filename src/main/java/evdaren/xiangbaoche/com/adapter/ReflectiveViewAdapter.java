/*
 * A header/footer adapter whose data rows all share one view type. Each row view is built by
 * reflection from the given view class, through its constructor that takes one Context.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

public class ReflectiveViewAdapter<T> extends HeaderFooterRecyclerAdapter<T> {

    private Class viewClass;
    /**
     * 3 stays clear of the header and footer view types in the base adapter.
     */
    private static final int TYPE_DEFAULT = 3;

    public ReflectiveViewAdapter(Context context, Class viewClass) {
        super(context);
        this.viewClass = viewClass;
    }

    @Override
    protected int getDataViewType(int position) {
        return TYPE_DEFAULT;
    }

    //viewClass继承DataBindable接口,其中必须有一个接口参数是Context的构造函数;
    @Override
    protected View createItemView(int position) {
        View view = null;
        try {
            // Looks up the class again by its name, which resolves to the same class that was
            // passed in.
            Class<?> c = Class.forName(viewClass.getName());
            Constructor<?> cons = c.getDeclaredConstructor(Context.class);
            // Allows constructors that are not public to be called.
            cons.setAccessible(true);
            view = (View) cons.newInstance(getContext());
        } catch (Exception e) {
            // Any reflection failure prints the trace and returns null as the view.
            e.printStackTrace();
        }
        return view;
    }
}
