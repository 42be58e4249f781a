/*
 * Holds a numeric code and its accompanying text, each written through its own setter.
 */
package app.call;

public final class CallInfo {

    private String text;
    private int code;

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
