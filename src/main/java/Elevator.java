/*
 * Runs one elevator car on its own thread: each pass asks DecisionMaker for an action and carries
 * it out, moving one floor, turning, blocking on its request queue, or opening the doors to let
 * passengers off and on. The request queue is shared with the Dispatcher thread, which adds
 * requests and sets its end flag. Each move and door cycle prints an ARRIVE, OPEN, IN, OUT or
 * CLOSE line through TimableOutput.
 */
import com.oocourse.elevator1.TimableOutput;

import java.util.ArrayList;

/**
 * 电梯类，是电梯的基本框架
 */
public class Elevator implements Runnable {
    public static final int MAX_PASSENGERS = 6;
    /**
     * Floors are integer indexes: -4 is printed as B4, 0 as F1 and 6 as F7.
     */
    public static final int MIN_FLOOR = -4;
    public static final int MAX_FLOOR = 6;

    private final int id;
    private final PassengerQueue requestQueue; // 乘客请求队列
    private final ArrayList<PassengerRequest> passengers = new ArrayList<>(); // 乘客列表
    private final DecisionMaker decisionMaker = new DecisionMaker(this); // 决策类

    private int curFloor = 0; // 电梯当前楼层
    private int direction = 1; // 电梯运行方向

    /**
     * Time of the last arrival or door close, used by move to pace the next arrival.
     */
    private long lastTime; // 上次间隔的时间

    public Elevator(int id, PassengerQueue requestQueue) {
        this.id = id;
        this.requestQueue = requestQueue;
        updateTime();
    }

    /**
     * 封装过的run方法
     */
    @Override
    public void run() {
        while (true) {
            // The decision is remade after every action, so a new request or the end flag is
            // picked up on the next pass.
            DecisionMaker.DecisionType decision = decisionMaker.decide();

            switch (decision) {
                case MOVE:
                    move();
                    break;
                case ChangeDir:
                    changeDirection();
                    break;
                case WAIT:
                    waitForRequests();
                    break;
                case EXCHANGE:
                    exchangePassengers();
                    break;
                case END:
                    return;
                default:
            }
        }
    }

    private void move() {
        // A step that would leave the floor range is not taken, but the arrival line is still
        // printed for the unchanged floor.
        if (MIN_FLOOR <= curFloor + direction && curFloor + direction <= MAX_FLOOR) {
            curFloor += direction;
        }

        long currentTime = System.currentTimeMillis();
        // Sleeps whatever remains of 410 ms since lastTime, capped at 400 ms: 100 ms after the
        // last event it sleeps 310 ms, and after 500 ms it does not sleep.
        long sleepTime = 410 - (currentTime - lastTime);
        sleepTime = Math.max(sleepTime, 0);
        sleepTime = Math.min(sleepTime, 400);
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 打印到达信息
        TimableOutput.println("ARRIVE-" + floorToString(curFloor) + "-" + id);
        updateTime();
    }

    private void changeDirection() {
        direction *= -1;
    }

    private void waitForRequests() {
        // Locks the same monitor as PassengerQueue's synchronized methods, so addRequest and
        // setEnd, which call notifyAll, wake this wait.
        synchronized (requestQueue) {
            // 在锁内再次检查，避免错过 setEnd 或新请求的通知
            if (requestQueue.isEmpty() && !requestQueue.isEnd()) {
                try {
                    // On waking, run makes a fresh decision, so an early wake only leads to
                    // another check.
                    requestQueue.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void exchangePassengers() {
        TimableOutput.println("OPEN-" + floorToString(curFloor) + "-" + id);
        // Passengers leave before new ones board, so freed places can go to those waiting on this
        // floor.
        passengersExit();
        passengersEnter();
        // 开门+关门=400ms
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        TimableOutput.println("CLOSE-" + floorToString(curFloor) + "-" + id);
        // Resets the pacing clock at door close, so the next move's wait is measured from here.
        updateTime();
    }

    private void passengersEnter() {
        // A snapshot from the queue; boarding changes the queue only through takeRequest below.
        ArrayList<PassengerRequest> requestList = requestQueue.getAllInFloor(curFloor);
        ArrayList<Integer> enterList = decisionMaker.getEnterList();
        ArrayList<PassengerRequest> enteringList = new ArrayList<>();

        // 按优先级排序
        requestList.sort((a, b) -> b.getPriority() - a.getPriority());

        // The list is sorted by descending priority so higher priority boards first; the loop
        // stops once the car reaches MAX_PASSENGERS, leaving the rest queued for a later stop.
        for (int i = 0; passengers.size() < MAX_PASSENGERS && i < requestList.size(); i++) {
            PassengerRequest passenger = requestList.get(i);
            if (enterList.contains(passenger.getPersonId())) {
                TimableOutput.println(
                    "IN-" + passenger.getPersonId() + "-"
                        + floorToString(curFloor) + "-" + id);
                enteringList.add(passenger);
                passengers.add(passenger);
            }
        }

        // Boarded requests are removed from the elevator's queue so they are no longer offered as
        // waiting requests.
        for (PassengerRequest passenger : enteringList) {
            requestQueue.takeRequest(passenger.getPersonId());
        }
    }

    private void passengersExit() {
        ArrayList<Integer> exitList = decisionMaker.getExitList();
        for (PassengerRequest passenger : passengers) {
            if (exitList.contains(passenger.getPersonId())) {
                TimableOutput.println(
                    "OUT-" + passenger.getPersonId() + "-"
                        + floorToString(curFloor) + "-" + id);
            }
        }
        // Removal happens after the printing loop that iterates over passengers.
        passengers.removeIf(passenger -> exitList.contains(passenger.getPersonId()));
    }

    /**
     * Passengers whose destination lies in [lf, rf]; an out-of-range or reversed range returns
     * null rather than an empty list.
     */
    public ArrayList<PassengerRequest> getAllPassengers(int lf, int rf) {
        ArrayList<PassengerRequest> floorPassengers = new ArrayList<>();
        if (!(MIN_FLOOR <= lf && rf <= MAX_FLOOR && lf <= rf)) {
            return null;
        }

        for (PassengerRequest request : passengers) {
            if (lf <= request.getIntegerToFloor() && request.getIntegerToFloor() <= rf) {
                floorPassengers.add(request);
            }
        }
        return floorPassengers;
    }

    public ArrayList<PassengerRequest> getAllPassengers(int lf) {
        return getAllPassengers(lf, lf);
    }

    /**
     * Returns a new list, so callers adding or removing entries do not change the car's own list.
     */
    public ArrayList<PassengerRequest> getAllPassengers() {
        return new ArrayList<>(passengers);
    }

    public ArrayList<PassengerRequest> getAllRequests(int lf, int rf) {
        return requestQueue.getAllInFloor(lf, rf);
    }

    public ArrayList<PassengerRequest> getAllRequests(int lf) {
        return requestQueue.getAllInFloor(lf);
    }

    /**
     * Every queued request, since the range covers all floors.
     */
    public ArrayList<PassengerRequest> getAllRequests() {
        return requestQueue.getAllInFloor(MIN_FLOOR, MAX_FLOOR);
    }

    public int getCurFloor() {
        return curFloor;
    }

    public int getCurDirection() {
        return direction;
    }

    public boolean getRequestQueueIsEnd() {
        return requestQueue.isEnd();
    }

    /**
     * Floor 0 maps to F1 and -1 to B1, so no floor is named F0 or B0.
     */
    private String floorToString(int floor) {
        if (floor < 0) {
            return "B" + (-floor);
        } else {
            return "F" + (floor + 1);
        }
    }

    private void updateTime() {
        lastTime = System.currentTimeMillis();
    }
}
