/*
 * Routes permission results to ChangeOrderInfo: a grant for request code 1 opens the contact
 * picker, other codes and every denial do nothing, and a rationale is never requested.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class ChangeOrderInfo$$PermissionProxy implements PermissionProxy<ChangeOrderInfo> {



    @Override
    public void grant(ChangeOrderInfo o, int requestCode) {
        switch (requestCode) {
            case 1:
                    o.pickContact();
                break;
        }
    }

    @Override
    public void denied(ChangeOrderInfo o, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode){
        return false;
    }

    @Override
    public void rationale(ChangeOrderInfo o, int requestCode) {
    }

}
