import app.task.DispatchTask;
import executor.TaskFuture;
import util.Holder;

import java.util.concurrent.Callable;

/** Runs one task of the library: kind 8 completes a task future with what a callable returns. */
public class Example {
    public static void main(String[] args) throws Exception {
        String input = args.length > 0 ? args[0] : "hello";
        Holder holder = new Holder();
        holder.value = new TaskFuture();
        Callable<Object> callable = () -> input.toUpperCase();
        new DispatchTask(8, callable, holder).run();
        System.out.println("task future holds: " + ((TaskFuture) holder.value).get());
    }
}
