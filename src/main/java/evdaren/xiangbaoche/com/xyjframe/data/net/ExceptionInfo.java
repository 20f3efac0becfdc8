/*
 * Pairs an error state code with its exception; message, throwable and extra start unset and are
 * filled later through fields or setMessage.
 */
package evdaren.xiangbaoche.com.xyjframe.data.net;

public class ExceptionInfo {
    public int errorState;
    public String message;  //错误消息提示
    public Exception exception;
    public Throwable throwable;
    public String extra;    //附带消息

    public ExceptionInfo(int errorState, Exception exception) {
        this.errorState = errorState;
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // message and extra are left out of this text.
        return "ExceptionInfo ErrorState=" + errorState + " Exception = " + exception;
    }
}
