/*
 * Routes permission-library callbacks for OrderListInfoActivity: a grant with request code 9, the
 * code used when requesting CALL_PHONE, calls callPhone; any other code is ignored, and
 * needShowRationale returning false means no rationale step is shown.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class OrderListInfoActivity$$PermissionProxy implements PermissionProxy<OrderListInfoActivity> {

    @Override
    public void grant(OrderListInfoActivity target, int requestCode) {
        switch (requestCode) {
            case 9:// Manifest.permission.CALL_PHONE 
                target.callPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(OrderListInfoActivity target, int requestCode) {

    }

    @Override
    public void denied(OrderListInfoActivity target, int requestCode) {

    }

}
