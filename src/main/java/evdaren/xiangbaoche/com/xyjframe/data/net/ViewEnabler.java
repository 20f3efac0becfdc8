/*
 * Pairs a view with an enabled flag.
 */
package evdaren.xiangbaoche.com.xyjframe.data.net;

import android.view.View;

public class ViewEnabler {

    public View view;
    public boolean enabled = true;

    /**
     * 原型复制
     */
    public ViewEnabler copy() {
        ViewEnabler e = new ViewEnabler();
        // The copy is shallow: both objects point to the same view.
        e.view = view;
        e.enabled = enabled;
        return e;
    }
    
    public void setEnabled(boolean b){
        // Changes the view only, never the enabled field; a null view is skipped.
        if(view!=null) view.setEnabled(b);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() without calling super.clone, so the declared exception is never thrown.
        return copy();
    }
}
