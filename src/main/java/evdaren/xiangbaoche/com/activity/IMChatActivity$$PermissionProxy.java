/*
 * Routes permission results to IMChatActivity by request code. A grant of code 3 opens the camera,
 * a grant of code 2 runs the storage handler, and a denial of code 3 runs the camera-denied
 * handler. No code asks for a rationale.
 */
package evdaren.xiangbaoche.com.activity;

import com.zhy.m.permission.PermissionProxy;

public class IMChatActivity$$PermissionProxy implements PermissionProxy<IMChatActivity> {
  @Override
  public void grant(IMChatActivity target, int requestCode) {
    switch(requestCode) {
      case 3:
      target.openCamera();
      break;
      case 2:
      target.onStoragePermissionGranted();
      break;
    }
  }

  @Override
  public void denied(IMChatActivity target, int requestCode) {
    switch(requestCode) {
      case 3:
      target.onCameraPermissionDenied();
      break;
    }
  }

  @Override
  public void rationale(IMChatActivity target, int requestCode) {
    switch(requestCode) {
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      default:
      return false;
    }
  }
}
