package pipeline;

import requests.Request;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public final class Dispatcher {
    /** Whether jobs run on the main thread. */
    public boolean mainThread;
    public Store store;

    /** Keeps up to a fixed number of requests. put throws IllegalStateException when full. */
    public static final class Store {
        public final Queue<Request> requests;

        public Store(int capacity) {
            requests = new ArrayBlockingQueue<>(capacity);
        }

        public void put(Request request) {
            requests.add(request);
        }
    }
}
