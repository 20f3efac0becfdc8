/*
 * One rating tag: a numeric value, description text, a deleted marker, an id, and timestamps kept
 * as strings.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class AppraiseBase implements Serializable{
    public Integer commentValue;
    public String commentDescription;
    public Integer deleted;
    public Integer id;
    public String createTime;
    public String updateTime;
}
