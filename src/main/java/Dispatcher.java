/*
 * Moves requests from the global queue to the queue of the elevator each request names, on its own
 * thread, and passes the end signal on once input has ended and every request has been handed
 * over.
 */
import java.util.HashMap;

/**
 * 这是分配类，用于将从控制台输入的乘客请求，根据分配算法执行分配
 */
public class Dispatcher implements Runnable {
    private final PassengerQueue globalQueue; // 所有 input 进来的乘客请求
    private final HashMap<Integer, PassengerQueue> elevatorQueues; // 6个电梯各自的乘客请求队列

    public Dispatcher(PassengerQueue globalQueue,
                      HashMap<Integer, PassengerQueue> elevatorQueues) {
        this.globalQueue = globalQueue;
        this.elevatorQueues = elevatorQueues;
    }

    @Override
    public void run() {
        while (true) {
            // 处理结束，解除电梯 wait，退出
            if (globalQueue.isEmpty() && globalQueue.isEnd()) {
                for (PassengerQueue elevatorQueue : elevatorQueues.values()) {
                    elevatorQueue.setEnd();
                }
                break;
            }
            PassengerRequest request = globalQueue.takeFirstRequest();
            // takeFirstRequest gives null only when the queue is empty and ended, so the next pass
            // stops.
            if (request == null) {
                continue;
            }
            elevatorQueues.get(request.getElevatorId()).addRequest(request);
        }
    }
}
