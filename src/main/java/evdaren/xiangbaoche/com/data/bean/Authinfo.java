/*
 * Holds a token and a randomKey as public strings.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class Authinfo implements Serializable {
    public String token;
    public String randomKey;
}
