/*
 * Contract for a view that fills itself from one data object, as HeaderFooterRecyclerAdapter
 * requires of its item views.
 */
package evdaren.xiangbaoche.com.adapter;

public interface DataBindable
{
    void bind(Object data);
}
