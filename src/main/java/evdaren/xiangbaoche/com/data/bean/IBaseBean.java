package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * IBaseBean
 */
public class IBaseBean implements Serializable{
}
