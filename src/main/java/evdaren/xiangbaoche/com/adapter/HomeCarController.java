/*
 * Wraps each car item in a HomeCarModel and adds the models to an Epoxy adapter in list order when
 * the controller is constructed.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.adapter.item.HomeCarModel;
import evdaren.xiangbaoche.com.data.bean.HomeCarItmeBase;

public class HomeCarController extends com.airbnb.epoxy.EpoxyAdapter {

    private Context context;
    ArrayList<HomeCarItmeBase> carItems;

    public HomeCarController(Context context, ArrayList<HomeCarItmeBase> carItems) {
        this.context = context;
        this.carItems = carItems;
        addCarModels();
    }

    /**
     * Appends without clearing, so a second call adds another model for every item.
     */
    public void addCarModels() {
        for (int i = 0; i < carItems.size(); i++) {
            HomeCarModel carModel = new HomeCarModel(context, carItems.get(i));
            addModel(carModel);
        }
    }
}
