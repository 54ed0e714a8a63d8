/*
 * Holds four distinct consecutive request codes, from 9000 through 9003.
 */
package ms.dev.permission;

public final class RequestCodes {

    public static final int FIRST_REQUEST_CODE = 9000;

    public static final int SECOND_REQUEST_CODE = 9001;

    public static final int THIRD_REQUEST_CODE = 9002;

    public static final int FOURTH_REQUEST_CODE = 9003;
}
