/*
 * Holds three lists of DiscontItemBean decoded from one JSON object by objectFromData. Gson fills
 * each list from the key that matches its field name. A key missing from the JSON leaves that list
 * null rather than empty, so callers check before iterating.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *   打折包车，订单可选的列表
 */

public class DiscontOrderListBean implements Serializable{

    /**
     * highestMarker : []
     * listNo : []
     * listavailable : []
     */

    private ArrayList<DiscontItemBean> highestMarker;
    private ArrayList<DiscontItemBean> listNo;
    private  ArrayList<DiscontItemBean> listavailable;

    /**
     * Builds a new Gson on every call. A null or empty string returns null, and malformed JSON
     * makes Gson throw.
     */
    public static DiscontOrderListBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscontOrderListBean.class);
    }

    public ArrayList<DiscontItemBean> getHighestMarker() {
        return highestMarker;
    }

    public ArrayList<DiscontItemBean> getListNo() {
        return listNo;
    }

    public ArrayList<DiscontItemBean> getListavailable() {
        return listavailable;
    }

    public void setHighestMarker(ArrayList<DiscontItemBean> highestMarker) {
        this.highestMarker = highestMarker;
    }

    public void setListNo(ArrayList<DiscontItemBean> listNo) {
        this.listNo = listNo;
    }

    public void setListavailable(ArrayList<DiscontItemBean> listavailable) {
        this.listavailable = listavailable;
    }

    }
