/*
 * Routes permission results for AmendInfoActivity by request code: code 2 goes to the storage
 * grant or denial handler and code 3 to the camera ones, while other codes do nothing.
 * needShowRationale always returns false, and rationale handles no code.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class AmendInfoActivity$$PermissionProxy implements PermissionProxy<AmendInfoActivity> {
  @Override
  public void denied(AmendInfoActivity target, int requestCode) {
    switch(requestCode) {
      case 2:
      target.onStorageDenied();
      break;      case 3:
      target.onCameraDenied();
      break;    }
  }

  @Override
  public void grant(AmendInfoActivity target, int requestCode) {
    switch(requestCode) {
      case 2:
      target.onStorageGranted();
      break;      case 3:
      target.onCameraGranted();
      break;    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(AmendInfoActivity target, int requestCode) {
    switch(requestCode) {
      default:
      break;    }
  }
}
