/*
 * Binds CarBean entries to item_cars rows showing the first picture, the luggage and passenger
 * capacity, the base price, the model and the description. The cars list is public and shared with
 * the caller: addCars appends into it, and setCars either replaces it or, when given null, empties
 * the current one. Neither method calls notifyDataSetChanged, so the caller has to call it after
 * changing the data.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.CarBean;
import evdaren.xiangbaoche.com.utils.ImageLoader;

public class CarAdapter extends BaseAdapter {
    public ArrayList<CarBean> cars;
    public void addCars(ArrayList<CarBean> cars) {
        // Appends to the current list object, so that list must not be null, and anyone else
        // holding the same list sees the new cars.
        this.cars.addAll(cars);
    }
    public void setCars(ArrayList<CarBean> cars){
        if (cars!=null) {
            this.cars = cars;
        } else {
            // Clearing rather than storing null keeps getCount working, because it calls
            // cars.size() directly.
            this.cars.clear();
        }
    }
    private Context context;

    public CarAdapter(Context context,ArrayList<CarBean> cars) {
        this.cars = cars;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private LayoutInflater inflater;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder is an instance field rather than a local, and it is set on both branches before
        // any use within this call.
        if (convertView==null)
        {
            holder = new CarHolder();
            convertView = inflater.from(context).inflate(R.layout.item_cars,null,false);
            holder.carImage = convertView.findViewById(R.id.car_image);
            holder.luggageView = convertView.findViewById(R.id.car_info_luggage);
            holder.personCapView = convertView.findViewById(R.id.car_info_luggage_ren);
            holder.moneyView = convertView.findViewById(R.id.car_info_money);
            holder.detailView = convertView.findViewById(R.id.car_info_detail);
            holder.seatView = convertView.findViewById(R.id.car_info_seat);
            convertView.setTag(holder);

        }else
        {
            holder = (CarHolder)convertView.getTag();
        }
        CarBean car = cars.get(position);
        // Only the first picture is shown, and only when the list is non-null and non-empty; the 4
        // is passed through to ImageLoader.loadImage unchanged.
        if (car.carPictures!=null&&car.carPictures.size()!=0)
            ImageLoader.loadImage(holder.carImage, car.carPictures.get(0), 4);
        // Example: capOfLuggage 3 and capOfPerson 5 show "3行李" and "5人", and basePrice gets the
        // prefix "¥ ".
        holder.luggageView.setText(car.capOfLuggage+"行李");
        holder.personCapView.setText(car.capOfPerson+"人");
        holder.moneyView.setText("¥ "+car.basePrice);
        holder.detailView.setText(car.models);
        holder.seatView.setText(car.carDesc);
        return convertView;
    }

    class CarHolder{
        public ImageView carImage;
        public TextView luggageView;
        public TextView moneyView;
        public TextView personCapView;
        public TextView detailView;
        public TextView seatView;
    }
    CarHolder holder;
}
