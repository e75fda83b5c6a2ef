/*
 * Monitor-guarded list of passenger requests shared between threads, plus an end flag marking that
 * no more requests will be added. Every method is synchronized; addRequest, takeRequest and setEnd
 * call notifyAll, which wakes threads waiting in takeFirstRequest or Elevator.waitForRequests.
 * Readers get new lists holding the matching requests, so iterating them does not hold the lock.
 */
import java.util.ArrayList;

/**
 * 这是乘客请求队列类
 */
public class PassengerQueue {
    private final ArrayList<PassengerRequest> requests = new ArrayList<>();
    private boolean isEnd = false;


    public synchronized void addRequest(PassengerRequest passengerRequest) {
        requests.add(passengerRequest);
        notifyAll();
    }

    public synchronized PassengerRequest takeFirstRequest() {
        // Blocks until a request arrives or the end flag is set; returns the oldest request, or
        // null when ended and empty.
        while (requests.isEmpty() && !isEnd) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (requests.isEmpty()) {
            return null;
        } else {
            return requests.remove(0);
        }
    }

    /**
     * Returns the removed request, or null if no queued request has that id.
     */
    public synchronized PassengerRequest takeRequest(int personId) {
        for (PassengerRequest passengerRequest : requests) {
            if (passengerRequest.getPersonId() == personId) {
                requests.remove(passengerRequest);
                notifyAll();
                return passengerRequest;
            }
        }
        notifyAll();
        return null;
    }

    public synchronized ArrayList<PassengerRequest> getAllInFloor(int lf, int rf) {
        ArrayList<PassengerRequest> floorRequests = new ArrayList<>();
        // An invalid or reversed range yields an empty list; e.g. (0, 6) is accepted while (-5, 0)
        // or (3, 1) is not.
        if (!(Elevator.MIN_FLOOR <= lf && rf <= Elevator.MAX_FLOOR && lf <= rf)) {
            return floorRequests;
        }

        for (PassengerRequest request : requests) {
            // Filters by start floor, where the passenger is waiting.
            if (lf <= request.getIntegerFromFloor() && request.getIntegerFromFloor() <= rf) {
                floorRequests.add(request);
            }
        }

        return floorRequests;
    }

    public synchronized ArrayList<PassengerRequest> getAllInFloor(int floor) {
        return getAllInFloor(floor, floor);
    }

    public synchronized void setEnd() {
        this.isEnd = true;
        notifyAll();
    }

    public synchronized boolean isEnd() {
        return this.isEnd;
    }

    public synchronized boolean isEmpty() {
        return requests.isEmpty();
    }
}
