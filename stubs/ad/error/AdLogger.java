// Stand-in for the GroMore/Pangle SDK class the app names ad.error.AdLogger: the error a splash load reports.
package ad.error;

public class AdLogger {
    private final int code;
    private final String msg;

    public AdLogger(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
