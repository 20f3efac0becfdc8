/*
 * An xUtils HttpException that carries a server error code together with an optional opr string.
 */
package evdaren.xiangbaoche.com.xyjframe.data.net;

import org.xutils.ex.HttpException;

public class ServerException extends HttpException {
    private static final long serialVersionUID = 1L;
    /**
     * code is kept in its own field and read by the getCode override, so a later setCode changes
     * what callers see.
     */
    private int code;
    private String opr;


    /**
     * With this constructor opr stays null until setOpr is called.
     */
    public ServerException(int code, String msg) {
        super(code, msg);
        this.code = code;
    }

    public ServerException(int code, String msg, String opr) {
        super(code, msg);

        this.code = code;
        this.opr = opr;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getOpr() {
        return opr;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public void setOpr(String opr) {
        this.opr = opr;
    }
}
