/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK: FormError, with its code (a) and
 * message (b).
 */
package t1;

public class e_2 {
    public static final int INTERNAL_ERROR = 1;
    public static final int INTERNET_ERROR = 2;

    private final int code;
    private final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
