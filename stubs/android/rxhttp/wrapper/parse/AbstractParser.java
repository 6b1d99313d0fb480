// Stand-in for RxHttp (not served by any registry): AbstractParser, the base of the app's ResponseParser.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;

/**
 * Turns an HTTP reply into a value of type {@code T}. Subclasses implement {@link #onParse(Response)} and may use
 * {@link #convert(Response, Type)} to read the body as JSON into any type.
 */
public abstract class AbstractParser<T> {

    private static final Gson GSON = new Gson();

    /** The type given to the constructor, or the subclass's type argument. */
    protected Type mType;

    /** Takes {@code T} from the subclass's declaration, e.g. {@code new AbstractParser<Foo>() { ... }}. */
    protected AbstractParser() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " gives no type argument; use the (Type) constructor");
        }
        mType = ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        if (type == null) throw new NullPointerException("type");
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /**
     * Reads the reply body as JSON into {@code type} with Gson. A body that is empty or JSON {@code null} raises
     * {@link ParseException} (code: the HTTP status); malformed JSON raises Gson's JsonSyntaxException.
     */
    @SuppressWarnings("unchecked")
    public <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        R value = (R) GSON.fromJson(text, type);
        if (value == null) {
            throw new ParseException(String.valueOf(response.code()), "empty reply body", response);
        }
        return value;
    }
}
