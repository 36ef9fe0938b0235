package net.fabricmc.fabric.api.event;
/** Stand-in for Fabric API's Event: listeners in registration order behind one invoker. */

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private volatile T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        rebuild();
    }

    public T invoker() { return invoker; }

    /**
     * Takes no phase, unlike Fabric API's Event, so the invoker gets listeners only in
     * registration order.
     */
    public synchronized void register(T listener) {
        if (!type.isInstance(listener)) throw new ClassCastException(listener + " n'est pas un " + type.getName());
        listeners.add(listener);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        T[] array = listeners.toArray((T[]) Array.newInstance(type, 0));
        invoker = invokerFactory.apply(array);
    }
}
