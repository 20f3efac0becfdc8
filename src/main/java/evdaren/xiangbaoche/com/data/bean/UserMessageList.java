package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of UserMessage results with the server's paging data. Every field is optional, so list,
 * the Boolean flags and the Integer counters can be null; check before iterating or unboxing.
 */
public class UserMessageList implements Serializable {
	
	public Integer endRow;/*(integer, optional): 结束条数 ,*/
	public ArrayList<UserMessage> list;/*(List[UserMessage], optional): 结果集合 ,*/
	public Integer navigateFirstPage;/*(integer, optional): 导航第一页 ,*/
	public Integer navigateLastPage;/*(integer, optional): 导航最后一页 ,*/
	public Integer[] navigatepageNums;/*(Array[integer], optional): 导航页码 ,*/
	public Integer navigatePages;/*(integer, optional): 导航页 ,*/
	public Integer firstPage;/*(integer, optional): 第一页 ,*/
	public Integer lastPage;/*(integer, optional): 最后一页 ,*/
	public Integer nextPage;/*(integer, optional): 下一页 ,*/
	public Boolean hasNextPage;/*(boolean, optional): 有下一页,*/
	public Boolean hasPreviousPage;/*(boolean, optional): 有前一页 ,*/
	public Boolean isFirstPage;/*(boolean, optional): 是第一页 ,*/
	public Boolean isLastPage;/*(boolean, optional): 是最后一页 ,*/
	public Integer pageNum;/*(integer, optional): 页数 ,*/
	public Integer pages;/*(integer, optional): 总页数 ,*/
	public Integer pageSize;/*(integer, optional): 每页条数 ,*/
	public Integer prePage;/*(integer, optional): 上一页 ,*/
	/**
	 * size counts only the rows on this page, while total counts rows across all pages.
	 */
	public Integer size;/*(integer, optional): 本页条数 ,*/
	public Integer startRow;/*(integer, optional): 开始条数 ,*/
	public Integer total;/*(integer, optional): 总条数*/
}
