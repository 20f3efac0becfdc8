/*
 * Holds cities grouped by initial letter, one public list for each letter A to Z, and reads them
 * back by letter name through reflection. getList maps a letter string to the matching field and
 * returns its list. It returns null when that list is absent or empty, so callers need only one
 * null check. testReflect collects the names of every field this class declares.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class CityList implements Serializable {
    public ArrayList<CityBean> A;
    public ArrayList<CityBean> B;
    public ArrayList<CityBean> C;
    public ArrayList<CityBean> D;
    public ArrayList<CityBean> E;
    public ArrayList<CityBean> F;
    public ArrayList<CityBean> G;
    public ArrayList<CityBean> H;
    public ArrayList<CityBean> I;
    public ArrayList<CityBean> J;
    public ArrayList<CityBean> K;
    public ArrayList<CityBean> L;
    public ArrayList<CityBean> M;
    public ArrayList<CityBean> N;
    public ArrayList<CityBean> O;
    public ArrayList<CityBean> P;
    public ArrayList<CityBean> Q;
    public ArrayList<CityBean> R;
    public ArrayList<CityBean> S;
    public ArrayList<CityBean> T;
    public ArrayList<CityBean> U;
    public ArrayList<CityBean> V;
    public ArrayList<CityBean> W;
    public ArrayList<CityBean> X;
    public ArrayList<CityBean> Y;
    public ArrayList<CityBean> Z;


    // Looks up the list for the given initial letter by field name; empty lists yield null
    public ArrayList<CityBean> getList(String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = null;
        ArrayList<CityBean> arrayList;

        // getField is case-sensitive and sees only public fields. "C" returns field C, while "c"
        // or "AB" throws NoSuchFieldException to the caller.
        field = this.getClass().getField(name);

        // field.get is called up to three times here, and a null list is treated the same as an
        // empty one.
        if (field.get(this) == null || ((ArrayList) field.get(this)).size() == 0) {
            return null;
        } else {
            arrayList = (ArrayList) field.get(this);

        }
        return arrayList;
    }

    public ArrayList<String> testReflect() {
        ArrayList<String> list = new ArrayList<>();

        // getDeclaredFields returns fields in no guaranteed order, so the names may not come back
        // as A to Z.
        Field[] fields=this.getClass().getDeclaredFields();
        for(int i=0;i<fields.length;i++) {
            list.add(fields[i].getName());
        }
        return list;
    }
}
