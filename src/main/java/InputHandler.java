/*
 * Reads requests from standard input with ElevatorInput until it returns null, wrapping each
 * PersonRequest as a PassengerRequest in the global queue; other request kinds are skipped. When
 * input ends it sets the global queue's end flag, which Dispatcher passes on to the elevators.
 */
import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.PersonRequest;
import com.oocourse.elevator1.Request;

import java.io.IOException;

/**
 * 这是一个输入处理类，从控制台获取乘客请求
 */
public class InputHandler implements Runnable {
    private final PassengerQueue globalQueue;

    public InputHandler(PassengerQueue globalQueue) {
        this.globalQueue = globalQueue;
    }

    @Override
    public void run() {
        final ElevatorInput elevatorInput =
            new ElevatorInput(System.in);
        while (true) {
            Request request = elevatorInput.nextRequest();
            if (request == null) {
                // Setting end wakes a Dispatcher blocked in takeFirstRequest.
                globalQueue.setEnd();
                try {
                    elevatorInput.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                break;
            } else {
                if (request instanceof PersonRequest) {
                    PersonRequest personRequest = (PersonRequest) request;
                    globalQueue.addRequest(new PassengerRequest(personRequest));
                }
            }
        }
    }
}
