/*
 * Routes permission results for CharteredOrderActivity: when request code 1 is granted it calls
 * pickContact on the activity. Denials and rationale display do nothing, and needShowRationale
 * always returns false.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class CharteredOrderActivity$$PermissionProxy implements PermissionProxy<CharteredOrderActivity> {

    @Override
    public void grant(CharteredOrderActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.pickContact();

            default:
                break;
        }
    }

    @Override
    public void denied(CharteredOrderActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(CharteredOrderActivity source, int requestCode) {
    }

}
