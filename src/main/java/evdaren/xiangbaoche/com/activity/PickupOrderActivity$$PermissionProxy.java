/*
 * Routes permission-request results from the MPermissions library to PickupOrderActivity by
 * request code. A grant for code 1 calls its pickContact(). Denial, rationale and any other code
 * do nothing.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class PickupOrderActivity$$PermissionProxy implements PermissionProxy<PickupOrderActivity> {

  private static final int REQUEST_PICKCONTACT = 1;

  @Override
  public void grant(PickupOrderActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_PICKCONTACT: {
        // Code 1 matches the code that openContact passes to MPermissions.requestPermissions.
        // After this call, control falls into default, which only breaks.
        target.pickContact();
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void denied(PickupOrderActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_PICKCONTACT: {
      }
      default: {
        break;
      }
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case REQUEST_PICKCONTACT: {
        return false;
      }
      default: {
        break;
      }
    }
    return false;
  }

  @Override
  public void rationale(PickupOrderActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_PICKCONTACT: {
      }
      default: {
        break;
      }
    }
  }
}
