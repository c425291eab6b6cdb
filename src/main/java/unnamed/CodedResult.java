package unnamed;

/** A result code with the data that came with it. */
public class CodedResult<T> {
    private int code;
    private T data;

    public CodedResult() {
    }

    public CodedResult(int code) {
        this.code = code;
    }

    public CodedResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
