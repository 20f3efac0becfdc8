/*
 * Builds the home screen as an Epoxy adapter in a fixed order: banner, function area, car-type
 * banner, one path model per hot line, then a button model.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;

import evdaren.xiangbaoche.com.adapter.item.HomeBannerCarModel;
import evdaren.xiangbaoche.com.adapter.item.HomeBannerModel;
import evdaren.xiangbaoche.com.adapter.item.HomeButtonModel;
import evdaren.xiangbaoche.com.adapter.item.HomeFunctionModel;
import evdaren.xiangbaoche.com.adapter.item.HomePathModel;
import evdaren.xiangbaoche.com.data.bean.HomeBase;

public class HomeController extends com.airbnb.epoxy.EpoxyAdapter {

    private Context context;
    private HomeBannerModel bannerModel;
    private HomeFunctionModel functionModel;
    private HomeBannerCarModel bannerCarModel;
    private HomeBase homeData;

    public HomeController(Context context, HomeBase homeData) {
        this.context = context;
        this.homeData = homeData;
        addModels();
    }

    /**
     * Add order is display order. homeData and its hotlines list must be non-null. Calling this
     * again appends a full second set, and the fields then point only to the newest models.
     */
    public void addModels() {
        bannerModel = new HomeBannerModel(context, homeData);
        addModel(bannerModel);
        functionModel = new HomeFunctionModel(context);
        addModel(functionModel);
        bannerCarModel = new HomeBannerCarModel(context, homeData.cartype);
        addModel(bannerCarModel);
        for (int i = 0; i < homeData.hotlines.size(); i++) {
            HomePathModel pathModel = new HomePathModel(context, homeData.hotlines.get(i));
            addModel(pathModel);
        }
        addModel(new HomeButtonModel(context));
    }
}
