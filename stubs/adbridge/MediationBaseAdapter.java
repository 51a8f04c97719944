// Stand-in for the GroMore custom-adapter bridge base (the class the app names
// adbridge.MediationBaseAdapter, bridge.AdapterBase, bridge.AdapterFactory, ...): GroMore calls an
// adapter as a Function over a SparseArray whose -99999987 is the call id and -99999985 the result
// class.
package adbridge;

import android.util.SparseArray;

import java.util.function.Function;

public abstract class MediationBaseAdapter implements Function<SparseArray<Object>, Object> {
    public abstract <T> T applyFunction(int id, SparseArray<Object> args, Class<T> resultType);

    public abstract SparseArray<Object> get();

    @Override
    public Object apply(SparseArray<Object> args) {
        Object id = args.get(-99999987);
        Class type = (Class) args.get(-99999985);
        return applyFunction(id instanceof Number ? ((Number) id).intValue() : 0, args, type != null ? type : Object.class);
    }
}
