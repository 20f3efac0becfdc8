/*
 * Routes MPermissions results for SendOrderActivity: granting request code 1 calls pickContact.
 * Denials, rationale callbacks and other codes do nothing, and no rationale is ever requested.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class SendOrderActivity$$PermissionProxy implements PermissionProxy<SendOrderActivity> {

	@Override
	public void grant(SendOrderActivity o, int requestCode) {
		switch (requestCode) {
		case 1:
			o.pickContact();
			break;
		default:
			break;
		}
	}

	@Override
	public void denied(SendOrderActivity o, int requestCode) {
	}

	@Override
	public boolean needShowRationale(int requestCode) {
		return false;
	}

	@Override
	public void rationale(SendOrderActivity o, int requestCode) {

	}
}
