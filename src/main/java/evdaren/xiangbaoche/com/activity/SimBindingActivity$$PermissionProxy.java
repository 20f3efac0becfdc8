/*
 * Relays permission results for SimBindingActivity: a grant for request code 3 calls openScanner,
 * which opens the scanner screen; denials and other codes do nothing, and no rationale is ever
 * asked for.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class SimBindingActivity$$PermissionProxy implements PermissionProxy<SimBindingActivity> {
    @Override
    public void grant(SimBindingActivity target, int requestCode) {
        switch (requestCode) {
            case 3:
                target.openScanner();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(SimBindingActivity target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(SimBindingActivity target, int requestCode) {
    }
}
