package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * JSON keys "0" and "1" map to unsatisfiedTags and satisfiedTags.
 */
public class AppraiseListBase implements Serializable{
    @SerializedName("0")
    public ArrayList<AppraiseBase> unsatisfiedTags;
    @SerializedName("1")
    public ArrayList<AppraiseBase> satisfiedTags;

    public ArrayList<AppraiseBase> getUnsatisfiedTags() {
        return unsatisfiedTags;
    }

    public ArrayList<AppraiseBase> getSatisfiedTags() {
        return satisfiedTags;
    }

    /**
     * True returns unsatisfiedTags and false returns satisfiedTags. A null argument throws on
     * unboxing.
     */
    public ArrayList<AppraiseBase> getTags(Boolean unsatisfied)
    {
        if(unsatisfied)
            return unsatisfiedTags;
        else
            return satisfiedTags;
    }
}
