package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * JSON keys "0" and "1" map to one and two.
 */
public class AppraiseListBase implements Serializable{
    @SerializedName("0")
    public ArrayList<AppraiseBase> one;
    @SerializedName("1")
    public ArrayList<AppraiseBase> two;

    public ArrayList<AppraiseBase> getOne() {
        return one;
    }

    public ArrayList<AppraiseBase> getTwo() {
        return two;
    }

    /**
     * True returns one and false returns two. A null argument throws on unboxing.
     */
    public ArrayList<AppraiseBase> getTwo(Boolean is_neit)
    {
        if(is_neit)
            return one;
        else
            return two;
    }
}
