package adbridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * Gives any object that GroMore hands over the Function shape the adapters call. A Function is
 * used as it is; anything else is wrapped and kept in value, and a wrapped Bridge answers each call
 * through Bridge.call with the call id (-99999987) and result class (-99999985) of the message.
 */
public class ObjectUnwrapper implements Function<SparseArray<Object>, Object> {
    public final Object value;

    public ObjectUnwrapper(Object value) {
        this.value = value;
    }

    /** The native adapter's name for {@link #wrap}. */
    public static Function<SparseArray<Object>, Object> unwrap(Object obj) {
        return wrap(obj);
    }

    public static Function<SparseArray<Object>, Object> wrap(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Function) {
            return (Function<SparseArray<Object>, Object>) obj;
        }
        return new ObjectUnwrapper(obj);
    }

    @Override
    public Object apply(SparseArray<Object> args) {
        if (value instanceof Bridge) {
            Object id = args.get(-99999987);
            Class type = (Class) args.get(-99999985);
            return ((Bridge) value).call(id instanceof Number ? ((Number) id).intValue() : 0, new ValueSet(args), type != null ? type : Object.class);
        }
        return null;
    }
}
