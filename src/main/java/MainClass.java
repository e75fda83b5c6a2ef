/*
 * Builds the global queue and six per-elevator queues keyed 1 to 6, then starts six elevator
 * threads, the dispatcher and the input reader. Dispatcher routes by each request's elevator id,
 * so these keys must match the ids that requests carry.
 */
import com.oocourse.elevator1.TimableOutput;

import java.util.HashMap;

/**
 * Main类
 */
public class MainClass {
    public static void main(String[] args) {
        // Set before any thread starts, so printed times count from here.
        TimableOutput.initStartTimestamp();

        PassengerQueue globalQueue = new PassengerQueue();
        HashMap<Integer, PassengerQueue> elevatorQueues = new HashMap<>();
        for (int i = 1; i <= 6; i++) {
            PassengerQueue elevatorQueue = new PassengerQueue();
            elevatorQueues.put(i, elevatorQueue);
        }

        for (int i = 1; i <= 6; i++) {
            Elevator elevator = new Elevator(i, elevatorQueues.get(i));
            new Thread(elevator).start();
        }

        Dispatcher dispatcher = new Dispatcher(globalQueue, elevatorQueues);
        new Thread(dispatcher).start();

        InputHandler inputHandler = new InputHandler(globalQueue);
        new Thread(inputHandler).start();
    }
}
