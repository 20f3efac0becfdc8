/*
 * Groups AreaCodeBase entries into one public list for each letter from A to Z and reads them by
 * letter through reflection. getList treats a null list and an empty list alike and returns null
 * for both, so callers need only one null check. testReflect returns the declared field names.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class AreaCodeListBase implements Serializable {
    public ArrayList<AreaCodeBase> A;
    public ArrayList<AreaCodeBase> B;
    public ArrayList<AreaCodeBase> C;
    public ArrayList<AreaCodeBase> D;
    public ArrayList<AreaCodeBase> E;
    public ArrayList<AreaCodeBase> F;
    public ArrayList<AreaCodeBase> G;
    public ArrayList<AreaCodeBase> H;
    public ArrayList<AreaCodeBase> I;
    public ArrayList<AreaCodeBase> J;
    public ArrayList<AreaCodeBase> K;
    public ArrayList<AreaCodeBase> L;
    public ArrayList<AreaCodeBase> M;
    public ArrayList<AreaCodeBase> N;
    public ArrayList<AreaCodeBase> O;
    public ArrayList<AreaCodeBase> P;
    public ArrayList<AreaCodeBase> Q;
    public ArrayList<AreaCodeBase> R;
    public ArrayList<AreaCodeBase> S;
    public ArrayList<AreaCodeBase> T;
    public ArrayList<AreaCodeBase> U;
    public ArrayList<AreaCodeBase> V;
    public ArrayList<AreaCodeBase> W;
    public ArrayList<AreaCodeBase> X;
    public ArrayList<AreaCodeBase> Y;
    public ArrayList<AreaCodeBase> Z;

    /**
     * getField finds public fields only and is case-sensitive. getList("B") returns B when B has
     * entries, while getList("b") or getList("AA") throws NoSuchFieldException.
     */
    public ArrayList<AreaCodeBase> getList(String key) throws NoSuchFieldException, IllegalAccessException {
        Field f = getClass().getField(key);
        if (f.get(this) == null) {
            return null;
        }
        if (((ArrayList) f.get(this)).size() != 0) {
            ArrayList<AreaCodeBase> rValue = (ArrayList) f.get(this);
            return rValue;
        }
        return null;
    }

    /**
     * The names come in whatever order getDeclaredFields returns them, which the platform does not
     * fix, so do not rely on alphabetical order.
     */
    public ArrayList<String> testReflect() {
        ArrayList<String> strings = new ArrayList<>();

        Field[] fields = getClass().getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            strings.add(field.getName());
        }

        return strings;
    }
}
